/*
 * Signs in two users, then has the other user's plain XMPP device send two messages before any
 * screen of mine opens: one to an id that is no user and one to me. The strangers' conversation
 * list must then show exactly one row, with that text and an unread count of 1. Tapping the row
 * must start ChatActivity for the sender's id. The device connection is owned by the test and
 * closed at the end.
 */
package com.landelia.doulan.module.message.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.message.chat.ChatActivity;
import com.landelia.doulan.module.message.chat.ChatTest;

import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The strangers' conversations: a message that waited on the server shows with its unread count and opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class NoFriendMessageTest extends AppTest {

    @Test
    public void waitingMessageShowsAndOpensTheChat() throws Exception {
        String other = signIn("13800000602");
        // Signed in last, so the app runs as me; signIn returns the user id that the chat
        // addresses and the USERID extra use.
        String me = signIn("13800000601");
        XMPPTCPConnection phone = ChatTest.device(other, "13800000602");
        // one to a user who does not exist (the server refuses it), one to me while I am offline
        ChatManager.getInstanceFor(phone).createChat("999999@" + ApiUrls.imHost).sendMessage("lost");
        ChatManager.getInstanceFor(phone).createChat(me + "@" + ApiUrls.imHost).sendMessage("are you there");

        NoFriendMessageActivity a = Robolectric.buildActivity(NoFriendMessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list_msg);
        // Exactly one row: the message sent to 999999 must not add a conversation of its own.
        await(() -> list.getAdapter().getItemCount() == 1);
        // Views are not laid out on their own here; without measure and layout, getChildAt(0) has
        // no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("are you there", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        // The tap's result is read from the shadow's queue of started intents; no activity is
        // actually launched.
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("USERID"));
        phone.disconnect();
    }
}
