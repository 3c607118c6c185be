/*
 * Gives an anchor gift income from a fan and binds an Alipay account, then withdraws twice through
 * two different screens. The newer withdrawal screen needs a chosen account type and an amount
 * before its confirm dialog appears, and it then opens the detail screen, whose fields must match
 * the server's record. A detail id the server does not know shows the answer's code as a toast.
 * The older cash screen opens the applied screen directly, and the wallet's pending sum then
 * covers both withdrawals.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.dialog.ChooseCashTypeDialog;
import com.landelia.doulan.kotlin.activity.CashApplySuccessActivity;
import com.landelia.doulan.kotlin.activity.CashOldActivity;
import com.landelia.doulan.kotlin.activity.WithdrawalActivity;
import com.landelia.doulan.kotlin.activity.WithdrawalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A withdrawal's detail and the applied screen show what the server recorded for it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDetailTest extends AppTest {

    @Test
    public void withdrawalDetailShowsTheApplication() throws Exception {
        String fan = "13900001106", phone = "13800001106";
        signIn(fan);
        StubServer.grant(fan, 100);
        String id = signIn(phone);
        // The fan's gift becomes the anchor's income, which the 3 and 2 withdrawals below draw on.
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=100");
        // Binding with this auth code is why the account later reads "支付宝 A1106".
        post(phone, "v4/orders/alipay_user_auth", "auth_code=A1106");

        // As my profit opens it for a verified user.
        WithdrawalActivity w = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // The screen's cash type must be loaded before the title row is clicked to open the
        // chooser.
        await(() -> w.getCashType() != null);
        w.findViewById(R.id.titleRL).performClick();
        // Idling the main looper lets the chooser dialog fragment attach, so getFragments can see
        // it.
        ShadowLooper.idleMainLooper();
        // Clicks every row named 支付宝 in the type chooser; rows are reached through the same row
        // helper used for other lists.
        for (Fragment f : w.getSupportFragmentManager().getFragments()) if (f instanceof ChooseCashTypeDialog) {
            RecyclerView rv = f.requireView().findViewById(R.id.recycler_view);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                android.view.View row = ProfitRewardsTest.row(rv, i);
                if (((TextView) row.findViewById(R.id.type_name)).getText().toString().equals("支付宝")) row.performClick();
            }
        }
        w.findViewById(R.id.tv_withdraw).performClick();
        // With the amount still empty, the withdraw click only shows a toast and opens no dialog.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.et_money)).setText("3");
        w.findViewById(R.id.tv_withdraw).performClick();
        // The confirm is on the latest dialog; confirming sends the application and starts the
        // detail screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        WithdrawalDetailActivity d = ProfitRewardsTest.open(WithdrawalDetailActivity.class, ProfitRewardsTest.opened(w));
        // An amount of 3 is shown with two decimals, "¥ 3.00", both as the amount and as the money
        // received.
        await(() -> text(d, R.id.tv_money).equals("¥ 3.00"));
        assertEquals("支付宝 A1106", text(d, R.id.account));
        assertEquals("¥ 3.00", text(d, R.id.tv_get_money));
        assertTrue(text(d, R.id.pre_time).startsWith("预计 "));
        // An id the server does not know: its answer's code is shown.
        ProfitRewardsTest.open(WithdrawalDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawalDetailActivity.class).putExtra("id", "1"));
        // The server does not know id "1", so the toast is its answer's code, 400.
        await(() -> "400".equals(ShadowToast.getTextOfLatestToast()));

        // The older withdraw screen opens the applied screen with the server's answer.
        CashOldActivity c = ProfitRewardsTest.open(CashOldActivity.class, new Intent(RuntimeEnvironment.getApplication(), CashOldActivity.class).putExtra("balance", "7.00"));
        await(() -> text(c, R.id.account_info).startsWith("支付宝"));
        ((EditText) c.findViewById(R.id.cash_edit)).setText("2");
        c.findViewById(R.id.commit_btn).performClick();
        CashApplySuccessActivity s = ProfitRewardsTest.open(CashApplySuccessActivity.class, ProfitRewardsTest.opened(c));
        assertEquals("¥ 2.00", text(s, R.id.tv_money));
        assertTrue(text(s, R.id.account).startsWith("支付宝 ("));
        assertTrue(text(s, R.id.pre_time).startsWith("预计 "));
        // withdraw_apply sums both applications: 3 + 2 = 5.00.
        assertTrue(post(phone, "v4/user_wallet/get_user_wallet", "").contains("\"withdraw_apply\":\"5.00\""));
    }
}
