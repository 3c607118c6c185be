/*
 * Checks that back-office income adjustments appear in the anchor's income records and open their
 * own detail screens. A fan's gift, a subsidy of 3 and a clearing of 2 are set up, and the income
 * total is checked on the server. Each record row is then clicked, and the Intents this starts are
 * grouped by their "change_type" extra. Each detail screen is built from its Intent, and a subsidy
 * Intent given the clearing's id must close.
 */
package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.CommonIncomeActivity;
import com.landelia.doulan.kotlin.activity.MyIncomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.FamilyApi;
import stubs.server.StubServer;

/** The back office's subsidy and clearing are in my income's records and open their details; a record of the other kind closes. */
@RunWith(RobolectricTestRunner.class)
public class IncomeAdjustTest extends AppTest {

    /**
     * The adapter cast to a ViewHolder-typed one is unchecked, and the test needs it to call
     * createViewHolder and bindViewHolder.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void subsidyAndClearingOpenTheirDetails() throws Exception {
        loadConfig();
        String fan = "13900000981", phone = "13800000981";
        signIn(fan);
        StubServer.grant(fan, 80);
        String id = signIn(phone);
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=80");
        String sub = FamilyApi.adjust(phone, "5", 3, "新人补贴");
        String clear = FamilyApi.adjust(phone, "7", 2, "违规清除");
        // The total is checked through the server alone, before any screen is opened.
        assertTrue(post(phone, "v4/family_shower/shower_profit", "").contains("\"money\":\"9.00\""));

        MyIncomeActivity a = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView_income);
        await(() -> list.getAdapter().getItemCount() == 3);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Each row gets its own newly created and bound view holder, so the list never needs a
        // layout pass, and every click records a start on the activity.
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            h.itemView.performClick();
        }
        Map<String, Intent> byType = new HashMap<>();
        // Started Intents are drained into a map keyed by change_type. A later Intent of the same
        // type replaces an earlier one, and the loop ends when none is left.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) byType.put(i.getStringExtra("change_type"), i);

        CommonIncomeActivity s = Robolectric.buildActivity(CommonIncomeActivity.class, byType.get("5")).setup().get();
        await(() -> text(s, R.id.tv_money).equals("¥ 3.00"));
        // The serial label is the adjustment's id after a letter, e.g. "S4" for a subsidy with id
        // "4"; a clearing uses "C".
        assertEquals("S" + sub, text(s, R.id.tv_end_third));
        CommonIncomeActivity c = Robolectric.buildActivity(CommonIncomeActivity.class, byType.get("7")).setup().get();
        await(() -> text(c, R.id.tv_money).equals("-¥ 2.00"));
        assertEquals("违规清除", text(c, R.id.tv_end_second));
        assertEquals("C" + clear, text(c, R.id.tv_end_fourth));
        // The clearing's id given as a subsidy: the server holds no such subsidy and the screen closes.
        CommonIncomeActivity gone = Robolectric.buildActivity(CommonIncomeActivity.class, new Intent(byType.get("5")).putExtra("relate_id", clear)).setup().get();
        // The copied Intent keeps the subsidy's change_type but carries the clearing's relate_id;
        // finishing is awaited because it comes only after setup.
        await(gone::isFinishing);
    }
}
