/*
 * Walks a link request through the viewer screen's menus. The more button opens a dialog, whose
 * link row opens a confirm dialog; its first button sends the request, and the room's
 * lc_user_apply frame to the anchor carries num 1. Opening the same entry again gives a waiting
 * dialog, whose cancel button sends num 0.
 */
package com.landelia.doulan.module.room.watch;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A viewer asks the anchor for a video link from the room's more menu; asked again while waiting, it takes the request back. */
@RunWith(RobolectricTestRunner.class)
public class LinkMicRequestTest extends InRoomTest {

    /** More -> link: the dialog the link entry opens. */
    static Dialog askForALink(NewFullScreenPullActivity pull) {
        // Each click opens a new dialog, and getLatestDialog returns the newest one, so the order
        // of these lines is what picks the right dialog.
        pull.findViewById(R.id.iv_bottom_more1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_connect_line).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void askForALinkThenTakeItBack() throws Exception {
        onAir("13800000861");
        String me = signIn("13800000862");
        ActivityController<NewFullScreenPullActivity> c = Robolectric.buildActivity(NewFullScreenPullActivity.class, next(Robolectric.buildActivity(WatchLiveActivity.class, tap()).setup().get())).setup();
        screen = c;
        NewFullScreenPullActivity pull = c.get();
        // The room welcomes the viewer once it has taken it in (the anchor's own welcome came before: it does not tell).
        await(() -> pull.roomHelper.socket != null && pull.roomHelper.socket.isOpen() && got("welcome", "\"userinfo\":\"" + me + ",|@"));

        askForALink(pull).findViewById(R.id.common_dialog_operate_1_btn).performClick();
        // The apply frame must name this viewer and carry a count of 1 in the same frame.
        await(() -> got("lc_user_apply", "\"userinfo\":\"" + me + ",|@", "\"num\":\"1\""));

        // Asked again while waiting: no second request; the waiting dialog takes the first one back.
        askForALink(pull).findViewById(R.id.cancel_btn).performClick();
        await(() -> got("lc_user_apply", "\"num\":\"0\""));
        // Exactly one num 1 frame means the second pass through the menu sent no further request.
        assertEquals(1, got.stream().filter(m -> m.contains("lc_user_apply") && m.contains("\"num\":\"1\"")).count());
    }
}
