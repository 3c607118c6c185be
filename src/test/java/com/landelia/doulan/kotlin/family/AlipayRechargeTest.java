/*
 * Checks that a recharge through Alipay's H5 page creates an order but moves no diamonds. The
 * wallet is loaded with a granted balance and its button opens the balance screen. There an amount
 * below the minimum is refused with a toast, and a valid amount starts a page whose URL is fetched
 * from the stub server. Pausing and resuming the same controller stands in for coming back from
 * that page, after which both the screen and the server must still show the first balance.
 */
package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.MyWalletActivity;
import com.landelia.doulan.module.personalfunc.balance.MyBalanceActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The wallet's recharge by Alipay (H5): the order is made and its pay page shows it unpaid; the diamonds stay as they were. */
@RunWith(RobolectricTestRunner.class)
public class AlipayRechargeTest extends AppTest {

    @Test
    public void alipayOrderStaysUnpaid() throws Exception {
        loadConfig();
        String phone = "13800000931";
        signIn(phone);
        StubServer.grant(phone, 300);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The wallet shows the granted 300 only after its own load, so the count is awaited before
        // the button is used.
        await(() -> text(wallet, R.id.tv_diamond_count).equals("300"));
        wallet.findViewById(R.id.rv_btn).performClick();
        // The balance screen is started directly by the click, so the start is taken without
        // waiting.
        Intent open = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MyBalanceActivity.class.getName(), open.getComponent().getClassName());
        // The controller is kept so that this same activity can be paused and resumed later.
        ActivityController<MyBalanceActivity> c = Robolectric.buildActivity(MyBalanceActivity.class, open).setup();
        MyBalanceActivity b = c.get();
        await(() -> text(b, R.id.tv_money).equals("1"));
        ((EditText) b.findViewById(R.id.et_money)).setText("0");
        b.findViewById(R.id.rl_zfb_pay).performClick();
        // Idling the main looper runs whatever the click posted before the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("最小充值金额为1元", ShadowToast.getTextOfLatestToast());

        ((EditText) b.findViewById(R.id.et_money)).setText("30");
        b.findViewById(R.id.rl_zfb_pay).performClick();
        await(() -> shadowOf(b).peekNextStartedActivity() != null);
        String url = shadowOf(b).getNextStartedActivity().getStringExtra("URL");
        // The "URL" extra must point at the stub server's pay page, so base plus the path prefix
        // is checked before the page is fetched over HTTP.
        assertTrue(url, url.startsWith(base + "h5/pay?orderid="));
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("¥30.00") && page.contains("未支付"));
        // Back from the pay page: the balance is read again and is unchanged.
        c.pause().resume();
        // Idling before the await lets the work queued by the pause and resume run.
        ShadowLooper.idleMainLooper();
        await(() -> text(b, R.id.tv_balance).equals("300"));
        assertTrue(post(phone, "v4/user_wallet/get_user_wallet", "").contains("\"user_balance\":\"300\""));
    }
}
