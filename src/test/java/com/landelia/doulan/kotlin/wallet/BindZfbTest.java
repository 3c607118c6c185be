/*
 * Opens CashActivity for live income, picks the Alipay row in ChooseCashTypeDialog, and expects
 * BIndZFBActivity to start. There, an empty submit must toast. An account typed into the field
 * found by its hint is then confirmed through a dialog, and the screen finishes. CashOldActivity,
 * opened afterwards, must show the bound account in account_info. The dialog's rows are created
 * and bound straight from its adapter, so the click does not depend on the list having laid out
 * its children.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.dialog.ChooseCashTypeDialog;
import com.landelia.doulan.kotlin.activity.BIndZFBActivity;
import com.landelia.doulan.kotlin.activity.CashActivity;
import com.landelia.doulan.kotlin.activity.CashOldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The withdrawal's Alipay row, unbound, opens the Alipay binding; the withdrawal then finds the account given. */
@RunWith(RobolectricTestRunner.class)
public class BindZfbTest extends AppTest {

    /** The shown text field whose hint is the given word. */
    private static TextView labelled(android.view.View v, String hint) {
        // Searches depth-first from v. It returns v if v is a shown TextView whose hint matches
        // exactly, otherwise the first match among the children in order, or null. String.valueOf
        // turns a null hint into "null", so a view without a hint never matches a real word.
        if (v instanceof TextView && v.isShown() && hint.equals(String.valueOf(((TextView) v).getHint()))) return (TextView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            TextView t = labelled(((android.view.ViewGroup) v).getChildAt(i), hint);
            if (t != null) return t;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void alipayAccountIsBound() throws Exception {
        String phone = "13800000925";
        signIn(phone);
        // As MyWalletActivity opens it for the live income.
        Intent cash = new Intent(RuntimeEnvironment.getApplication(), CashActivity.class).putExtra("type", "4").putExtra("balance", "0.00");
        CashActivity c = Robolectric.buildActivity(CashActivity.class, cash).setup().get();
        // Waits for the screen's load before opening the chooser, so the dialog has rows to show.
        await(c::getLoaded);
        c.findViewById(R.id.cash_type_layout).performClick();
        // Idling lets the dialog fragment be added before the fragment manager is scanned for it.
        ShadowLooper.idleMainLooper();
        for (Fragment f : c.getSupportFragmentManager().getFragments()) if (f instanceof ChooseCashTypeDialog) {
            RecyclerView rv = f.requireView().findViewById(R.id.recycler_view);
            RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
            for (int i = 0; i < ad.getItemCount(); i++) {
                // Each position gets a freshly created and bound holder. Only the row whose
                // type_name matches is clicked; every other row is bound but left alone.
                RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
                ad.bindViewHolder(h, i);
                if (((TextView) h.itemView.findViewById(R.id.type_name)).getText().toString().equals("支付宝")) h.itemView.performClick();
            }
        }
        // Read without waiting: the test expects the row click itself to start the binding screen.
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(BIndZFBActivity.class.getName(), next.getComponent().getClassName());
        BIndZFBActivity b = Robolectric.buildActivity(BIndZFBActivity.class, next).setup().get();
        b.findViewById(R.id.tv_btn).performClick();
        assertEquals("请前填写支付宝账号", ShadowToast.getTextOfLatestToast());
        // typed into the field the page words for the Alipay account
        labelled(b.getWindow().getDecorView(), "请输入支付宝账号").setText("zfb925@example.com");
        b.findViewById(R.id.tv_btn).performClick();
        // Submitting a filled field opens a confirmation dialog, and the binding is sent only
        // after tv_confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(b::isFinishing);
        // The withdrawal (as MyIncomeActivity's withdraw button opens it) finds the bound account.
        Intent old = new Intent(RuntimeEnvironment.getApplication(), CashOldActivity.class).putExtra("balance", "0.00");
        CashOldActivity o = Robolectric.buildActivity(CashOldActivity.class, old).setup().get();
        // The expected text is the method name, a full-width space, and the account in
        // parentheses.
        await(() -> "支付宝　(zfb925@example.com)".equals(text(o, R.id.account_info)));
    }
}
