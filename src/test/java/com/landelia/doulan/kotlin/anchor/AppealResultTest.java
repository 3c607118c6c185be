/*
 * Checks how the punishment detail screen shows the appeal option against the stub's punishments.
 * A one-hour punishment shows no appeal control. A one-day punishment that has been appealed shows
 * its appeal state. Tapping that opens the appeal-result screen, which reads as under review and
 * shows no close button.
 */
package com.landelia.doulan.kotlin.anchor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.AnchorPunishDetailActivity;
import com.landelia.doulan.kotlin.activity.ViolationAppealResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AnchorApi;

/** A punishment shorter than a day can't be appealed; an appealed one opens its appeal's state: under review. */
@RunWith(RobolectricTestRunner.class)
public class AppealResultTest extends AppTest {

    private static AnchorPunishDetailActivity detail(String id) {
        // As the violation record's row opens it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AnchorPunishDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(AnchorPunishDetailActivity.class, i).setup().get();
    }

    @Test
    public void appealedPunishmentShowsItsReview() throws Exception {
        String phone = "13800000993";
        signIn(phone);
        // The 3600 and 86400 passed later are one hour and one day in seconds, matching the
        // shorter-than-a-day rule above.
        AnchorPunishDetailActivity hour = detail(AnchorApi.punish(phone, "1", "3600", "违规"));
        // Waits for either the reason text or the hidden control, so the check below runs after
        // the detail has loaded.
        await(() -> text(hour, R.id.tv_reason).equals("禁播1小时") || hour.findViewById(R.id.tv_appeal).getVisibility() == View.GONE);
        assertEquals(View.GONE, hour.findViewById(R.id.tv_appeal).getVisibility());

        String id = AnchorApi.punish(phone, "1", "86400", "直播内容违规");
        // The appeal must be saved before the detail opens, because the screen reads the appeal
        // state when it loads.
        post(phone, "v4/zhibo/save_user_punish_appeal", "punish_id=" + id + "&content=误判");
        AnchorPunishDetailActivity d = detail(id);
        await(() -> text(d, R.id.tv_appeal).equals("已申诉"));
        d.findViewById(R.id.tv_appeal).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(ViolationAppealResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the detail's intent, so it reads the same punishment.
        ViolationAppealResultActivity r = Robolectric.buildActivity(ViolationAppealResultActivity.class, next).setup().get();
        assertEquals("审核处理中", text(r, R.id.tv_title));
        assertEquals(View.GONE, r.findViewById(R.id.tv_close).getVisibility());
    }
}
