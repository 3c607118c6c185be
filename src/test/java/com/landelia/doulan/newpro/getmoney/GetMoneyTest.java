/*
 * Follows a withdrawal from the amount screen through the Alipay account screen to the income list
 * and the withdrawal's state. WalletApi.reward funds the user first. The amount screen gets a
 * money extra of 100.00, and its max shortcut fills that amount. The account screen is rebuilt
 * after Alipay is bound through a direct server call. The server's monthly account list must
 * confirm the withdrawal. The list screen must then show one -100.00 row whose state has an order
 * starting with W.
 */
package com.landelia.doulan.newpro.getmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.get_money.CarryMoneyAmountActivity;
import com.landelia.doulan.newpro.module.get_money.GetMoneyActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.WalletApi;

/** Withdrawal: the amount, Alipay sign-in and the withdrawal; then the month's income list and the withdrawal's state. */
@RunWith(RobolectricTestRunner.class)
public class GetMoneyTest extends AppTest {

    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent i = shadowOf(from).getNextStartedActivity();
        // asSubclass throws ClassCastException if the started class is not an Activity, rather
        // than casting unchecked.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    @Test
    public void withdrawToAlipayThenSeeIt() throws Exception {
        loadConfig();
        String phone = "13822220151";
        signIn(phone);
        WalletApi.reward(phone, "20", 100);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CarryMoneyAmountActivity.open(host, new Intent().putExtra("money", "100.00"));
        Activity amount = next(host);
        // The hint must embed the money extra as passed, 100.00.
        assertEquals("本次可提现100.00元", ((EditText) amount.findViewById(R.id.et_amount)).getHint().toString());
        amount.findViewById(R.id.iv_btn_bg).performClick(); // nothing typed: stays
        // Returns null when nothing was started, so this proves the empty click opened no screen.
        assertNull(shadowOf(amount).getNextStartedActivity());
        amount.findViewById(R.id.tv_max_amount).performClick();
        amount.findViewById(R.id.iv_btn_bg).performClick();
        Activity account = next(amount);
        // The account screen must receive the amount the max shortcut filled in.
        assertEquals("100.00", text(account, R.id.tv_amount));
        await(() -> "添加支付宝账号以提现".equals(text(account, R.id.tv_btn_txt)));

        // Alipay's own sign-in can't run here: the account is bound as another client would, and the screen opened again.
        post(phone, "v4/orders/alipay_user_auth", "auth_code=A7788");
        account.finish();
        // The old screen is finished and a new one built from its intent, so the bound account is
        // read fresh at creation.
        Activity bound = Robolectric.buildActivity(account.getClass(), account.getIntent()).setup().get();
        await(() -> "提现".equals(text(bound, R.id.tv_btn_txt)) && !text(bound, R.id.tv_nick_ali).isEmpty()
                && bound.findViewById(R.id.tv_del_account).getVisibility() == View.VISIBLE);
        bound.findViewById(R.id.iv_btn_bg).performClick();
        // The month key is today's date as yyyy-MM, so the withdrawal must be listed under the
        // current month.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        await(() -> withdrawn(phone, month));

        GetMoneyActivity.start(host);
        Activity list = next(host);
        RecyclerView rows = list.findViewById(R.id.my_list);
        // Both the adapter count and the laid-out children are required, since the row is clicked
        // below as a child view.
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertEquals("-100.00", text(rows.getChildAt(0), R.id.tv_amount));
        rows.getChildAt(0).performClick();
        Activity state = next(list);
        await(() -> "100.00".equals(text(state, R.id.tv_tx_money)) && text(state, R.id.tv_tx_order).startsWith("W"));
    }

    /**
     * The test takes a change_type of "2" in the month's list as the withdrawal. Failures read as
     * false so the wait retries.
     */
    private static boolean withdrawn(String phone, String month) {
        try {
            return post(phone, "v4/zhibo/account_money_list", "date=" + month).contains("\"change_type\":\"2\"");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads a TextView under any view, so it works on list rows as well as screens. An id that is
     * not a TextView throws ClassCastException.
     */
    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }
}
