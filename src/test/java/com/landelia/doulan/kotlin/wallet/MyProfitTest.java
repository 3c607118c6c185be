/*
 * Drives the profit screen from a real history: gift income, an exchange, and a withdrawal to a
 * bound Alipay account. It then checks the header sum, the row count, the verification prompt on
 * withdraw, and the two detail screens the rows open. opened waits for and takes each started
 * intent. clickRow binds the rows itself and clicks the one whose type name matches. header reads
 * the screen's own views, skipping the list rows. Each detail intent is consumed before the next
 * row is clicked, so the order of clicks matters.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.dialog.VerifyTipDialog;
import com.landelia.doulan.kotlin.activity.CashDetailActivity;
import com.landelia.doulan.kotlin.activity.MyProfitActivity;
import com.landelia.doulan.kotlin.activity.MyProfitExchangeDiamondDetailActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalFunctionAdapter;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** My profit shows the income the server holds and its changes; each change opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitTest extends AppTest {

    private static Intent opened(Activity from) throws InterruptedException {
        // Peeking waits without taking the intent; the get below then consumes it, so the next
        // call sees only the activity started after this one.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen's own view with this id (rows of the list reuse some ids). */
    private static String header(RecyclerView rv, int id) {
        // Only the direct children of the list's parent are searched, so a row inside the
        // RecyclerView that reuses the id never matches; null comes back when no such child
        // exists.
        ViewGroup root = (ViewGroup) rv.getParent();
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i).getId() == id) return ((TextView) root.getChildAt(i)).getText().toString();
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Intent clickRow(MyProfitActivity a, RecyclerView rv, String name) throws InterruptedException {
        // Rows are bound by hand into fresh holders, one per position, so every row can be
        // searched whether or not it is laid out on screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            // Every row whose type name matches is clicked, not just the first; the started
            // activity is then awaited through opened.
            if (((TextView) h.itemView.findViewById(R.id.tv_type_name)).getText().toString().equals(name)) h.itemView.findViewById(R.id.itemRL).performClick();
        }
        return opened(a);
    }

    @Test
    public void profitShowsIncomeChangesAndTheirDetails() throws Exception {
        String fan = "13900000911", phone = "13800000911";
        signIn(fan);
        StubServer.grant(fan, 100);
        String id = signIn(phone);
        // Worked numbers: 100 gifts give ¥10.00, the exchange takes 2 and the withdrawal 3,
        // leaving the 5.00 the header must show. The three changes are the list's three rows.
        // Binding the Alipay account with auth code A911 comes before the withdrawal, which
        // refuses an unbound account.
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=100");
        post(phone, "v4/user_wallet/wallet_exchange", "money=2");
        post(phone, "v4/orders/alipay_user_auth", "auth_code=A911");
        post(phone, "v4/user_wallet/wallet_withdraw", "money=3");

        // A bare activity hosts the profile list's adapter, so the intent its click starts can be
        // read back from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalFunctionItem item = new PersonalFunctionItem();
        item.type = "item";
        // An item of type "item" is the row that opens MyProfitActivity; the intent it starts is
        // then used to build that screen.
        new PersonalFunctionAdapter(host, new ArrayList<>()).new ItemClickListener(item).onClick(null);
        MyProfitActivity a = Robolectric.buildActivity(MyProfitActivity.class, opened(host)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        await(() -> header(rv, R.id.tv_money).equals("5.00") && rv.getAdapter().getItemCount() == 3);
        // Not verified yet: withdrawing asks for identity verification first.
        a.findViewById(R.id.tv_withdraw).performClick();
        // Waits until the verification tip dialog is the latest dialog shown, as the unverified
        // user's withdraw tap requires.
        await(() -> ShadowDialog.getLatestDialog() instanceof VerifyTipDialog);

        // The withdraw row ("提现") must open CashDetailActivity, which shows the 3.00 taken out and
        // the account bound with code A911.
        Intent cash = clickRow(a, rv, "提现");
        assertEquals(CashDetailActivity.class.getName(), cash.getComponent().getClassName());
        CashDetailActivity c = Robolectric.buildActivity(CashDetailActivity.class, cash).setup().get();
        await(() -> text(c, R.id.tv_money).equals("-\u00A5 3.00"));
        assertEquals("支付宝 (A911)", text(c, R.id.account));

        // The exchange row opens its own detail: the 2 yuan exchanged show as minus ¥2.00 and 20
        // diamonds, the same ten diamonds per yuan that TransformDiamondsTest finds.
        Intent ex = clickRow(a, rv, "兑换蓝钻");
        assertEquals(MyProfitExchangeDiamondDetailActivity.class.getName(), ex.getComponent().getClassName());
        MyProfitExchangeDiamondDetailActivity e = Robolectric.buildActivity(MyProfitExchangeDiamondDetailActivity.class, ex).setup().get();
        await(() -> text(e, R.id.tv_balance).equals("-￥2.00"));
        assertEquals("20钻", text(e, R.id.tv_diamond));
        assertTrue(crashes.isEmpty());
    }
}
