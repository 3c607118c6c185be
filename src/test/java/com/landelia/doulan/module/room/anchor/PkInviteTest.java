package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The push screen's PK button opens the PK picker; its list of anchors waiting for a PK invites one over the room socket. */
// The cancelled invite's dialog stops its countdown; the taken-up one's countdown thread outlives its test (as PkFriendTest notes), so it runs last.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PkInviteTest extends AnchorTest {

    @After
    public void unpause() {
        ShadowChoreographer.setPaused(false);
    }

    /** Opens the picker's list of waiting anchors; returns the list once loaded with this many rows. */
    static RecyclerView waiting(FullScreenPushActivity push, int rows) throws Exception {
        push.findViewById(R.id.iv_bottom_pk).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.rv_pk).performClick();
        RecyclerView l = d.findViewById(R.id.mv_all_list);
        await(() -> l.getAdapter().getItemCount() == rows && (rows > 0 || d.findViewById(R.id.emptyLL).getVisibility() == View.VISIBLE));
        return l;
    }

    /** Another anchor on air (signed in on another device, in its own room socket). */
    static Viewer other(String phone) throws Exception {
        post(phone, "v4/user/sendCode", "mobile=" + phone);
        post(phone, "v4/user/mobile_login", "mobile=" + phone + "&code=" + StubServer.lastCode(phone));
        post(phone, "v4/zhibo/start_show", "show_title=Other");
        String num = JsonParser.parseString(post(phone, "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user_info").get("usernumber").getAsString();
        Viewer b = new Viewer(phone, num);
        await(() -> b.got("\"into\""));
        return b;
    }

    /** Taps the invite button of the list's first row (the dialog laid out as a frame would). */
    static void invite(RecyclerView l) {
        ShadowChoreographer.setPaused(true);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        l.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_invite).performClick();
    }

    @Test
    public void inviteAWaitingAnchor() throws Exception {
        FullScreenPushActivity push = onAir("13800000251", "PK show");
        Viewer b = other("13800000252");
        // The other anchor on air but not waiting for a PK: the list is empty.
        waiting(push, 0);

        post("13800000252", "v4/zhibo/wait_pk", "wait_time=60");
        invite(waiting(push, 1));
        await(() -> b.got("pk_invite") && b.got(push.roomNumber));

        b.send("action", "pkAction", "type", "pk_agree", "faqiren", push.roomNumber, "time", "5");
        await(() -> push.findViewById(R.id.pkValueView).getVisibility() == View.VISIBLE);
        b.close();
    }

    /** Cancelling an invite before any PK was held closes the waiting dialog. */
    @Test
    public void cancelAnInvite() throws Exception {
        FullScreenPushActivity push = onAir("13800000257", "PK show");
        Viewer b = other("13800000258");
        post("13800000258", "v4/zhibo/wait_pk", "wait_time=60");
        invite(waiting(push, 1));
        await(() -> b.got("pk_invite"));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_deny).performClick();
        assertFalse(d.isShowing());
        b.close();
        // Both shows end, so neither anchor is left waiting in the next case's list.
        post("13800000258", "v4/zhibo/end_show", "");
        post("13800000257", "v4/zhibo/end_show", "");
    }
}
