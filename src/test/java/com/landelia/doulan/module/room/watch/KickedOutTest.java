/*
 * Checks that a kick is remembered. The viewer enters, the anchor's socket sends kickOut for it,
 * and the viewer screen closes. A second tap on the room then makes the watch page finish with the
 * kickout toast instead of starting the viewer screen.
 */
package com.landelia.doulan.module.room.watch;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A viewer the anchor kicked out taps the room in the live list again: the watch page refuses to open it. */
@RunWith(RobolectricTestRunner.class)
public class KickedOutTest extends InRoomTest {

    @Test
    public void aKickedOutViewerCannotComeBack() throws Exception {
        onAir("13800000881");
        String me = signIn("13800000882");
        ActivityController<NewFullScreenPullActivity> c = Robolectric.buildActivity(NewFullScreenPullActivity.class, next(Robolectric.buildActivity(WatchLiveActivity.class, tap()).setup().get())).setup();
        screen = c;
        NewFullScreenPullActivity pull = c.get();
        // The welcome that carries this viewer's id in its userinfo shows the room has taken the
        // viewer in; kickOut is sent only after it.
        await(() -> pull.roomHelper.socket != null && pull.roomHelper.socket.isOpen() && got("welcome", "\"userinfo\":\"" + me + ",|@"));
        anchorSocket.send("{\"action\":\"kickOut\",\"userid\":\"" + me + "\"}");
        await(pull::isFinishing);
        c.pause().stop().destroy();
        // Cleared after the explicit teardown so that leave does not destroy the screen a second
        // time.
        screen = null;

        WatchLiveActivity again = Robolectric.buildActivity(WatchLiveActivity.class, tap()).setup().get();
        await(again::isFinishing);
        // Runs the main looper's pending tasks, so the toast shown while the page finishes is
        // recorded before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast(again.getString(R.string.room_check_kickout)));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }
}
