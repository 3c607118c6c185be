/*
 * A fan gives one of gift 2 during one show by the signed-in anchor. The anchor centre must show
 * 10 for the day, and its arrow opens the detail screen, whose graphing fragment must count one
 * show of 10 and open that show's figures. Picking wheel item 2 must switch to a period with no
 * shows, where tapping the value opens nothing. The statistics tab's list must hold the single
 * show, and its row opens the same figures. Each screen is built from the intent the click
 * started, using ProfitRewardsTest's helpers.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.LiveCountDetailActivity;
import com.landelia.doulan.kotlin.activity.NewAnchorCenterActivity;
import com.landelia.doulan.kotlin.activity.NewAnchorCenterDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The anchor centre's data page charts the period's shows as the server holds them; each show opens its figures. */
@RunWith(RobolectricTestRunner.class)
public class AnchorDataTest extends AppTest {

    /**
     * Takes a View rather than an activity, so it can read inside the graphing fragment's root as
     * well as in an activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void periodShowsAndTheirFigures() throws Exception {
        String fan = "13900001104", phone = "13800001104";
        signIn(fan);
        StubServer.grant(fan, 100);
        String id = signIn(phone);
        post(phone, "v4/zhibo/start_show", "show_title=t");
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=2&num=1");
        post(phone, "v4/zhibo/end_show", "");

        NewAnchorCenterActivity center = Robolectric.buildActivity(NewAnchorCenterActivity.class).setup().get();
        // Today's page: the stars the day's show got.
        await(() -> center.findViewById(R.id.tv_income_gold) != null && text(center, R.id.tv_income_gold).equals("10"));
        center.findViewById(R.id.iv_arrow).performClick();
        // opened() waits for the arrow's start and takes its intent; open() builds the detail
        // screen from that intent.
        NewAnchorCenterDetailActivity d = ProfitRewardsTest.open(NewAnchorCenterDetailActivity.class, ProfitRewardsTest.opened(center));
        // The fragment's root is fetched once; the clicks and reads below all go through it.
        View g = d.getGraphingFragment().requireView();
        await(() -> text(g, R.id.tv_count).equals("累计开播1场") && text(g, R.id.tv_star_light).equals("10"));
        g.findViewById(R.id.receive_star_lightRL).performClick();
        assertEquals("10", text(g, R.id.tv_star_value));
        g.findViewById(R.id.tv_star_value).performClick();
        LiveCountDetailActivity c = ProfitRewardsTest.open(LiveCountDetailActivity.class, ProfitRewardsTest.opened(d));
        assertEquals("10", text(c, R.id.tv_star_value));
        assertEquals("1", text(c, R.id.tv_spend_count));

        // Last month had no shows.
        g.findViewById(R.id.changeTimeLL).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(2);
        picker.findViewById(R.id.tv_determine).performClick();
        await(() -> text(g, R.id.tv_count).equals("累计开播0场"));
        assertEquals("上个月数据", text(g, R.id.tv_query_time));
        g.findViewById(R.id.tv_star_value).performClick();
        // With no shows in the period, the value click starts nothing, so no intent is queued on
        // the detail screen.
        assertNull(shadowOf(d).getNextStartedActivity());

        // The statistics tab lists every show; a row opens the same figures.
        d.findViewById(R.id.tab2LL).performClick();
        // Runs the tab switch's fragment transaction now, so that
        // getLiveCountFragment().requireView() has a view.
        d.getSupportFragmentManager().executePendingTransactions();
        RecyclerView rv = d.getLiveCountFragment().requireView().findViewById(R.id.rv_list);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // row() binds a detached holder, so this click works only through the listener set during
        // binding.
        ProfitRewardsTest.row(rv, 0).findViewById(R.id.rv_bg).performClick();
        Intent i = ProfitRewardsTest.opened(d);
        assertEquals("10", text(ProfitRewardsTest.open(LiveCountDetailActivity.class, i), R.id.tv_star_value));
    }
}
