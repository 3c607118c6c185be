/*
 * Builds an income from a live show. A fan is granted balance, the anchor starts a show, the fan
 * sends gifts to the anchor, and ending the show returns the start time used in the order number.
 * The anchor's income list must hold one +3.00 row. Its state screen must show the credited
 * status, 30 points and an order made of L, the anchor id and that start time. A state screen
 * opened with a made-up id must show the not-found toast and leave the status empty.
 */
package com.landelia.doulan.newpro.getmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.get_money.CarryMoneyStateActivity;
import com.landelia.doulan.newpro.module.get_money.GetMoneyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The income list's show row opens the income's state: points, ratio, order and "credited"; an unknown record shows no state. */
@RunWith(RobolectricTestRunner.class)
public class IncomeStateTest extends AppTest {

    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    @Test
    public void showIncomeState() throws Exception {
        loadConfig();
        String anchor = "13822220161", fan = "13822220162";
        signIn(fan);
        StubServer.grant(fan, 100);
        String anchorId = signIn(anchor);
        post(anchor, "v4/zhibo/start_show", "show_title=t");
        // Three of gift 2 are sent; the single row below must then read +3.00 and its state 30
        // points.
        post(fan, "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=2&num=3");
        // starttime comes from the data object of end_show's reply and forms the tail of the order
        // checked below.
        String start = new JSONObject(post(anchor, "v4/zhibo/end_show", "")).getJSONObject("data").getString("starttime");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GetMoneyActivity.start(host);
        Activity list = next(host);
        RecyclerView rows = list.findViewById(R.id.my_list);
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertEquals("+3.00", text(rows.getChildAt(0), R.id.tv_amount));
        rows.getChildAt(0).performClick();
        Activity state = next(list);
        await(() -> "入账成功".equals(text(state, R.id.tv_status)));
        assertEquals("30", text(state, R.id.tv_sy_point));
        // The order is L, then the anchor's id, then the show's start time, joined with no
        // separator.
        assertEquals("L" + anchorId + start, text(state, R.id.tv_sy_order));

        // A record that is not the user's (here: a made-up id) leaves the state blank.
        Intent i = new Intent().putExtra("type", "1").putExtra("id", "1");
        CarryMoneyStateActivity.start(host, i);
        Activity wrong = next(host);
        await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The status must stay empty, since nothing loads for the unknown record.
        assertEquals("", text(wrong, R.id.tv_status));
    }

    private static String text(android.view.View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }
}
