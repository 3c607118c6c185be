/*
 * Turns a streamer's live income into diamonds. A fan's gifts give the income, and the wallet's
 * fragment opens the exchange screen. exchange taps the price row for an amount and confirms the
 * dialog. An amount above the income is refused. One yuan is exchanged, and the server's diamonds
 * and the exchange record screen are checked. Intents are taken with opened in the order the
 * screens start them.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.GetMoneyORGetDiamondActivity;
import com.landelia.doulan.kotlin.activity.MyWalletActivity;
import com.landelia.doulan.kotlin.activity.TransformDiamondsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Live income becomes diamonds in the offered steps; a step above the income is refused; the record lists it. */
@RunWith(RobolectricTestRunner.class)
public class TransformDiamondsTest extends AppTest {

    private static Intent opened(Activity from) throws InterruptedException {
        // Peeking waits without taking; the get then consumes the intent, so a later call only
        // sees activities started after this one.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the row offering this many yuan, then confirms the dialog. */
    @SuppressWarnings("unchecked")
    private static void exchange(TransformDiamondsActivity a, String yuan) {
        // Each position is bound into a fresh holder so its price can be read. Every row showing
        // "¥" followed by the amount is clicked, and then the latest dialog's confirm button is
        // tapped.
        RecyclerView rv = a.findViewById(R.id.rv_list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            if (((TextView) h.itemView.findViewById(R.id.tv_btn_price)).getText().toString().equals("¥" + yuan)) h.itemView.findViewById(R.id.rl_btn).performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
    }

    @Test
    public void liveIncomeBecomesDiamonds() throws Exception {
        String fan = "13900000951", phone = "13800000951";
        signIn(fan);
        StubServer.grant(fan, 100);
        String id = signIn(phone);
        // 100 gifts from the fan give the user ¥10.00 of live income and no diamonds yet.
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=100");

        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        await(() -> text(w, R.id.tv_diamond_count).equals("0"));
        w.findViewById(R.id.row1).performClick();
        // Tapping row1 switches fragments; running the pending transactions at once makes
        // rl_layout3 exist before it is looked up.
        w.getSupportFragmentManager().executePendingTransactions();
        w.findViewById(R.id.rl_layout3).performClick();
        Intent intent = opened(w);
        TransformDiamondsActivity a = Robolectric.buildActivity(TransformDiamondsActivity.class, intent).setup().get();
        // The exchange screen opens showing the ¥10.00 income.
        assertEquals("¥ 10.00", text(a, R.id.tv_money));
        await(() -> a.findViewById(R.id.rv_list) != null && ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter() != null);
        exchange(a, "50");
        // 50 yuan is more than the 10.00 income, so the exchange is refused with the app's
        // insufficient-income toast ("可兑换收益不足").
        await(() -> "可兑换收益不足".equals(ShadowToast.getTextOfLatestToast()));
        exchange(a, "1");
        // Exchanging 1 yuan leaves 10.00 - 1 = 9.00 of income and gives 10 diamonds on the server.
        await(() -> text(a, R.id.tv_money).equals("¥ 9.00"));
        assertTrue(post(phone, "v4/user_wallet/get_user_wallet", "").contains("\"user_balance\":\"10\""));

        a.findViewById(R.id.right_btn).performClick();
        GetMoneyORGetDiamondActivity r = Robolectric.buildActivity(GetMoneyORGetDiamondActivity.class, opened(a)).setup().get();
        // The record screen totals the single 1 yuan exchange and lists it as its only row; its
        // title is the exchange-record text ("兑换记录").
        await(() -> text(r, R.id.tv_all_money).equals("总累计：¥1.00") && ((RecyclerView) r.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        assertEquals("兑换记录", text(r, R.id.tv_title));
    }
}
