/*
 * Checks the income screen against the stub server. A user earns income from a fan's gifts and
 * exchanges part of it. The launch config is then loaded, and the test waits for the screen's sum
 * and record list. Last, it checks that the withdraw button passes that sum on to CashOldActivity.
 * The config has to be cached before the activity is built.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.CashOldActivity;
import com.landelia.doulan.kotlin.activity.MyIncomeActivity;
import com.landelia.doulan.module.launch.LaunchConfigLoader;
import com.landelia.doulan.pojo.config.ConfigCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My income shows the income the server holds and its records; withdraw opens with that balance. */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeTest extends WalletTestBase {

    @Test
    public void incomeShowsServerAmounts() throws Exception {
        String phone = "13800000501";
        // 100 gift points show as ¥10.00 in TransformDiamondsTest, so 80 give ¥8.00 of income. The
        // exchange of 2 below leaves 6.00, and the list then holds two records: the gift income
        // and the exchange.
        signInWithIncome(phone, 80);
        post(phone, "v4/user_wallet/wallet_exchange", "money=2");
        // The config the app loads at launch (StartActivity).
        new LaunchConfigLoader(RuntimeEnvironment.getApplication()).start();
        // Polls until the loader has filled the cached config list, so MyIncomeActivity is only
        // built once that list is present.
        await(() -> ConfigCache.getCache(RuntimeEnvironment.getApplication()).list != null);
        // ProfileFragment's income row opens it with a plain intent.
        MyIncomeActivity a = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView_income);
        await(() -> text(a, R.id.tv_sum).equals("6.00") && list.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.tv_withdraw).performClick();
        // getNextStartedActivity takes the intent the withdraw click started, so the balance extra
        // it carries can be read.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CashOldActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6.00", next.getStringExtra("balance"));
        // The shared crash record must still be empty after the whole flow.
        assertEquals("[]", crashes.toString());
    }
}
