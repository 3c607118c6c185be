/*
 * Has the other user's device send a message before any screen opens, then opens the in-room
 * strangers' list and waits for its single row. Tapping that row must start RoomChatActivity. The
 * intent it produced is used as is to build that activity, so the extras the list put in decide
 * which conversation the panel loads. The panel's list must then hold the one earlier message.
 */
package com.landelia.doulan.module.message.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.message.activity.RoomNoFriendMessageActivity;

import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In a live room: the strangers' list opens the room chat panel, which shows the message received earlier. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest extends AppTest {

    @Test
    public void roomPanelShowsTheConversation() throws Exception {
        String other = signIn("13800001302");
        String me = signIn("13800001301");
        XMPPTCPConnection phone = ChatTest.device(other, "13800001302");
        ChatManager.getInstanceFor(phone).createChat(me + "@" + ApiUrls.imHost).sendMessage("see you in the room");

        RoomNoFriendMessageActivity list = Robolectric.buildActivity(RoomNoFriendMessageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list_msg);
        // Exactly one conversation, the sender's.
        await(() -> rows.getAdapter().getItemCount() == 1);
        // Measure and layout come first; before them getChildAt(0) has no row to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RoomChatActivity.class.getName(), next.getComponent().getClassName());

        RoomChatActivity chat = Robolectric.buildActivity(RoomChatActivity.class, next).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rv_list);
        // The adapter is checked for null before its count is read, since polling starts right
        // after setup.
        await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        phone.disconnect();
    }
}
