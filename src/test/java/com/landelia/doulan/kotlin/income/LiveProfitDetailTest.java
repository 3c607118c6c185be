/*
 * Uses two anchors. My profit's live-income row is first opened for one whose show is still on
 * air, and then for the signed-in anchor, whose show ends after three of gift 2. The row's "id"
 * extra, after "L" and the anchor id, forms the number that both the detail and the live-income
 * screen show. The wallet's first tab and layout row open the day's list, with one 3.00 row. My
 * income's single record opens the live income, whose right button opens the day's gifts. Lists
 * are read by binding rows with ProfitRewardsTest.row, and crashes must stay empty.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.LiveIncomeActivity;
import com.landelia.doulan.kotlin.activity.LiveIncomeDetailActivity;
import com.landelia.doulan.kotlin.activity.LiveProfitDetailsActivity;
import com.landelia.doulan.kotlin.activity.MyIncomeActivity;
import com.landelia.doulan.kotlin.activity.MyProfitActivity;
import com.landelia.doulan.kotlin.activity.MyWalletActivity;
import com.landelia.doulan.kotlin.activity.NewLiveProfitDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A show's income opens from my profit's row with the show's figures; the live-income list's rows show each show's income. */
@RunWith(RobolectricTestRunner.class)
public class LiveProfitDetailTest extends AppTest {

    @Test
    public void showIncomeDetailFollowsTheShow() throws Exception {
        loadConfig();
        String fan = "13900001102", onAir = "13700001102", phone = "13800001102";
        signIn(fan);
        StubServer.grant(fan, 100);
        // A show still on air has no settled income yet: its detail shows nothing.
        String other = signIn(onAir);
        post(onAir, "v4/zhibo/start_show", "show_title=t");
        // The start second is taken right after start_show; the later wait compares against it.
        long started = System.currentTimeMillis() / 1000;
        post(fan, "v4/zhibo/re_give_user", "touserid=" + other + "&giftid=1&num=1");
        MyProfitActivity live = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        RecyclerView rv0 = live.findViewById(R.id.rv_list);
        await(() -> rv0.getAdapter().getItemCount() == 1);
        // This on-air detail is only checked further down, after the second show has been set up,
        // so its load has had time to run.
        NewLiveProfitDetailsActivity none = ProfitRewardsTest.open(NewLiveProfitDetailsActivity.class, ProfitRewardsTest.clickRow(live, rv0, R.id.tv_type_name, "直播收益", R.id.itemRL));

        // Shows are known by their start second: the next one starts in a later second.
        await(() -> System.currentTimeMillis() / 1000 > started);
        // Signing in as the second anchor makes the next MyProfitActivity list only that account's
        // single row.
        String id = signIn(phone);
        post(phone, "v4/zhibo/start_show", "show_title=t");
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=2&num=3");
        post(phone, "v4/zhibo/end_show", "");

        MyProfitActivity a = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        await(() -> rv.getAdapter().getItemCount() == 1);
        Intent i = ProfitRewardsTest.clickRow(a, rv, R.id.tv_type_name, "直播收益", R.id.itemRL);
        NewLiveProfitDetailsActivity d = ProfitRewardsTest.open(NewLiveProfitDetailsActivity.class, i);
        // Three of gift 2 give 30 points, and 30 points give ¥ 3.00, the same rate as in the
        // family-income test.
        await(() -> text(d, R.id.tv_money).equals("¥ 3.00"));
        assertEquals("30", text(d, R.id.tv_star_light));
        // The expected number is "L", then the anchor id, then the row's "id" extra, concatenated
        // with no separator.
        assertEquals("L" + id + i.getStringExtra("id"), text(d, R.id.tv_no));
        // The on-air show has no settled income, so its number stays empty.
        assertEquals("", text(none, R.id.tv_no));
        // Covers every screen above, including the on-air detail that had nothing to show.
        assertTrue(crashes.isEmpty());

        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // No exchange was made, so the diamond count is "0"; waiting on it also waits for the
        // wallet's load.
        await(() -> text(w, R.id.tv_diamond_count).equals("0"));
        w.findViewById(R.id.row1).performClick();
        // row1 switches fragments; running the transaction now is what makes rl_layout1 findable.
        w.getSupportFragmentManager().executePendingTransactions();
        w.findViewById(R.id.rl_layout1).performClick();
        LiveProfitDetailsActivity today = ProfitRewardsTest.open(LiveProfitDetailsActivity.class, ProfitRewardsTest.opened(w));
        RecyclerView list = today.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        View row = ProfitRewardsTest.row(list, 0);
        // This list row formats the amount with no space after the sign, unlike the detail
        // screens' "¥ 3.00".
        assertEquals("¥3.00", ((TextView) row.findViewById(R.id.tv_live_profit)).getText().toString());

        // My income's row of the show opens its income, and from there the day's gifts.
        MyIncomeActivity m = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        RecyclerView incomes = m.findViewById(R.id.recyclerView_income);
        await(() -> incomes.getAdapter().getItemCount() == 1);
        // The bound row's own view is clicked, not a child view.
        ProfitRewardsTest.row(incomes, 0).performClick();
        LiveIncomeActivity li = ProfitRewardsTest.open(LiveIncomeActivity.class, ProfitRewardsTest.opened(m));
        await(() -> text(li, R.id.tv_money).equals("¥ 3.00"));
        assertEquals("L" + id + i.getStringExtra("id"), text(li, R.id.tv_ordersn));
        li.findViewById(R.id.right_btn).performClick();
        LiveIncomeDetailActivity day = ProfitRewardsTest.open(LiveIncomeDetailActivity.class, ProfitRewardsTest.opened(li));
        RecyclerView gifts = day.findViewById(R.id.recyclerView);
        await(() -> gifts.getAdapter().getItemCount() == 1);
        View g = ProfitRewardsTest.row(gifts, 0);
        // The gift row shows the count 3 and points 30, which is 3 × 10.
        assertEquals("3", ((TextView) g.findViewById(R.id.tv_gift_num)).getText().toString());
        assertEquals("30", ((TextView) g.findViewById(R.id.tv_point)).getText().toString());
        // A record the server does not hold closes the screen.
        LiveIncomeActivity gone = ProfitRewardsTest.open(LiveIncomeActivity.class, new Intent(li.getIntent()).putExtra("relate_id", "0"));
        await(gone::isFinishing);
    }
}
