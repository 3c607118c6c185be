/*
 * A fan's fifty of gift 1 give the signed-in anchor 5.00 in my profit. The exchange screen lists
 * five steps. The ten-yuan step asks for 100 diamonds and is refused with a toast, keeping the
 * balance; the one-yuan step asks for 10 and leaves 4.00. The wallet reply must then hold 10
 * diamonds and 4.00 live money. My profit, paused and resumed through its controller, must show
 * 4.00.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.MyProfitActivity;
import com.landelia.doulan.kotlin.activity.MyProfitExchangeDiamondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** My profit's exchange to diamonds: a step above the income is refused; a step within it is exchanged and my profit shows what is left. */
@RunWith(RobolectricTestRunner.class)
public class ProfitExchangeTest extends AppTest {

    /** Taps the step of this many yuan and confirms the dialog; returns the dialog's question. */
    private static String exchange(MyProfitExchangeDiamondActivity ex, RecyclerView rv, String yuan) {
        // Every row is bound and checked, so each matching row is clicked. The step text uses the
        // full-width yen sign, unlike other screens. If nothing matches, the latest dialog is not
        // the confirmation and the read below fails.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = ProfitRewardsTest.row(rv, i);
            if (((TextView) row.findViewById(R.id.tv_money)).getText().toString().equals("￥" + yuan)) row.findViewById(R.id.rl_parent).performClick();
        }
        Dialog d = ShadowDialog.getLatestDialog();
        String question = ((TextView) d.findViewById(R.id.tv_tips)).getText().toString();
        d.findViewById(R.id.tv_determine).performClick();
        return question;
    }

    @Test
    public void profitExchangesStepsWithinIncome() throws Exception {
        String fan = "13900001163", phone = "13800001163";
        signIn(fan);
        StubServer.grant(fan, 50);
        String id = signIn(phone);
        // 50 of gift 1 at 0.10 each give 5.00, the same rate as 100 giving 10.00 in
        // IncomeEntryTest.
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=50");

        ActivityController<MyProfitActivity> c = Robolectric.buildActivity(MyProfitActivity.class).setup();
        MyProfitActivity a = c.get();
        await(() -> text(a, R.id.tv_money).equals("5.00"));
        a.findViewById(R.id.tv_transform_diamond).performClick();
        MyProfitExchangeDiamondActivity ex = ProfitRewardsTest.open(MyProfitExchangeDiamondActivity.class, ProfitRewardsTest.opened(a));
        assertEquals("￥5.00", text(ex, R.id.tv_balance));
        RecyclerView rv = ex.findViewById(R.id.exchange_list);
        await(() -> rv.getAdapter().getItemCount() == 5);

        // A ten-yuan step asks for 100 diamonds, which is 10 per yuan, and 10 is more than the
        // 5.00 held.
        assertEquals("确定要兑换100蓝钻吗？", exchange(ex, rv, "10"));
        // The refusal toast is polled for rather than read at once, and the balance is checked
        // only after it has appeared.
        await(() -> "可兑换收益不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("￥5.00", text(ex, R.id.tv_balance));
        assertEquals("确定要兑换10蓝钻吗？", exchange(ex, rv, "1"));
        // 5.00 less the one-yuan step leaves ¥4.00, and the account gets 10 diamonds.
        await(() -> text(ex, R.id.tv_balance).equals("￥4.00"));
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        assertTrue(wallet, wallet.contains("\"user_balance\":\"10\"") && wallet.contains("\"live_money\":\"4.00\""));
        // Back on my profit, which reloads its income when shown again.
        c.pause().resume();
        await(() -> text(a, R.id.tv_money).equals("4.00"));
    }
}
