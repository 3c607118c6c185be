/*
 * Fills a private chat with 16 messages from the other user's device, one at a time, waiting after
 * each until the open chat lists it, then destroys that screen. A second chat screen shows the
 * newest 15. Calling queryChat on its ChatFragment takes the place of the pull-down and brings in
 * the 16th. One more incoming message must then bring the count to exactly 17.
 */
package com.landelia.doulan.module.message.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Private chat with a longer history: after the older page is pulled in, a new message is listed once and nothing shown is listed again. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest extends AppTest {

    @Test
    public void newMessageAfterOlderPageListedOnce() throws Exception {
        String other = signIn("13800000206");
        String me = signIn("13800000205");
        XMPPTCPConnection phone = ChatTest.device(other, "13800000206");
        Chat back = ChatManager.getInstanceFor(phone).createChat(me + "@" + ApiUrls.imHost);
        Intent intent = new Intent().putExtra("USERID", other).putExtra("NICKNAME", "B");

        ActivityController<ChatActivity> first = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        RecyclerView list1 = first.get().findViewById(R.id.rv_list);
        // Waiting after each send means a count of n lists m1 to mn before m(n+1) goes out, so the
        // history holds all 16 in order.
        for (int i = 1; i <= 16; i++) {
            back.sendMessage("m" + i);
            int n = i;
            await(() -> list1.getAdapter().getItemCount() == n);
        }
        // Taken down so that only one chat screen is open when the history is read again.
        first.pause().stop().destroy();

        // Opened again: the newest 15 are listed, a pull down brings the oldest one.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 15);
        // queryChat is called on every ChatFragment found, in place of the pull-down gesture.
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) if (f instanceof ChatFragment) ((ChatFragment) f).queryChat();
        await(() -> list.getAdapter().getItemCount() == 16);
        back.sendMessage("new");
        // The wait stops at 17 or more; the sleep and the idling let a late duplicate land, so the
        // equality below can catch a count above 17.
        await(() -> list.getAdapter().getItemCount() >= 17);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(17, list.getAdapter().getItemCount());
        phone.disconnect();
    }
}
