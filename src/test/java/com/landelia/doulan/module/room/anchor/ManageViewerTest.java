package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The anchor taps a viewer in the room's viewer list, opens the user card's manage dialog and mutes, then kicks the viewer out. */
@RunWith(RobolectricTestRunner.class)
public class ManageViewerTest extends AnchorTest {

    /** Viewer list -> user card -> manage -> the given button of the manage dialog. */
    static void manage(FullScreenPushActivity push, int button) throws Exception {
        RecyclerView rv = find(push.findViewById(R.id.roomUserListRL));
        await(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 200);
        rv.getChildAt(0).performClick();
        View card = push.findViewById(R.id.userCardRL);
        await(() -> card.getVisibility() == View.VISIBLE);
        // The card's manage button works once the card has loaded the viewer.
        await(() -> card.findViewById(R.id.tv_guanli).performClick() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(button) != null);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void muteThenKickOutAViewer() throws Exception {
        FullScreenPushActivity push = onAir("13800000221", "Managed show");
        Viewer v = new Viewer("13800000222", push.roomNumber);
        manage(push, R.id.no_speek_btn);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.no_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        v.send("action", "sendMsg", "msg", "still talking");
        await(() -> said(push, "still talking"));

        manage(push, R.id.no_speek_btn);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        await(() -> v.got("banChat"));
        v.send("action", "sendMsg", "msg", "muted words");
        await(() -> v.got("你已被禁言"));
        assertFalse(said(push, "muted words"));

        manage(push, R.id.kick_out_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        await(() -> v.got("closeUser"));
        Viewer again = new Viewer("13800000222", push.roomNumber);
        await(() -> again.got("closeUser"));
        v.close();
        again.close();
    }
}
