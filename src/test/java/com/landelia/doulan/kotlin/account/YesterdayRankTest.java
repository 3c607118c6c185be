/*
 * Checks that the yesterday board on the rank page shows five rows when six users have received
 * gifts. Six users sign in, and a seventh is granted balance and sends one gift to each of them.
 * Clicking the board's control on the rank activity opens a dialog that fills in later, so the
 * test waits for row four before it checks row five.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The rank page's "yesterday" board (its own class: RankTest's board holds fewer than three). */
@RunWith(RobolectricTestRunner.class)
public class YesterdayRankTest extends AppTest {

    @Test
    public void sixAnchorsFillTheTopFive() throws Exception {
        loadConfig();
        String[] anchors = new String[6];
        // Appending i to the shared prefix gives six distinct phones, and each signIn returns the
        // id that the gift post targets.
        for (int i = 0; i < 6; i++) anchors[i] = signIn("1384444011" + i);
        signIn("13844440120");
        StubServer.grant("13844440120", 1000);
        for (String a : anchors) post("13844440120", "v4/zhibo/re_give_user", "touserid=" + a + "&giftid=3&num=1");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        rank.findViewById(R.id.rv_yesterday_rank).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        await(() -> d.findViewById(R.id.rl_item4).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_item5).getVisibility());
    }
}
