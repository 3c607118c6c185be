/*
 * Gives the anchor 80 of gift 1 and then exchanges 2 yuan, so MyIncomeActivity lists two records.
 * Every row is created, bound and clicked. Of the two started intents, the one for
 * CommonIncomeActivity is kept; it must carry change_type 3 and show 2.00 paid and 20 diamonds
 * got. The same intent with relate_id 0 must close the screen.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.CommonIncomeActivity;
import com.landelia.doulan.kotlin.activity.MyIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** An exchange among my income's records opens its detail: the yuan paid and the diamonds got. */
@RunWith(RobolectricTestRunner.class)
public class CommonIncomeTest extends AppTest {

    @SuppressWarnings("unchecked")
    @Test
    public void exchangeRecordOpensItsDetail() throws Exception {
        loadConfig();
        String fan = "13900000961", phone = "13800000961";
        signIn(fan);
        StubServer.grant(fan, 80);
        String id = signIn(phone);
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=80");
        post(phone, "v4/user_wallet/wallet_exchange", "money=2");

        MyIncomeActivity a = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView_income);
        // Two records, the gift income and the exchange, must arrive before the rows are built.
        await(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            h.itemView.performClick();
        }
        // Intents are dequeued in click order, and the row order is not assumed: the second intent
        // is used if it is for CommonIncomeActivity, otherwise the first.
        Intent live = shadowOf(a).getNextStartedActivity(), ex = shadowOf(a).getNextStartedActivity();
        if (!CommonIncomeActivity.class.getName().equals(ex.getComponent().getClassName())) ex = live;
        assertEquals(CommonIncomeActivity.class.getName(), ex.getComponent().getClassName());
        assertEquals("3", ex.getStringExtra("change_type"));
        CommonIncomeActivity c = Robolectric.buildActivity(CommonIncomeActivity.class, ex).setup().get();
        // Exchanging 2 yuan shows as a negative amount, and the row below shows 20 diamonds got
        // for it.
        await(() -> text(c, R.id.tv_money).equals("-¥ 2.00"));
        assertEquals("兑换蓝钻", text(c, R.id.tv_start_one));
        assertEquals("20", text(c, R.id.tv_end_one));
        // A record the server does not hold closes the screen.
        CommonIncomeActivity gone = Robolectric.buildActivity(CommonIncomeActivity.class, new Intent(ex).putExtra("relate_id", "0")).setup().get();
        await(gone::isFinishing);
    }
}
