/*
 * Drives an anchor's live room through its touch interface under Robolectric and checks the
 * results against a stub server, using helpers inherited from the test base class. The first case
 * puts a show on air, has a viewer send a gift and follow, and taps each bottom-row icon in turn
 * to check the screen, dialog or panel it opens. It then cancels and confirms the end of the show
 * and reads the finish screen's figures. The second case points the API base URL at a local socket
 * that sends a cut-off reply and checks that no new crash is recorded.
 */
package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.module.message.activity.RoomMessageActivity;
import com.landelia.doulan.dialog.ConnectMicApplyDialog;
import com.landelia.doulan.kotlin.http.ApiConfig;
import com.landelia.doulan.widget.view.roomgame.RoomSelectGameView;
import com.landelia.doulan.kotlin.activity.ChatEditDialog;
import com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePkDialog;
import com.landelia.doulan.widget.activity.share.ShareRoomNewActivity;
import com.landelia.doulan.module.room.anchor.finish.FinishShowActivity;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** On air, by touch on a phone-sized screen: the bottom row's icons open what they open; 下播 ends the show, and the finish screen shows what the server holds of it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EndShowTest extends AnchorTest {

    @Test
    public void byTouchTheIconsOpenAndTheCloseEndsTheShow() throws Exception {
        // The returned screen is already on air, and its roomNumber lets the viewer join that same
        // room over its socket.
        FullScreenPushActivity push = onAir("13800000211", "Last show");
        Viewer v = new Viewer("13800000212", push.roomNumber);
        // The viewer needs a balance before sendGift, so the grant comes first; the gift and the
        // follow give the finish screen something to count.
        StubServer.grant("13800000212", 100);
        v.send("action", "sendGift", "giftid", "3", "giftnum", "1");
        v.send("action", "addFav");
        // Both results must arrive before any icon is tapped, so the figures the finish screen
        // reads later already include them.
        await(() -> v.got("sendGiftResult") && v.got("addFav"));

        // What each icon of the bottom row opens: a screen, a dialog or a panel of the room.
        Object[][] row = {{"聊天", ChatEditDialog.class}, {"私信", RoomMessageActivity.class}, {"礼物", R.id.roomgiftRL}, {"分享", ShareRoomNewActivity.class},
                {"PK", LivePkDialog.class}, {"连麦", ConnectMicApplyDialog.class}, {"玩法", R.id.room_select_game}, {"更多", RoomFunctionDialog.class}};
        // Each entry pairs a label with an expectation, and the type of the second element picks
        // the check: an Integer is a panel's view id, a Dialog subclass is a dialog, and any other
        // class is an activity that must be started.
        for (Object[] icon : row) {
            // Clears earlier intents, so that getNextStartedActivity in the activity branch sees
            // only the one this tap started.
            shadowOf(push).clearNextStartedActivities();
            tapOn(word(push.findViewById(R.id.bottomIconView), (String) icon[0]));
            if (icon[1] instanceof Integer) {
                View panel = push.findViewById((Integer) icon[1]);
                assertEquals(View.VISIBLE, panel.getVisibility());
                // Hiding the panel again keeps it from covering the bottom row for the next tap.
                panel.setVisibility(View.GONE);
            } else if (Dialog.class.isAssignableFrom((Class<?>) icon[1])) {
                Dialog d = ShadowDialog.getLatestDialog();
                // The classes are compared exactly, so another dialog shown last fails the check;
                // dismissing it means the next icon's latest dialog is a new one.
                assertTrue(d.getClass() == icon[1] && d.isShowing());
                d.dismiss();
            } else {
                assertEquals(((Class<?>) icon[1]).getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
            }
        }

        // 下播 at the top right.
        View close = word(push.findViewById(R.id.new_head_rl), "下播");
        tapOn(close);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // no_btn cancels the confirmation, so the screen must keep running and the server must
        // still report the room as live.
        tapOn(confirm.findViewById(R.id.no_btn));
        assertFalse(push.isFinishing());
        assertTrue(post("13800000211", "v4/zhibo/room_info", "room_number=" + push.roomNumber).contains("\"is_live\":\"1\""));

        tapOn(close);
        // ok_btn confirms the end: the screen finishes and the viewer's socket receives closeRoom.
        tapOn(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        await(push::isFinishing);
        await(() -> v.got("closeRoom"));
        Intent next;
        // Skips any intents the push screen started before the finish screen's.
        do next = shadowOf(push).getNextStartedActivity(); while (!FinishShowActivity.class.getName().equals(next.getComponent().getClassName()));
        // Built from the very intent the push screen sent, so whatever that intent carries reaches
        // the finish screen as it would in the app.
        FinishShowActivity fin = Robolectric.buildActivity(FinishShowActivity.class, next).setup().get();
        // The figures load asynchronously, so the case waits on the first one and then reads the
        // rest directly.
        await(() -> text(fin, R.id.tv_viewercount).equals("1"));
        assertEquals("1", text(fin, R.id.tv_fans_count));
        assertEquals("1", text(fin, R.id.tv_diamonds_times));
        assertEquals("52", text(fin, R.id.tv_point));
        // The ranking's top entry is the viewer, the only user who sent a gift.
        await(() -> text(fin, R.id.rank_member_nickname).equals(v.nick));
        v.close();
    }

    @Test
    public void thePlayPanelOutlivesALinkThatDropsInTheMiddleOfItsReply() throws Exception {
        signIn("13800000213");
        // A link to the server that breaks off in the middle of the reply's body.
        ServerSocket link = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Set by the server thread after it has written the partial reply and closed the socket,
        // or after it has failed; the case waits on it before restoring the base URL.
        AtomicBoolean dropped = new AtomicBoolean();
        new Thread(() -> {
            try (Socket s = link.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                // Reads the request's header lines up to the blank line that ends them.
                while (!in.readLine().isEmpty()) { }
                // Content-Length promises 100 bytes, but only a few follow before the try block
                // closes the socket, so the client sees the body end early.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 100\r\n\r\n{\"code\":".getBytes());
            } catch (IOException e) { }
            dropped.set(true);
        }).start();
        String api = ApiConfig.INSTANCE.getBaseUrl();
        // Points the API client at the local socket; the original base is put back once the drop
        // has happened.
        ApiConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + link.getLocalPort() + "/");
        // Only crashes recorded after this point count, since the check compares sizes.
        int before = crashes.size();
        // Constructing the view is enough to make it request its data, which is what connects to
        // the socket.
        new RoomSelectGameView(Robolectric.buildActivity(Activity.class).setup().get());
        await(dropped::get);
        ApiConfig.INSTANCE.setBaseUrl(api);
        for (int i = 0; i < 20; i++) { // the panel's answer, broken off, reaches the main thread
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // On failure, the message lists the crashes that were recorded.
        assertEquals(crashes.toString(), before, crashes.size());
    }
}
