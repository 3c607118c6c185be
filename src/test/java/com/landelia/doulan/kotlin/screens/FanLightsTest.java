/*
 * A fan joins an anchor's fans club on the stub server, then the fans-club screen is opened and
 * its single row's badge switch is driven. The confirm dialog's cancel must leave the badge unlit.
 * Its open button must light the badge and raise intimacy to 10. A later tap must skip the dialog
 * and change nothing. Server state is read back through lit, and the UI is polled with await
 * because the screen's requests finish later.
 */
package com.landelia.doulan.kotlin.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.FanLightsActivity;

import kotlinx.coroutines.JobKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The fans clubs the user has joined, each with its switch that lights the fan badge (the screen opened directly: nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class FanLightsTest extends AppTest {

    /**
     * Posts to the fans-level endpoint as the fan for this anchor and reports whether the reply
     * contains part. Any exception becomes an AssertionError, so it can be called inside await
     * lambdas without a throws clause.
     */
    private static boolean lit(String fan, String anchor, String part) {
        try {
            return post(fan, "v4/zhibo_play/my_fans_level", "shower_userid=" + anchor).contains(part);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void lightsTheBadgeOfAJoinedClub() throws Exception {
        loadConfig();
        String anchorPhone = "13822220301", fan = "13822220302";
        String anchor = signIn(anchorPhone);
        signIn(fan);
        StubServer.grant(fan, 1000);
        // The join must succeed with code 200 before the screen opens, because the screen lists
        // only clubs already joined.
        assertTrue(post(fan, "v4/zhibo_play/fans_club_join", "shower_userid=" + anchor).contains("\"code\":\"200\""));

        FanLightsActivity screen = Robolectric.buildActivity(FanLightsActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The list loads in the background, so this waits for its one row.
        await(() -> rows.getChildCount() == 1);
        // The anchor's nickname is read from the server, so the row check does not depend on how
        // accounts are named.
        String nick = new JSONObject(post(fan, "v4/user/user_info", "user_id=" + anchor)).getJSONObject("data").getJSONObject("user_info").getString("nickname");
        assertEquals(nick, text(screen, 0, R.id.tv_name));
        SwitchButton sw = rows.getChildAt(0).findViewById(R.id.sb_open);
        assertFalse(sw.isChecked());

        // Lighting asks first: cancel sends nothing.
        rows.getChildAt(0).findViewById(R.id.fl_tips).performClick();
        // The test keeps using this Dialog object after later taps, so tapping the row again is
        // expected to show this same dialog.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.tv_cancel).performClick();
        assertFalse(tips.isShowing());
        // light 0 on the server proves cancel sent no request.
        assertTrue(lit(fan, anchor, "\"light\":0"));

        // Confirmed (and "don't ask again"): the badge is lit on the server, the switch turns on.
        rows.getChildAt(0).findViewById(R.id.fl_tips).performClick();
        ((CheckBox) tips.findViewById(R.id.cb_tips)).setChecked(true);
        tips.findViewById(R.id.tv_open).performClick();
        // Waits for both the switch and the server, since either may lag the other.
        await(() -> ((SwitchButton) rows.getChildAt(0).findViewById(R.id.sb_open)).isChecked() && lit(fan, anchor, "\"light\":1"));
        // The trailing comma in the pattern keeps a larger value such as 100 from matching.
        assertTrue(lit(fan, anchor, "\"intimacy\":10,"));

        // A second tap goes straight to the server, which refuses a second lighting today: nothing changes.
        rows.getChildAt(0).findViewById(R.id.fl_tips).performClick();
        // "Don't ask again" was ticked, so this tap shows no dialog.
        assertFalse(tips.isShowing());
        // Waits until the screen's scope has no child jobs left, that is, until the request from
        // this tap has finished. Without this wait, the checks below could pass before the refusal
        // arrives.
        await(() -> !JobKt.getJob(screen.scope.getCoroutineContext()).getChildren().iterator().hasNext());
        assertTrue(((SwitchButton) rows.getChildAt(0).findViewById(R.id.sb_open)).isChecked());
        assertTrue(lit(fan, anchor, "\"intimacy\":10,"));
    }

    /**
     * Reads the TextView id inside the given row of the recycler.
     */
    private static String text(FanLightsActivity a, int row, int id) {
        return ((TextView) ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(row).findViewById(id)).getText().toString();
    }
}
