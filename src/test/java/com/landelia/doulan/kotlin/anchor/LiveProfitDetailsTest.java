/*
 * Checks that the live-income pages list what the stub server recorded for one ended show that
 * received three of gift 2. The wallet screen loads first. Its first tab is selected and its
 * fragment transaction is run, and then each income row opens the details screen. The test waits
 * for that screen's list to fill and expects one entry under today's shows and one under gifts.
 */
package com.landelia.doulan.kotlin.anchor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.LiveProfitDetailsActivity;
import com.landelia.doulan.kotlin.activity.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The live-income page's today and total rows list the day's shows and the gifts received, as the server holds them. */
@RunWith(RobolectricTestRunner.class)
public class LiveProfitDetailsTest extends AppTest {

    /**
     * Clicks the row, takes the intent it started, and builds the details screen from it. The wait
     * covers the empty view being hidden and the list having at least one row.
     */
    private static LiveProfitDetailsActivity open(MyWalletActivity w, int row) throws InterruptedException {
        w.findViewById(row).performClick();
        await(() -> shadowOf(w).peekNextStartedActivity() != null);
        Intent i = shadowOf(w).getNextStartedActivity();
        LiveProfitDetailsActivity a = Robolectric.buildActivity(LiveProfitDetailsActivity.class, i).setup().get();
        await(() -> a.findViewById(R.id.ll_empty).getVisibility() != View.VISIBLE && ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        return a;
    }

    @Test
    public void todayShowsAndGiftsAreListed() throws Exception {
        String fan = "13900000985", phone = "13800000985";
        signIn(fan);
        StubServer.grant(fan, 100);
        String id = signIn(phone);
        post(phone, "v4/zhibo/start_show", "show_title=t");
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=2&num=3");
        post(phone, "v4/zhibo/end_show", "");

        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Waiting for the balance text confirms the wallet's data has arrived before its rows are
        // used.
        await(() -> text(w, R.id.tv_diamond_count).equals("0"));
        w.findViewById(R.id.row1).performClick();
        // Runs the tab switch's fragment transaction now, so the rows it adds exist before they
        // are looked up.
        w.getSupportFragmentManager().executePendingTransactions();
        LiveProfitDetailsActivity today = open(w, R.id.rl_layout1);
        // One item is expected here: the single show.
        assertEquals(1, ((RecyclerView) today.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        LiveProfitDetailsActivity gifts = open(w, R.id.rl_layout2);
        // One item is expected here: the single gift record.
        assertEquals(1, ((RecyclerView) gifts.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
