/*
 * Checks private chat both ways, between the signed-in app and a second user's own XMPP client
 * made by device, which other tests reuse. The app's send button must send only non-empty text,
 * carry the sender's cached nickname in the stanza, and leave one entry in the stub server's chat
 * log. A reply from the device must reach the list. Loads, registered on the EventBus, counts the
 * non-empty loads of new rows as they are posted, so the test can wait for both loads of two
 * back-to-back messages before checking that the list holds four rows and no more.
 */
package com.landelia.doulan.module.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.config.ServerUrls;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Private chat: the user page's private-chat entry opens ChatActivity; messages go both ways over XMPP. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

    /** The other user's own device, a plain XMPP client signed in with the token the server gave it. */
    public static XMPPTCPConnection device(String userId, String phone) throws Exception {
        // Logs in as userId with the token the stub server issued for that phone number, at the
        // host and IM port the app uses, with TLS turned off.
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(userId, StubServer.tokenOf(phone)).setServiceName(ApiUrls.imHost)
                .setHost(ApiUrls.imHost).setPort(ServerUrls.imPort).setResource("phone")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // connect must come before login; the caller owns the returned connection and disconnects
        // it.
        c.connect();
        c.login();
        return c;
    }

    /** Counts the loads of new rows that found some, as they answer (before the chat screen takes them in). */
    public static class Loads {
        /**
         * AtomicInteger because in POSTING mode the handler runs on whatever thread posts the
         * event, while the test thread reads the count.
         */
        final AtomicInteger found = new AtomicInteger();

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void on(UserNewChatData data) {
            // Null and empty lists are skipped, so only loads that found rows move the count.
            if (data.list != null && !data.list.isEmpty()) found.incrementAndGet();
        }
    }

    @Test
    public void messagesGoBothWays() throws Exception {
        String other = signIn("13800000202");
        String me = signIn("13800000201");
        XMPPTCPConnection phone = device(other, "13800000202");
        String myName = UserCache.getInstance().getCache().user_info.nickname;
        List<String> received = new CopyOnWriteArrayList<>();
        List<String> xml = new CopyOnWriteArrayList<>();
        // Both lists are filled from the device's listener while the test thread reads them, hence
        // copy-on-write.
        ChatManager.getInstanceFor(phone).addChatListener((chat, local) -> chat.addMessageListener((c, m) -> {
            xml.add(m.toXML().toString());
            received.add(m.getBody());
        }));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("USERID", other).putExtra("NICKNAME", "B")).setup().get();
        EditText input = chat.findViewById(R.id.et_input);
        RecyclerView list = chat.findViewById(R.id.rv_list);
        // nothing typed: nothing is sent
        chat.findViewById(R.id.tv_send).performClick();
        input.setText("hello");
        chat.findViewById(R.id.tv_send).performClick();
        await(() -> received.size() == 1);
        assertEquals("hello", received.get(0));
        // the sender's name goes with the message (from the user cache the sign-in fills)
        assertTrue(xml.get(0), xml.get(0).contains(myName));
        // The first field of the first log entry is the sender's id, which must be me.
        assertEquals(me, StubServer.chatLog().get(0)[0]);
        assertEquals(1, StubServer.chatLog().size());

        Chat back = ChatManager.getInstanceFor(phone).createChat(me + "@" + ApiUrls.imHost);
        back.sendMessage("hi back");
        // 2 rows: my hello and the reply.
        await(() -> list.getAdapter().getItemCount() == 2);

        // Two messages back to back, each listed once: the screen takes in the answers of both loads together.
        Loads loads = new Loads();
        EventBus.getDefault().register(loads);
        back.sendMessage("one");
        back.sendMessage("two");
        // Polls up to 300 times 50 ms, about 15 s, until both loads are counted, then idles the
        // main looper so the screen takes in both answers.
        for (int i = 0; i < 300 && loads.found.get() < 2; i++) Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        // hello, hi back, one and two make 4; more would mean a load's rows were added twice.
        assertEquals(4, list.getAdapter().getItemCount());
        phone.disconnect();
    }
}
