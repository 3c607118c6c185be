/*
 * Gives an anchor income from a fan's gift, completes the face certify/query pair, binds Alipay,
 * and withdraws 3 through the wallet. The cash screen refuses to commit without a chosen method.
 * Otherwise it starts the success screen and finishes with a result, which the test hands back to
 * the wallet by hand; the wallet then shows 7.00. A second visit passes that balance on, and the
 * records screen reached from it lists the single 3.00 withdrawal as under review.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.dialog.ChooseCashTypeDialog;
import com.landelia.doulan.kotlin.activity.CashActivity;
import com.landelia.doulan.kotlin.activity.GetMoneyORGetDiamondActivity;
import com.landelia.doulan.kotlin.activity.MyWalletActivity;
import com.landelia.doulan.kotlin.activity.WithdrawSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A live-income withdrawal needs a chosen account; once made, the wallet shows what is left and the withdrawal records list it under review. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordTest extends AppTest {

    @Test
    public void withdrawalUpdatesWalletAndRecords() throws Exception {
        String fan = "13900001162", phone = "13800001162";
        signIn(fan);
        StubServer.grant(fan, 100);
        String id = signIn(phone);
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=100");
        String cert = post(phone, "v4/user/user_face_certify", "name=王五&id_no=110101199001011162");
        // The certify answer carries a certify_id, which a regex pulls out and passes to the
        // query, so verification is complete before withdrawing.
        post(phone, "v4/user/user_face_query", "certify_id=" + cert.replaceAll(".*\"certify_id\":\"([^\"]+)\".*", "$1"));
        post(phone, "v4/orders/alipay_user_auth", "auth_code=A1162");

        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Awaiting 0 makes sure the wallet's first load is done before row1 is clicked.
        await(() -> text(w, R.id.tv_diamond_count).equals("0"));
        w.findViewById(R.id.row1).performClick();
        w.findViewById(R.id.rv_btn).performClick();
        // This intent is kept because receiveResult later needs the very request the wallet
        // started.
        Intent cash = ProfitRewardsTest.opened(w);
        CashActivity c = ProfitRewardsTest.open(CashActivity.class, cash);
        // Waits until the cash screen reports it has loaded before typing the amount.
        await(c::getLoaded);
        ((EditText) c.findViewById(R.id.cash_edit)).setText("3");
        c.findViewById(R.id.commit_btn).performClick();
        // A commit without a method shows a toast and starts nothing.
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.cash_type_layout).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : c.getSupportFragmentManager().getFragments()) if (f instanceof ChooseCashTypeDialog) {
            RecyclerView rv = f.requireView().findViewById(R.id.recycler_view);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                View row = ProfitRewardsTest.row(rv, i);
                if (((TextView) row.findViewById(R.id.type_name)).getText().toString().equals("支付宝")) row.performClick();
            }
        }
        // The account line is the method, a full-width space, then the bound code in brackets.
        assertEquals("支付宝　(A1162)", text(c, R.id.account_info));
        c.findViewById(R.id.commit_btn).performClick();
        assertEquals(WithdrawSuccessActivity.class.getName(), ProfitRewardsTest.opened(c).getComponent().getClassName());
        // The cash screen finishes itself after starting the success screen, and its result is
        // read only after that.
        await(c::isFinishing);
        // The withdrawal screen's result, handed back as the system would: the wallet shows the income left.
        shadowOf(w).receiveResult(cash, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // The handed-back result updates the count to what is left, 7.00 after the 3 withdrawn.
        assertEquals("7.00", text(w, R.id.tv_diamond_count));

        w.findViewById(R.id.rv_btn).performClick();
        Intent again = ProfitRewardsTest.opened(w);
        // The wallet passes the new balance to the next cash screen as a string extra.
        assertEquals("7.00", again.getStringExtra("balance"));
        CashActivity c2 = ProfitRewardsTest.open(CashActivity.class, again);
        c2.findViewById(R.id.right_btn).performClick();
        // The cash screen's right button opens the records screen.
        GetMoneyORGetDiamondActivity r = ProfitRewardsTest.open(GetMoneyORGetDiamondActivity.class, ProfitRewardsTest.opened(c2));
        RecyclerView list = r.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("提现记录", text(r, R.id.tv_title));
        // The total covers just the one 3.00 withdrawal, and here there is no space after ¥,
        // unlike on the detail screens.
        assertEquals("总累计：¥3.00", text(r, R.id.tv_all_money));
        View row = ProfitRewardsTest.row(list, 0);
        assertEquals("¥3.00", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_detail)).getText().toString());
    }
}
