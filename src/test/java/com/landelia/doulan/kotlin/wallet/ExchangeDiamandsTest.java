/*
 * Tests ExchangeDiamandsActivity against the stub server's wallet. A user is given income, the
 * screen is opened with the usable income in yuan as the "balance" extra, and amounts are typed
 * into its field. The field clears an amount above what the balance allows. An accepted amount is
 * exchanged on commit, and both balances are then checked on the server and on the screen.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.ExchangeDiamandsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Income exchanged to diamonds moves both balances on the server; a too large amount is not taken. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeDiamandsTest extends WalletTestBase {

    @Test
    public void exchangeMovesIncomeToDiamonds() throws Exception {
        String phone = "13800000301";
        signInWithIncome(phone, 50);
        // Income of 50 shows on the server as 5.00 yuan of live money.
        assertTrue(post(phone, "v4/user_wallet/get_user_wallet", "").contains("\"live_money\":\"5.00\""));
        // As MyIncomeActivity opens it, with the usable income in yuan.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeDiamandsActivity.class).putExtra("balance", "5.00");
        ExchangeDiamandsActivity a = Robolectric.buildActivity(ExchangeDiamandsActivity.class, intent).setup().get();
        EditText edit = a.findViewById(R.id.exchange_edit);
        edit.setText("600");
        // 5.00 yuan allows at most 50 diamonds, so 600 is removed from the field at once.
        assertEquals("", edit.getText().toString());
        a.findViewById(R.id.commit_btn).performClick();
        // No state change can be awaited here, so a fixed pause and a looper idle give any reply
        // time to arrive before checking that the screen stayed open.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(!a.isFinishing());
        edit.setText("20");
        a.findViewById(R.id.commit_btn).performClick();
        await(a::isFinishing);
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        // At 50 diamonds for 5.00, 20 diamonds cost 2.00, leaving 3.00 of the 5.00.
        assertTrue(wallet, wallet.contains("\"user_balance\":\"20\"") && wallet.contains("\"live_money\":\"3.00\""));
        // The screen's own balance shows the same 3.00 the server holds after the exchange.
        assertEquals("3.00", text(a, R.id.tv_balance));
    }

    @Test
    public void aDigitTypedBeforeTheAmountIsJudgedOnTheWholeAmount() throws Exception {
        signIn("13800000302");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeDiamandsActivity.class).putExtra("balance", "5.00");
        EditText edit = Robolectric.buildActivity(ExchangeDiamandsActivity.class, intent).setup().get().findViewById(R.id.exchange_edit);
        edit.setText("5");
        edit.getText().insert(0, "1"); // 15, of at most 50
        assertEquals("15", edit.getText().toString());
    }
}
