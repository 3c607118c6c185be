/*
 * Covers the diamond wallet. The balance screen shows the diamonds granted on the server. Its
 * recharge refuses an amount over the cap. A valid WeChat order reaches the WeChat SDK without
 * changing the server's balance. A second case taps the wallet's header button before its data
 * arrives and expects the balance screen to open anyway.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.MyWalletActivity;
import com.landelia.doulan.module.personalfunc.balance.MyBalanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The wallet shows the diamonds the server holds; a recharge order leaves them as they were (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest extends WalletTestBase {

    @Test
    public void walletShowsServerBalanceAndRechargeStaysUnpaid() throws Exception {
        String phone = "13800000201";
        signIn(phone);
        StubServer.grant(phone, 520);
        // MyWalletActivity's header button opens this screen (its layout has no frame_layout yet, see report).
        Intent next = new Intent(RuntimeEnvironment.getApplication(), MyBalanceActivity.class);
        MyBalanceActivity b = Robolectric.buildActivity(MyBalanceActivity.class, next).setup().get();
        // Waits until the 520 granted diamonds have come back from the server into tv_balance,
        // together with the value tv_money shows.
        await(() -> text(b, R.id.tv_balance).equals("520") && text(b, R.id.tv_money).equals("1"));
        ((EditText) b.findViewById(R.id.et_money)).setText("60000");
        // 60000 is above the 50000 yuan cap, so the Alipay tap stops at the toast. Idling the main
        // looper runs the posted work that shows it.
        b.findViewById(R.id.rl_zfb_pay).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("最大充值金额为50000元", ShadowToast.getTextOfLatestToast());
        ((EditText) b.findViewById(R.id.et_money)).setText("6");
        // rl_more_pay is tapped before the WeChat option, in the order a user reaches it.
        b.findViewById(R.id.rl_more_pay).performClick();
        b.findViewById(R.id.rl_wechat_pay).performClick();
        // The server took the order; the app hands its pay request to WeChat, which is not installed here.
        await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        // The order is never paid, so the server still holds the 520 granted diamonds.
        assertTrue(wallet, wallet.contains("\"user_balance\":\"520\""));
    }

    @Test
    public void headerButtonBeforeTheWalletLoadsOpensTheBalance() throws Exception {
        signIn("13800000202");
        // Building the activity sends the wallet request, but the click below comes before any
        // answer is processed.
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Tapped at once, before the wallet's answer has come.
        w.findViewById(R.id.rv_btn).performClick();
        // Even with no wallet data loaded, the header button must start MyBalanceActivity.
        assertEquals(MyBalanceActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }
}
