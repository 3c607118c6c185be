/*
 * Checks MessageSingleActivity's conversation list. Two users sign in, the second one last so the
 * app runs as that user, and a share proposal and an XMPP chat message are created for them. The
 * list must then show the system notice first and the chat second with one unread message.
 * Clicking the chat row must start ChatActivity for the other user, and the back icon must close
 * the page.
 */
package com.landelia.doulan.module.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.message.chat.ChatActivity;
import com.landelia.doulan.module.message.chat.ChatTest;
import com.landelia.doulan.module.message.contacts.ContactsTest;
import com.landelia.doulan.module.message.fragment.conversation.ConversationListFragment;

import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RewardApi;

/** The message screen's one tab ("msgmix"): the latest system notice first, then the chats that came over XMPP. */
@RunWith(RobolectricTestRunner.class)
public class MessageSingleTest extends AppTest {

    /** Row i of the list, scrolled into view (each row is as tall as the list). */
    static View row(RecyclerView list, int i) {
        // The RecyclerView is measured and laid out by hand at 480 by 800 after scrolling, so the
        // layout manager has a view for position i. findViewByPosition returns null for positions
        // that are not laid out.
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Returns an empty string when the row is not laid out yet, so the polling condition simply
     * tries again.
     */
    static String content(RecyclerView list, int i) {
        View row = row(list, i);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void noticeAndChatsShown() throws Exception {
        String other = signIn("13800001502");
        // The second signIn decides whose session the app uses, so "me" is the receiving user.
        String me = signIn("13800001501");
        // The share proposal creates the system notice that the list shows first.
        RewardApi.proposeShare("13800001501", "55");
        // ChatTest.device gives an XMPP connection acting as the other user, and the message is
        // sent to me at ApiUrls.imHost.
        XMPPTCPConnection phone = ChatTest.device(other, "13800001502");
        ChatManager.getInstanceFor(phone).createChat(me + "@" + ApiUrls.imHost).sendMessage("see you tonight");

        MessageSingleActivity a = Robolectric.buildActivity(MessageSingleActivity.class).setup().get();
        // The conversation list fragment is added asynchronously, so the test waits until it is
        // present before looking it up.
        await(() -> ContactsTest.laidOut(a).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConversationListFragment));
        Fragment page = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ConversationListFragment).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        // The wait needs exactly two rows and non-empty text in both, since the notice and the
        // chat may arrive at different times.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && content(list, 0).length() > 0 && content(list, 1).length() > 0);
        assertEquals("直播收益分成比变更", content(list, 0));
        assertEquals("see you tonight", content(list, 1));
        // The single message sent shows as an unread count of 1 on the chat row.
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.tv_unread)).getText().toString());
        row(list, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // USERID carries the other user's id, so the chat opens with the sender.
        assertEquals(other, next.getStringExtra("USERID"));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
        // The chat connection is closed here so it does not stay open after the test.
        phone.disconnect();
    }
}
