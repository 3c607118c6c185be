/*
 * Tests how the push screen answers PK and link-mic requests sent from another socket. The config
 * qualifiers give a 360 by 640 dp screen at xhdpi, so tapIn can lay out the PK dialog and tap its
 * buttons at their real place. request waits for a request dialog newer than the one passed in, so
 * each step acts on the dialog the latest invite opened. In the PK test an invite to a room named
 * nobody is answered with pk_refuse, then one invite is refused and a second accepted. The
 * link-mic test refuses and then accepts from the same dialog.
 */
package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.module.room.viewer.ViewerTest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** PK and link-mic requests reach the push screen over the room socket and are answered from its request dialogs, the PK's by a tap on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PkTest extends AnchorTest {

    @After
    public void unpause() {
        ShadowChoreographer.setPaused(false);
    }

    /** The anchor's request dialog, once a new one is shown. */
    static Dialog request(Dialog old) throws Exception {
        // Both checks are needed: a dialog without the accept button is not a request dialog, and
        // passing the currently latest dialog makes the wait end only when a newer one appears.
        await(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_accept) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the dialog's button where it shows it, once a frame has laid the dialog out. */
    static void tapIn(Dialog d, int button) {
        // Advances the paused clock by 20 ms so one frame measures and lays out the dialog before
        // the tap.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        tapOn(d.findViewById(button));
    }

    @Test
    public void refuseThenAcceptAPkInvite() throws Exception {
        FullScreenPushActivity push = onAir("13800000231", "PK show");
        post("13800000232", "v4/user/sendCode", "mobile=13800000232");
        post("13800000232", "v4/user/mobile_login", "mobile=13800000232&code=" + StubServer.lastCode("13800000232"));
        post("13800000232", "v4/zhibo/start_show", "show_title=Other");
        String other = JsonParser.parseString(post("13800000232", "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user_info").get("usernumber").getAsString();
        Viewer b = new Viewer("13800000232", other);
        await(() -> b.got("\"into\""));
        // The request dialog's rings repeat for ever: frames only as the clock moves, else idling never ends.
        ShadowChoreographer.setPaused(true);
        // jieshouren "nobody" names no room on air; the pk_refuse reply proves the socket round
        // trip before the real invites, and clearing got stops that reply from satisfying the next
        // wait.
        b.send("action", "pkAction", "type", "pk_invite", "jieshouren", "nobody", "time", "5", "pk_type", "0");
        await(() -> b.got("pk_refuse"));
        b.got.clear();

        b.send("action", "pkAction", "type", "pk_invite", "jieshouren", push.roomNumber, "time", "5", "pk_type", "0");
        // The dialog shown before this invite is passed in, so request waits for the one this
        // invite opens.
        Dialog first = request(ShadowDialog.getLatestDialog());
        tapIn(first, R.id.tv_live_refuse);
        await(() -> b.got("pk_refuse"));
        // The refusal must not have started a PK.
        assertFalse(b.got("pk_start"));

        b.send("action", "pkAction", "type", "pk_invite", "jieshouren", push.roomNumber, "time", "5", "pk_type", "0");
        // request(first) waits past the refused dialog to the one the second invite opens.
        tapIn(request(first), R.id.tv_live_accept);
        await(() -> b.got("pk_start"));
        View panel = push.findViewById(R.id.pkValueView);
        // Both the PK panel and new_rl must be visible before the screen is drawn.
        await(() -> panel.getVisibility() == View.VISIBLE && push.findViewById(R.id.new_rl).getVisibility() == View.VISIBLE);
        // The PK panel shows the count-down over the room.
        ViewerTest.draw(push);
        // isShown needs the text view and every parent to be visible; a length above zero means
        // the count-down has written text.
        assertTrue(((TextView) panel.findViewById(R.id.tv_time)).length() > 0 && panel.findViewById(R.id.tv_time).isShown());
        b.close();
    }

    /** A viewer asks to link mic: the push screen's request dialog refuses (the viewer is told), then accepts (the room learns the link is on). */
    @Test
    public void refuseThenAcceptALinkMicRequest() throws Exception {
        FullScreenPushActivity push = onAir("13800000233", "Link show");
        Viewer v = new Viewer("13800000234", push.roomNumber);
        await(() -> v.got("updateTopUser"));
        // Paused for the request dialog's repeating rings, as in the PK test.
        ShadowChoreographer.setPaused(true);
        v.send("action", "lmAction", "type", "lm_apply");
        Dialog first = request(ShadowDialog.getLatestDialog());
        // Clicked directly, without a layout pass; only the PK dialog's buttons are tapped at
        // their place on screen.
        first.findViewById(R.id.tv_live_refuse).performClick();
        await(() -> v.got("lm_refuse"));
        assertFalse(v.got("lm_ing"));
        v.send("action", "lmAction", "type", "lm_apply");
        // The second request reuses the first dialog, so the wait is for it to show again rather
        // than for a new dialog.
        await(() -> first.isShowing());
        first.findViewById(R.id.tv_live_accept).performClick();
        await(() -> v.got("lm_ing"));
        v.close();
    }
}
