/*
 * Runs the gift path by taps on a 360dp by 640dp screen. The config and gift list are loaded
 * first, the sender gets 10 on the stub server, and the chat opens with the other user, whose own
 * XMPP device keeps every incoming message as XML. Tapping the rose and then send must do four
 * things: drop the server balance from 10 to 9, add one gift row to the chat, deliver one message
 * naming the rose to the device, and show 9 in the panel's balance field.
 */
package com.landelia.doulan.module.message.chat;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.module.gift.GiftManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The private chat's gift panel, by touch on a phone-sized screen: 送礼物 opens it, a gift and 赠送 send it to the other user,
 * whose device gets it over XMPP; the chat lists it and the panel's balance is the server's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatGiftTest extends AppTest {

    @Test
    public void aGiftFromTheChatsPanel() throws Exception {
        loadConfig();
        String other = signIn("13800000204");
        signIn("13800000203");
        XMPPTCPConnection phone = ChatTest.device(other, "13800000204");
        List<String> received = new CopyOnWriteArrayList<>();
        // The listener is attached to every chat the device's ChatManager opens, including ones
        // started by incoming messages; the copy-on-write list lets the test thread read while the
        // listener adds.
        ChatManager.getInstanceFor(phone).addChatListener((c, local) -> c.addMessageListener((x, m) -> received.add(m.toXML().toString())));
        // 10, so that one rose sent leaves the 9 the checks below expect.
        StubServer.grant("13800000203", 10);
        // What the main screen does at its start: the gift list is fetched.
        GiftManager.postGiftQuery();
        // The wait ends once the gift cache is filled; the grid below is searched for the rose by
        // its label, so the list must be there first.
        await(() -> GiftCache.getGiftCache(RuntimeEnvironment.getApplication()) != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("USERID", other).putExtra("NICKNAME", "B")).setup().get();
        tapOn(chat.findViewById(R.id.iv_sendgift));
        // The panel slides up.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View panel = chat.findViewById(R.id.roomgiftRL);
        RecyclerView grid = panel.findViewById(R.id.rv_gifts);
        View rose = null;
        // Scans the grid's children for one whose text includes 玫瑰 and takes its parenRL, the view
        // that receives the tap; if several match, the last one wins.
        for (int i = 0; i < grid.getChildCount(); i++) if (word(grid.getChildAt(i), "玫瑰") != null) rose = grid.getChildAt(i).findViewById(R.id.parenRL);
        tapOn(rose);
        tapOn(panel.findViewById(R.id.tv_sendgift));
        // balance reads the stub server: 10 minus one rose.
        await(() -> balance("13800000203") == 9);
        RecyclerView rows = chat.findViewById(R.id.rv_list);
        // Exactly one child carrying the gift prefix and name, so the gift is listed once.
        await(() -> rows.getChildCount() == 1 && word(rows, "[礼物]玫瑰") != null);
        await(() -> received.size() == 1 && received.get(0).contains("玫瑰"));
        // contentEquals compares the CharSequence directly, without a toString.
        await(() -> "9".contentEquals(((TextView) panel.findViewById(R.id.tv_money)).getText()));
        phone.disconnect();
    }
}
