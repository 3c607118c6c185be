package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.kotlin.activity.InvitationDetailsActivity;
import com.landelia.doulan.kotlin.activity.MyWalletActivity;
import com.landelia.doulan.kotlin.fragment.InvitationDetailsFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** A friend signs up on the shared invite page; the sharer's invitation details count the friend and 5% of what the friend spends; the sharer hands the invitee to another user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InvitationTest extends AppTest {

    private static String page(InvitationDetailsActivity a, int i, int id) {
        Fragment f = a.getFragments().get(i);
        return f.getView() == null ? "" : ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void invitedFriendIsCounted() throws Exception {
        loadConfig();
        String me = "13800000911", friend = "13800000912", anchor = "13800000913";
        String anchorId = signIn(anchor);
        String myId = signIn(me);
        // The link the invite screen shares (that screen itself never idles here: its marquee restarts itself endlessly).
        String url = new JSONObject(post(me, "v4/user_wallet/invite_profit_info", "type=0")).getJSONObject("data").getString("invite_url");
        // The friend opens the shared page and signs up there with an SMS code.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("邀请你加入"));
        }
        post(friend, ApiUrls.sendCodePath, "mobile=" + friend + "&from=login");
        post(friend, "share/invite/register", "uid=" + myId + "&mobile=" + friend + "&code=" + StubServer.lastCode(friend));
        StubServer.grant(friend, 100);
        signOut();
        signIn(friend);
        post(friend, "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=3&num=1");
        signOut();
        signIn(me);

        // The wallet's invitation income card opens the details: today's invitees and their 5% (52 diamonds spent: 0.26 yuan).
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        await(() -> !text(w, R.id.tv_diamond_count).isEmpty());
        w.findViewById(R.id.row2).performClick();
        w.getSupportFragmentManager().executePendingTransactions();
        w.findViewById(R.id.rl_layout2).performClick();
        Intent i = shadowOf(w).getNextStartedActivity();
        assertEquals(InvitationDetailsActivity.class.getName(), i.getComponent().getClassName());
        InvitationDetailsActivity d = Robolectric.buildActivity(InvitationDetailsActivity.class, i).setup().get();
        await(() -> page(d, 0, R.id.tv_people_count).equals("今日邀请：1人"));
        assertEquals("今日收益：0.26元", page(d, 0, R.id.tv_invitation_profit));
        ((View) d.getCommonNavigator().getPagerTitleView(1)).performClick();
        await(() -> page(d, 1, R.id.tv_people_count).equals("累计邀请：1人"));
        RecyclerView rows = d.getFragments().get(1).requireView().findViewById(R.id.rv_list);
        assertEquals(1, rows.getAdapter().getItemCount());

        // The invitee handed to another user: 转让 on its row, the user's number and 搜索 (tapped where the dialog
        // shows it) find the user, 确定 hands the invitee over, and the list no longer holds it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        rows.getChildAt(0).findViewById(R.id.tv_transform_btn).performClick();
        Dialog t = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        ((TextView) t.findViewById(R.id.et_userid)).setText(String.valueOf(100000 + Integer.parseInt(anchorId)));
        View decor = t.getWindow().getDecorView(), search = t.findViewById(R.id.iv_search);
        int[] at = new int[2];
        search.getLocationInWindow(at);
        float x = at[0] + search.getWidth() / 2f, y = at[1] + search.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        await(() -> t.findViewById(R.id.cl_personal_layout).getVisibility() == View.VISIBLE);
        t.findViewById(R.id.tv_determine).performClick();
        await(() -> !t.isShowing() && rows.getAdapter().getItemCount() == 0);
    }

    /** The invitations page of a user whose friend signed up on the user's invite link. */
    private static InvitationDetailsFragment invitationsOf(String me, String friend) throws Exception {
        loadConfig();
        String myId = signIn(me);
        post(friend, ApiUrls.sendCodePath, "mobile=" + friend + "&from=login");
        post(friend, "share/invite/register", "uid=" + myId + "&mobile=" + friend + "&code=" + StubServer.lastCode(friend));
        InvitationDetailsActivity d = Robolectric.buildActivity(InvitationDetailsActivity.class).setup().get();
        await(() -> page(d, 0, R.id.tv_people_count).equals("今日邀请：1人"));
        return (InvitationDetailsFragment) d.getFragments().get(0);
    }

    /** The invitee's row shown again with a transfer deadline (seconds); its deadline text. */
    private static String showDeadline(InvitationDetailsFragment f, RecyclerView rows, long end) {
        f.getUserProfits().get(0).end_time = String.valueOf(end);
        rows.getAdapter().notifyDataSetChanged();
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_transform_time)).getText().toString();
    }

    /** An invitee whose transfer ends within the day counts down on its row; once the row shows a later deadline, the countdown no longer writes to it. */
    @Test
    public void rowCountdownStopsOnRebind() throws Exception {
        InvitationDetailsFragment f = invitationsOf("13800000921", "13800000922");
        RecyclerView rows = f.requireView().findViewById(R.id.rv_list);
        long now = System.currentTimeMillis() / 1000;
        showDeadline(f, rows, now + 3600);
        showDeadline(f, rows, now + 3 * 86400 + 3600);
        // (the second page, loaded when the list first showed, binds the row again on landing; then a tick passes)
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("3天后将无法转让", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_transform_time)).getText().toString());
    }

    /** The countdown shows the time left in the phone's own time zone too (here China's). */
    @Test
    public void rowCountdownShowsTimeLeft() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            InvitationDetailsFragment f = invitationsOf("13800000923", "13800000924");
            String shown = showDeadline(f, f.requireView().findViewById(R.id.rv_list), System.currentTimeMillis() / 1000 + 3600);
            assertTrue(shown, shown.startsWith("00小时59分"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
