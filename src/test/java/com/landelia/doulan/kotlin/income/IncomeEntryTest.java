/*
 * Reaches my income the way the personal list does: a profit-typed item's click listener runs on a
 * bare host activity, and the intent it starts builds the screen. With no income, withdraw and
 * exchange must only toast their minimums. After gifts, an account bind and a withdrawal, the
 * screen must list two records. An exchange through the exchange screen, whose result is handed
 * back by hand, must then show a lower total and three records. The withdrawal row opens its
 * detail, and a relate id of "0" closes that screen.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.ExchangeDiamandsActivity;
import com.landelia.doulan.kotlin.activity.MyIncomeActivity;
import com.landelia.doulan.kotlin.activity.WithdrawalDetailsActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalFunctionAdapter;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** My income from the personal list: too little income is neither withdrawn nor exchanged; an exchange made from it is shown on return; a withdrawal row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class IncomeEntryTest extends AppTest {

    /**
     * The adapter is given an empty list because only the item passed to ItemClickListener drives
     * the click. The controller is returned so that callers can tear the screen down.
     */
    private static ActivityController<MyIncomeActivity> openIncome() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalFunctionItem item = new PersonalFunctionItem();
        item.type = "profit";
        new PersonalFunctionAdapter(host, new ArrayList<>()).new ItemClickListener(item).onClick(null);
        return Robolectric.buildActivity(MyIncomeActivity.class, ProfitRewardsTest.opened(host)).setup();
    }

    @Test
    public void incomeWithdrawExchangeAndDetail() throws Exception {
        loadConfig();
        String fan = "13900001161", phone = "13800001161";
        signIn(fan);
        StubServer.grant(fan, 100);
        String id = signIn(phone);

        ActivityController<MyIncomeActivity> c = openIncome();
        MyIncomeActivity empty = c.get();
        // The balance getter is polled rather than a view; the literal is on the left, so a null
        // balance just keeps the poll going.
        await(() -> "0.00".equals(empty.getBalance()));
        empty.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("满1元即可提现", ShadowToast.getTextOfLatestToast());
        empty.findViewById(R.id.tv_exchange).performClick();
        assertEquals("满0.1元即可兑换", ShadowToast.getTextOfLatestToast());
        // The empty screen is torn down before the funded one is opened from a new host.
        c.pause().stop().destroy();

        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=100");
        post(phone, "v4/orders/alipay_user_auth", "auth_code=A1161");
        post(phone, "v4/user_wallet/wallet_withdraw", "money=3");
        MyIncomeActivity m = openIncome().get();
        RecyclerView list = m.findViewById(R.id.recyclerView_income);
        // 100 of gift 1 less the withdrawal of 3 leaves 7.00, so the gifts gave 10.00, which is
        // 0.10 each.
        await(() -> text(m, R.id.tv_sum).equals("7.00") && list.getAdapter().getItemCount() == 2);
        m.findViewById(R.id.tv_exchange).performClick();
        Intent ex = ProfitRewardsTest.opened(m);
        // The exchange intent carries the balance as a string extra equal to the shown total.
        assertEquals("7.00", ex.getStringExtra("balance"));
        ActivityController<ExchangeDiamandsActivity> e = Robolectric.buildActivity(ExchangeDiamandsActivity.class, ex).setup();
        ((EditText) e.get().findViewById(R.id.exchange_edit)).setText("20");
        e.get().findViewById(R.id.commit_btn).performClick();
        await(e.get()::isFinishing);
        // The exchange screen's result, handed back as the system would: my income reloads its total and records.
        shadowOf(m).receiveResult(ex, shadowOf(e.get()).getResultCode(), null);
        await(() -> text(m, R.id.tv_sum).equals("5.00") && list.getAdapter().getItemCount() == 3);

        // Every bound row is checked, and each row named as a withdrawal is clicked; opened() then
        // takes the first intent started.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = ProfitRewardsTest.row(list, i);
            if (((TextView) row.findViewById(R.id.tv_change_name)).getText().toString().equals("提现")) row.performClick();
        }
        Intent detail = ProfitRewardsTest.opened(m);
        WithdrawalDetailsActivity d = ProfitRewardsTest.open(WithdrawalDetailsActivity.class, detail);
        await(() -> text(d, R.id.tv_money).equals("-¥ 3.00"));
        // The expected account text joins the payment label with the nickname read from UserCache
        // at assertion time.
        assertEquals("支付宝 " + UserCache.getInstance().getCache().user_info.nickname, text(d, R.id.tv_account));
        // A record the server does not hold closes the screen.
        WithdrawalDetailsActivity gone = ProfitRewardsTest.open(WithdrawalDetailsActivity.class, new Intent(detail).putExtra("relate_id", "0"));
        await(gone::isFinishing);
    }
}
