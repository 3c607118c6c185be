/*
 * Checks the old withdrawal screen end to end. It is opened with a 10.00 balance, as the income
 * screen passes one. The first submission must be refused because no account is bound. The account
 * is then bound through the server, the screen reopened, an empty amount refused and 3 submitted.
 * The server's wallet, the withdraw record's order number and the detail screen opened with that
 * number must all show the withdrawal.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.CashApplySuccessActivity;
import com.landelia.doulan.kotlin.activity.CashOldActivity;
import com.landelia.doulan.kotlin.activity.WithdrawalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A withdrawal needs a bound account and an amount; with both it is recorded and its detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest extends WalletTestBase {

    private static CashOldActivity open() throws InterruptedException {
        // As MyIncomeActivity's withdraw button opens it, with the usable income in yuan.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashOldActivity.class).putExtra("balance", "10.00");
        CashOldActivity a = Robolectric.buildActivity(CashOldActivity.class, intent).setup().get();
        // The amount field's hint is set once the screen has finished loading, so waiting for it
        // makes the screen ready for input.
        await(() -> ((EditText) a.findViewById(R.id.cash_edit)).getHint() != null);
        return a;
    }

    private static void commit(CashOldActivity a, String amount) {
        ((EditText) a.findViewById(R.id.cash_edit)).setText(amount);
        a.findViewById(R.id.commit_btn).performClick();
        // Idling the main looper runs the posted work, so any toast from the click exists before
        // it is asserted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void withdrawalWithBoundAccountIsRecorded() throws Exception {
        String phone = "13800000401";
        signInWithIncome(phone, 100);
        CashOldActivity a = open();
        commit(a, "3");
        // No withdrawal account is bound yet, so the app asks for one to be bound first
        // ("请先绑定提现方式").
        assertEquals("请先绑定提现方式", ShadowToast.getTextOfLatestToast());
        // The Alipay sign-in's answer binds the account (no Alipay app here).
        post(phone, "v4/orders/alipay_user_auth", "auth_code=A401");
        // The screen is reopened so it reads the newly bound Alipay account.
        a = open();
        assertTrue(text(a, R.id.account_info).startsWith("支付宝"));
        ((EditText) a.findViewById(R.id.cash_edit)).setText("3");
        // commit overwrites the field with the empty string, so the "3" typed just before is not
        // sent, and the app asks for an amount.
        commit(a, "");
        assertEquals("请输入的您要提现的金额", ShadowToast.getTextOfLatestToast());
        commit(a, "3");
        // a was reassigned above, so the lambda needs this separate, effectively final variable.
        CashOldActivity c = a;
        await(c::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CashApplySuccessActivity.class.getName(), next.getComponent().getClassName());
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        // Worked numbers: the 100 gift points give ¥10.00, and the 3.00 withdrawn leaves 7.00 of
        // live money, with 3.00 recorded as applied for.
        assertTrue(wallet, wallet.contains("\"live_money\":\"7.00\"") && wallet.contains("\"withdraw_apply\":\"3.00\""));
        // The withdraw record's order number is "W" followed by digits, and those digits are the
        // relate_id the detail screen is opened with.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"cash_ordersn\":\"W(\\d+)\"").matcher(post(phone, "v4/user_wallet/withdraw_record", ""));
        assertTrue(m.find());
        String id = m.group(1);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), WithdrawalDetailsActivity.class).putExtra("relate_id", id);
        WithdrawalDetailsActivity d = Robolectric.buildActivity(WithdrawalDetailsActivity.class, detail).setup().get();
        await(() -> text(d, R.id.tv_cash_ordersn).equals("W" + id));
        assertEquals("¥ 3.00", text(d, R.id.tv_get_money));
    }
}
