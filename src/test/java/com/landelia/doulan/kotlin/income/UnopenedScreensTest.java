/*
 * Opens two screens directly from intents built here and checks that each stays open until a close
 * control is tapped. The failed-withdrawal screen is opened twice from the same intent, once for
 * its ok button and once for its title's back button. The punishment page needs only its id extra.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.CashApplyFaildActivity;
import com.landelia.doulan.kotlin.activity.MyProfitPunishDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The withdrawal-failed page and my profit's punishment page, which nothing in the app opens, opened as a caller would: each shows and closes. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest extends AppTest {

    @Test
    public void failedAndPunishPagesShowAndClose() {
        Intent failed = new Intent(RuntimeEnvironment.getApplication(), CashApplyFaildActivity.class);
        // Opened from an explicit intent with no extras; its title must read 提现.
        CashApplyFaildActivity f = ProfitRewardsTest.open(CashApplyFaildActivity.class, failed);
        assertEquals("提现", text(f, R.id.tv_title));
        assertFalse(f.isFinishing());
        f.findViewById(R.id.ok_btn).performClick();
        assertTrue(f.isFinishing());
        // A fresh instance, because the first is already finishing and tapping its back button
        // would prove nothing.
        CashApplyFaildActivity back = ProfitRewardsTest.open(CashApplyFaildActivity.class, failed);
        back.findViewById(R.id.left_btn).performClick();
        assertTrue(back.isFinishing());

        Intent punish = new Intent(RuntimeEnvironment.getApplication(), MyProfitPunishDetailActivity.class)
                .putExtra(MyProfitPunishDetailActivity.EXTRA_KEY_ID, "1");
        MyProfitPunishDetailActivity p = ProfitRewardsTest.open(MyProfitPunishDetailActivity.class, punish);
        assertFalse(p.isFinishing());
        p.findViewById(R.id.iv_back).performClick();
        assertTrue(p.isFinishing());
    }
}
