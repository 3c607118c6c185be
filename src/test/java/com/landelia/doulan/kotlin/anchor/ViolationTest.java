/*
 * Drives an anchor's violation flow through real activities under Robolectric. A punishment made
 * on the stub server is found in the record list, its detail is opened, and an appeal is sent and
 * then checked against the server's punishment log. Each screen is built from the Intent the
 * previous one started, so the test takes the same path the app's own navigation does. The
 * phone-sized qualifier gives the tapped views real sizes on screen.
 */
package com.landelia.doulan.kotlin.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.AnchorPunishDetailActivity;
import com.landelia.doulan.kotlin.activity.NewAnchorCenterActivity;
import com.landelia.doulan.kotlin.activity.ViolationAppealActivity;
import com.landelia.doulan.kotlin.activity.ViolationAppealResultActivity;
import com.landelia.doulan.kotlin.activity.ViolationRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AnchorApi;

/** A punishment the back office made is listed with its detail; an appeal needs a text and is recorded (its submit tapped where its word shows, on a phone-sized screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViolationTest extends AppTest {

    /**
     * Polls until a start has been recorded and then takes it. peek leaves the queue alone while
     * polling, and get removes the start, so a later call sees only the next one.
     */
    private static Intent opened(Activity from) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }


    @Test
    public void punishmentIsListedAndAppealed() throws Exception {
        String phone = "13800000991";
        signIn(phone);
        // The returned id is what the record row must pass on to the detail screen as its "id"
        // extra.
        String id = AnchorApi.punish(phone, "1", "86400", "直播内容违规");
        NewAnchorCenterActivity center = Robolectric.buildActivity(NewAnchorCenterActivity.class).setup().get();
        center.findViewById(R.id.violationRL).performClick();
        ViolationRecordActivity record = Robolectric.buildActivity(ViolationRecordActivity.class, opened(center)).setup().get();
        RecyclerView rv = record.findViewById(R.id.rv_list);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand because the activity is set up but never made
        // visible, and a RecyclerView has no view holder for position 0 until a layout pass has
        // run.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
        Intent detail = opened(record);
        assertEquals(id, detail.getStringExtra("id"));

        AnchorPunishDetailActivity d = Robolectric.buildActivity(AnchorPunishDetailActivity.class, detail).setup().get();
        // Both texts are awaited together because they are filled in after setup, not during it.
        await(() -> text(d, R.id.tv_reason).equals("禁播1天") && text(d, R.id.tv_appeal).equals("申诉"));
        d.findViewById(R.id.tv_appeal).performClick();
        Intent appeal = opened(d);
        assertEquals(ViolationAppealActivity.class.getName(), appeal.getComponent().getClassName());
        // Only this screen is made visible, since tapOn hits the button where it shows and that
        // needs a laid-out window.
        ViolationAppealActivity a = Robolectric.buildActivity(ViolationAppealActivity.class, appeal).setup().visible().get();
        // Without a text nothing is sent.
        tapOn(a.findViewById(R.id.tv_determine));
        // The null case covers a run in which no dialog has opened at all, so getLatestDialog has
        // nothing to return.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) a.findViewById(R.id.et_content)).setText("误判，请复核");
        tapOn(a.findViewById(R.id.tv_determine));
        // The second tap opens a confirmation dialog whose button has the same tv_determine id as
        // the activity's, so the lookup goes through the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        await(a::isFinishing);
        assertEquals(ViolationAppealResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The server's log is read directly, so the appeal is checked by what was stored, status
        // "2" and the typed text, and not only by the screens.
        String log = post(phone, "v4/zhibo/user_punish_log", "");
        assertTrue(log, log.contains("\"status\":\"2\"") && log.contains("\"appeal_content\":\"误判，请复核\""));
    }
}
