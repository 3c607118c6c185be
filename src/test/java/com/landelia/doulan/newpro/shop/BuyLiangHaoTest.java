/*
 * Buys a pretty number through the screen the router tag opens and checks the server's state after
 * each attempt. The number list is fetched with the query "520", its first entry goes in as the
 * serializable "data" extra, and the buy screen is built from the intent the router starts. A
 * first submit without funds must leave the screen open and the number on sale. After
 * StubServer.grant, a second submit on the same screen must finish it, remove the number from the
 * list and put it on the buyer's profile.
 */
package com.landelia.doulan.newpro.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoResponse;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A pretty number bought as the number list opens it (router BUYLIANGHAOACTIVITY with the number): refused without diamonds, then bought and no longer on sale. */
@RunWith(RobolectricTestRunner.class)
public class BuyLiangHaoTest extends AppTest {

    @Test
    public void refusedThenBought() throws Exception {
        loadConfig();
        String phone = "13822220101";
        signIn(phone);
        // Relies on the search returning at least one entry and on the first being 520520, which
        // the await below checks on screen.
        LiangHaoResponse list = new Gson().fromJson(post(phone, "v4/zhibo/haoma_list", "haoma=520"), LiangHaoResponse.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.build("BUYLIANGHAOACTIVITY").start(host, new Intent().putExtra("data", list.data.get(0)));
        Intent i = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> c = (Class<Activity>) Class.forName(i.getComponent().getClassName());
        Activity buy = Robolectric.buildActivity(c, i).setup().get();
        await(() -> "520520".equals(text(buy, R.id.tv_haoma)));

        buy.findViewById(R.id.tv_submit).performClick();
        // The refusal (code 501) opens the balance page; until it is in, an equal request would be dropped.
        await(() -> shadowOf(buy).peekNextStartedActivity() != null);
        // A refused purchase must not close the buy screen, so the same screen can be used for the
        // retry.
        assertFalse(buy.isFinishing());
        // The number must still be listed after the refusal.
        assertTrue(post(phone, "v4/zhibo/haoma_list", "").contains("520520"));

        // Credits the account before the retry; the second click reuses the screen and relies on
        // the wait above having let the first request finish.
        StubServer.grant(phone, 6000);
        buy.findViewById(R.id.tv_submit).performClick();
        // Success is seen as the buy screen finishing itself.
        await(buy::isFinishing);
        assertFalse(post(phone, "v4/zhibo/haoma_list", "").contains("520520"));
        // The profile JSON must now carry the bought number as liang_hao.
        assertTrue(post(phone, "v4/user/myself_info", "").contains("\"liang_hao\":\"520520\""));
    }
}
