/*
 * Builds live income on the server: a fan is granted 100 and sends 100 of gift 1 to the anchor,
 * which MyWalletActivity shows as a 10.00 balance passed on to CashActivity. The first withdrawal
 * must divert to identity verification. The identity is then completed through the
 * user_face_certify and user_face_query posts. A fresh CashActivity leads to BindBankCardActivity,
 * and after the card is bound, a resume reloads the account list. A 3-yuan withdrawal then opens
 * WithdrawSuccessActivity and leaves 7.00 of live money with 3.00 applied.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.dialog.ChooseCashTypeDialog;
import com.landelia.doulan.kotlin.activity.BindBankCardActivity;
import com.landelia.doulan.kotlin.activity.CashActivity;
import com.landelia.doulan.kotlin.activity.MyWalletActivity;
import com.landelia.doulan.kotlin.activity.VerifyNewIdentificationActivity;
import com.landelia.doulan.kotlin.activity.WithdrawSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The live-income withdrawal: identity first, a bank card bound from the chooser, then the withdrawal is recorded. */
@RunWith(RobolectricTestRunner.class)
public class CashTest extends AppTest {

    /**
     * Waits until from has started something, then dequeues it, so each call consumes exactly one
     * started intent.
     */
    private static Intent opened(Activity from) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the account chooser and picks the bank card row. */
    @SuppressWarnings("unchecked")
    private static void chooseBankCard(CashActivity a) {
        // Idles the looper both after opening the chooser, so the dialog is attached before the
        // scan, and after the row click, so the click's posted effects run. Without a bound card
        // the click starts the binding screen; with one, it selects the card into account_info.
        a.findViewById(R.id.cash_type_layout).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ChooseCashTypeDialog) {
            RecyclerView rv = f.requireView().findViewById(R.id.recycler_view);
            RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
            for (int i = 0; i < ad.getItemCount(); i++) {
                RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
                ad.bindViewHolder(h, i);
                if (((TextView) h.itemView.findViewById(R.id.type_name)).getText().toString().equals("银行卡")) h.itemView.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void liveIncomeWithdrawalNeedsIdentityAndBankCard() throws Exception {
        String fan = "13900000921", phone = "13800000921";
        signIn(fan);
        StubServer.grant(fan, 100);
        String id = signIn(phone);
        // The anchor's id comes from signIn, so the gift reaches the signed-in anchor.
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=100");

        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The anchor's diamond count stays 0; the gift shows up as income instead.
        await(() -> text(w, R.id.tv_diamond_count).equals("0"));
        w.findViewById(R.id.row1).performClick();
        w.findViewById(R.id.rv_btn).performClick();
        Intent cash = opened(w);
        // 100 of gift 1 yields 10.00 yuan in the extra handed to the withdrawal screen.
        assertEquals("10.00", cash.getStringExtra("balance"));
        ActivityController<CashActivity> c = Robolectric.buildActivity(CashActivity.class, cash).setup();
        CashActivity a = c.get();
        EditText edit = a.findViewById(R.id.cash_edit);
        await(() -> "当前余额10.00元".equals(String.valueOf(edit.getHint())));
        edit.setText("3");
        a.findViewById(R.id.commit_btn).performClick();
        // Committing 3 while unverified must open the identity screen, not the withdrawal.
        assertEquals(VerifyNewIdentificationActivity.class.getName(), opened(a).getComponent().getClassName());

        // The identity is completed on the server instead of through the face-check screen. The
        // regex keeps only the certify_id value; if the key were missing, the whole response would
        // be posted as the id.
        String cert = post(phone, "v4/user/user_face_certify", "name=李四&id_no=110101199001011234");
        post(phone, "v4/user/user_face_query", "certify_id=" + cert.replaceAll(".*\"certify_id\":\"([^\"]+)\".*", "$1"));
        // c now points at the new controller, so the later pause and resume act on b.
        c = Robolectric.buildActivity(CashActivity.class, cash).setup();
        CashActivity b = c.get();
        await(b::getLoaded);
        chooseBankCard(b);
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class, opened(b)).setup().get();
        await(() -> text(bind, R.id.tv_name).equals("李四"));
        bind.findViewById(R.id.tv_btn).performClick();
        // Awaited because the empty-card toast may be posted asynchronously.
        await(() -> "银行卡不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_account)).setText("6222020200112233");
        ((EditText) bind.findViewById(R.id.et_bank_name)).setText("中国工商银行");
        ((EditText) bind.findViewById(R.id.et_bank_address)).setText("北京分行");
        bind.findViewById(R.id.tv_btn).performClick();
        await(bind::isFinishing);

        // Resuming makes b reload its account list, which now holds the bound card.
        c.pause().resume();
        // Two entries, the first with a non-empty account, show that the reloaded list includes
        // the card.
        await(() -> b.getCashType() != null && b.getCashType().getList().size() == 2 && !b.getCashType().getList().get(0).account.isEmpty());
        chooseBankCard(b);
        // The bank name, a full-width space, and the card number's last four digits, 2233 from
        // 6222020200112233.
        assertEquals("中国工商银行　(2233)", text(b, R.id.account_info));
        ((EditText) b.findViewById(R.id.cash_edit)).setText("3");
        b.findViewById(R.id.commit_btn).performClick();
        Intent done = opened(b);
        assertEquals(WithdrawSuccessActivity.class.getName(), done.getComponent().getClassName());
        WithdrawSuccessActivity s = Robolectric.buildActivity(WithdrawSuccessActivity.class, done).setup().get();
        // The success screen shows the amount with two decimals and the full card number.
        assertEquals("¥ 3.00", text(s, R.id.tv_money));
        assertEquals("银行卡 6222020200112233", text(s, R.id.tv_account));
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        // 10.00 − 3.00 = 7.00 remains as live money, and the 3.00 is held as an application.
        assertTrue(wallet, wallet.contains("\"live_money\":\"7.00\"") && wallet.contains("\"withdraw_apply\":\"3.00\""));
    }
}
