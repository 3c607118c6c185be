/*
 * Buys cars in the shop with diamonds the server granted. The shop is opened through the profile
 * list's "shop" item, and the test waits for the banner's three cars and the "no car" label. buy
 * binds a banner page by hand and confirms in the purchase dialog. The test tries a car the
 * balance cannot cover, then one it can, and checks the server's remaining diamonds and the car
 * label after a resume.
 */
package com.landelia.doulan.kotlin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.ShopActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalFunctionAdapter;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The shop sells the server's cars for diamonds; a car the balance cannot pay for is refused. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {

    /** Binds the car's page of the banner and taps its buy button, then the dialog's commit. */
    @SuppressWarnings("unchecked")
    private static void buy(ShopActivity a, int page) throws InterruptedException {
        // The banner's adapter is driven as a plain RecyclerView adapter: the page is created and
        // bound directly, so its buy button exists even if the page is not displayed.
        BannerViewPager<?> banner = a.findViewById(R.id.banner);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (Object) banner.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(banner, ad.getItemViewType(page));
        ad.bindViewHolder(h, page);
        h.itemView.findViewById(R.id.buy_btn).performClick();
        // The buy tap shows the confirmation dialog; its commit button sends the purchase.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.commit_btn).performClick();
    }

    @Test
    public void shopBuysCarsTheBalancePaysFor() throws Exception {
        String phone = "13800000931";
        signIn(phone);
        // Worked numbers: 1500 diamonds are granted, and the car on page 0 costs enough to leave
        // 500 after the purchase. The car on page 1 is more than the 1500 can pay.
        StubServer.grant(phone, 1500);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalFunctionItem item = new PersonalFunctionItem();
        item.type = "shop";
        // A profile item of type "shop" opens the shop; the intent it starts on the host is used
        // to build ShopActivity.
        new PersonalFunctionAdapter(host, new ArrayList<>()).new ItemClickListener(item).onClick(null);
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        ActivityController<ShopActivity> c = Robolectric.buildActivity(ShopActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ShopActivity a = c.get();
        BannerViewPager<?> banner = a.findViewById(R.id.banner);
        // Three cars come from the server, and the label shows the app's no-car text before any
        // purchase.
        await(() -> banner.getAdapter().getItemCount() == 3 && text(a, R.id.my_car).equals("我的座驾：暂无"));

        buy(a, 1);
        // Page 1's car costs more than the balance, so the app shows its insufficient-balance
        // toast ("余额不足").
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        buy(a, 0);
        // Page 0's purchase succeeds ("购买成功"), and the server then holds 1500 minus that price,
        // which is 500.
        await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        assertTrue(wallet, wallet.contains("\"user_balance\":\"500\""));
        // Pausing and resuming makes the screen reload the owned car, which the label then names.
        c.pause().resume();
        await(() -> text(a, R.id.my_car).equals("我的座驾：小黄车"));
        assertEquals(0, crashes.size());
    }
}
