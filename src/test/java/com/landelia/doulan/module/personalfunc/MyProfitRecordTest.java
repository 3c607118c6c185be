/*
 * Drives the record page through the router's launcher tag rather than a direct intent. A bare
 * host activity launches it, and the start Robolectric captures on the host is replayed into a
 * real build of the page. The page is then checked for its title, its row count and its back
 * button. No sign-in or server call comes first.
 */
package com.landelia.doulan.module.personalfunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.MyProfitRecordActivity;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recharge record page, by its router tag: its title and its (fixed) rows; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitRecordTest extends AppTest {

    @Test
    public void opensByTag() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric the start is only recorded on the host, so the captured intent has to
        // be built by hand next.
        ActivityRouter.getLauncher(ActivityRouter.MYPROFITRECORDACTIVITY).launch(host, null);
        Intent next = shadowOf(host).getNextStartedActivity();
        MyProfitRecordActivity a = Robolectric.buildActivity(MyProfitRecordActivity.class, next).setup().get();
        assertEquals("充值记录", text(a, R.id.tv_title));
        // The count is read from the adapter rather than from laid-out children, so it holds
        // without a layout pass.
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.mr_list)).getAdapter().getItemCount());
        // Back is checked through isFinishing on the same instance, with no new start captured.
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
