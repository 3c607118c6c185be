/*
 * Tests the room's chat socket helper and message list without the full viewer screen. Room is a
 * minimal RoomActivity that connects its helper in afterOnCreate and forwards the public message,
 * gift and welcome callbacks into a RoomMsgRL. Flags set from the callbacks tell the tests when
 * the server has reacted. enter puts an anchor on air, signs the viewer in and waits for both the
 * socket status event and the viewer row. The class does not extend AppTest, so it starts the
 * server itself and resets the sign-in and the default EventBus after every test.
 */
package com.landelia.doulan.module.room;

import static com.landelia.doulan.module.room.StartShowTest.await;
import static com.landelia.doulan.module.room.StartShowTest.signIn;
import static com.landelia.doulan.module.room.WatchTest.anchorOnAir;
import static com.landelia.doulan.module.room.StartShowTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landelia.doulan.module.room.common.RoomActivity;
import com.landelia.doulan.module.room.roomconnection.event.SocketStatusData;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.RoomTopUser;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.WelcomInfo;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * In the room: the room's chat socket (RoomConnectHelper) against the server's RoomSocket, with the
 * room's message list (RoomMsgRL) shown the way the viewer screen feeds it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatGiftTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any Room is built.
        StartShowTest.startServer();
    }

    /** Signs out; and a fresh EventBus, as AppTest's: a main-thread delivery queued when this test's looper goes would block the next test's. */
    @After
    public void signOut() throws ReflectiveOperationException {
        UserCache.getInstance().saveCache("");
        // defaultInstance is EventBus's static singleton field. Nulling it by reflection makes the
        // next getDefault build a new bus.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The smallest room: the message list as the viewer screen's onPublicMsg / onSendGiftResult / onWelcome fill it. */
    public static class Room extends RoomActivity {
        RoomMsgRL msgs;
        String opened;
        /**
         * Set by server callbacks and polled by await from the test thread.
         */
        volatile boolean joined, refused;

        /**
         * The message list is the entire content view and must be assigned here, because
         * afterOnCreate uses it.
         */
        @Override protected void onSetContentView(Bundle b) { setContentView(msgs = new RoomMsgRL(this)); }
        @Override protected void onFindView(Bundle b) { }
        /**
         * Order matters: the list is set up and given the room owner's id, then the helper gets
         * its room number and token before connect opens the socket. roomInfo and roomNumber
         * belong to the base class; enter supplies them as intent extras.
         */
        @Override protected void afterOnCreate(Bundle b) {
            msgs.initView();
            msgs.setRoomUerId(roomInfo.userid);
            roomHelper.setRoomNumber(roomNumber);
            roomHelper.setToken(UserCache.getInstance().getCache().user_info.token);
            roomHelper.connect();
        }
        /**
         * Keeps the room number from the status event; enter compares it with the room it asked
         * for.
         */
        @Subscribe public void onSocket(SocketStatusData s) { opened = s.roomnumber; }
        /** The room's viewer row, which the server sends once it has taken the viewer in. */
        @Override public void onTopUsers(java.util.ArrayList<RoomTopUser> users, String number) { joined = true; }
        /**
         * Each callback calls super first and then feeds the list, so text appears in msgs only
         * through these three paths.
         */
        @Override public void onPublicMsg(PublicMsg m) { super.onPublicMsg(m); msgs.pubMsg(m); }
        @Override public void onSendGiftResult(SGGInfo i) { super.onSendGiftResult(i); msgs.getGift(i); }
        @Override public void onWelcome(WelcomInfo w) { super.onWelcome(w); msgs.welcomUser(w, false); }
        /** The server's refusal of a gift (giftResultError). */
        @Override public void onGiftError() { refused = true; }
    }

    /**
     * Depth-first search for a TextView whose text contains the string. It returns true on the
     * first hit.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static String balance(String token) throws Exception {
        // Reads the balance as a string from the server's user info for that token, so it reflects
        // the server rather than the app cache.
        return post("v4/user/myself_info", "token=" + token).getAsJsonObject("user_info").get("balance").getAsString();
    }

    /** The viewer enters the anchor's room; returns once the room's chat socket is open and the room has taken the viewer in. */
    static Room enter(String anchorPhone, String viewerPhone) throws Exception {
        JsonObject anchor = anchorOnAir(anchorPhone, "Chat show");
        String number = anchor.get("usernumber").getAsString();
        RoomInfo info = new RoomInfo();
        info.userid = anchor.get("userid").getAsString();
        signIn(viewerPhone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Room.class).putExtra("ROOMNUMBER", number).putExtra("ROOMINFO", info);
        // setup runs afterOnCreate, so the socket is already connecting when the build returns.
        Room room = Robolectric.buildActivity(Room.class, intent).setup().get();
        // The socket is open before the app asks to join: a frame sent before the server took the viewer in is dropped.
        await(() -> number.equals(room.opened) && room.joined);
        return room;
    }

    @Test
    public void aChatMessageReachesTheRoomsMessageList() throws Exception {
        Room room = enter("13800000041", "13800000042");
        // The text reaches the list only through onPublicMsg, so seeing it there proves the server
        // sent it back.
        room.roomHelper.sendSendMsg("hello anchor");
        await(() -> shows(room.msgs, "hello anchor"));
    }

    /** A new font for the messages (the room's font dialog calls refreshFont) keeps the welcome banner under them. */
    @Test
    public void theWelcomeBannerStaysAfterAFontChange() throws Exception {
        Room room = enter("13800000045", "13800000046");
        // The welcome line is awaited first, so the font change acts on a list that already holds
        // it.
        await(() -> shows(room.msgs, " 来了"));
        room.msgs.refreshFont();
        // The window is laid out by hand, since the test window draws no frames, so the refreshed
        // list has children to search.
        RoomTest.draw(room);
        assertTrue(shows(room.msgs, " 来了"));
    }

    /** Without diamonds the server refuses the gift; after a grant it is paid for and shown in the room. */
    @Test
    public void aGiftMovesTheBalanceAndShowsInTheRoom() throws Exception {
        Room room = enter("13800000043", "13800000044");
        String token = UserCache.getInstance().getCache().user_info.token;
        room.roomHelper.sendGiftWithFlags("3", 1, 1, "", false, false);
        // The refusal is awaited: a grant made before the server took the gift would pay for it.
        await(() -> room.refused);
        // The balance stays "0" after the refusal. With 100 granted and one gift sent it reads
        // "48", so this gift costs 52.
        assertEquals("0", balance(token));
        assertFalse(shows(room.msgs, "爱心"));
        // grant reports success, and the test requires it before resending.
        assertTrue(StubServer.grant("13800000044", 100));
        room.roomHelper.sendGiftWithFlags("3", 1, 1, "", false, false);
        await(() -> shows(room.msgs, "爱心"));
        assertEquals("48", balance(token));
    }
}
