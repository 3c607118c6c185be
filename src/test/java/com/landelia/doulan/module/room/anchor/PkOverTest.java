/*
 * Tests a PK that the other anchor both starts and ends. The other anchor signs in, joins its room
 * socket and sends a pk_invite naming the first anchor's room, which the first anchor accepts from
 * the request dialog. The score view must then show the other anchor's nick. After a pk_over frame
 * the view new_rl must be hidden. The frame clock is paused before the invite, so the last step
 * advances the main looper by hand.
 */
package com.landelia.doulan.module.room.anchor;

import android.view.View;

import java.util.concurrent.TimeUnit;

import com.google.gson.JsonParser;
import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** A PK on the push screen: the score bar names the other anchor; when the other anchor ends the PK, the screen is back on its own. */
@RunWith(RobolectricTestRunner.class)
public class PkOverTest extends AnchorTest {

    @After
    public void unpause() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void pkBarNamesTheOtherAnchorUntilThePkIsOver() throws Exception {
        FullScreenPushActivity push = onAir("13800000241", "PK show");
        post("13800000242", "v4/user/sendCode", "mobile=13800000242");
        post("13800000242", "v4/user/mobile_login", "mobile=13800000242&code=" + StubServer.lastCode("13800000242"));
        post("13800000242", "v4/zhibo/start_show", "show_title=Other");
        String other = JsonParser.parseString(post("13800000242", "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user_info").get("usernumber").getAsString();
        Viewer b = new Viewer("13800000242", other);
        await(() -> b.got("\"into\""));
        // Paused before the invite so the request dialog's repeating rings cannot keep the main
        // looper busy; the after-hook unpauses it.
        ShadowChoreographer.setPaused(true);
        b.send("action", "pkAction", "type", "pk_invite", "jieshouren", push.roomNumber, "time", "5", "pk_type", "0");
        // request waits for a dialog other than the one shown now that also has an accept button,
        // so the tap lands on the new request.
        PkTest.request(ShadowDialog.getLatestDialog()).findViewById(R.id.tv_live_accept).performClick();
        await(() -> b.got("pk_start"));
        View bar = push.findViewById(R.id.pkValueView);
        await(() -> bar.getVisibility() == View.VISIBLE && shows(bar, b.nick));

        b.send("action", "pkAction", "type", "pk_over");
        // Seeing pk_over on the other socket shows the stub server has passed the frame on before
        // the push screen is checked.
        await(() -> b.got("pk_over"));
        // A paused frame clock holds the main thread's other work until a frame is due: move the clock on.
        await(() -> { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); return push.findViewById(R.id.new_rl).getVisibility() == View.GONE; });
        b.close();
    }
}
