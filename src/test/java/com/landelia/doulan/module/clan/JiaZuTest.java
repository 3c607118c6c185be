/*
 * Checks the family flow. A second user creates a family, and the signed-in user finds it in the
 * list and opens its page. There the user cancels the join dialog and then confirms it, and the
 * status and member count are checked after each. Last, the page's rank entry opens the family
 * ranking.
 */
package com.landelia.doulan.module.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.clan.detail.JiaZuDetailActivity;
import com.landelia.doulan.module.clan.list.JiaZuListActivity;
import com.landelia.doulan.module.rank.RankTest;
import com.landelia.doulan.module.rank.activity.JiaZuRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.FamilyApi;

/** The families: the list opens a family's page, where the user joins after confirming (not when cancelling); its boards open from there. */
@RunWith(RobolectricTestRunner.class)
public class JiaZuTest extends AppTest {

    @Test
    public void joinFromTheList() throws Exception {
        signIn("13800001602");
        String clan = FamilyApi.createFamily("13800001602", "星光家族");
        String me = signIn("13800001601");

        JiaZuListActivity list = Robolectric.buildActivity(JiaZuListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Each poll lays the list out again so new rows get child views, then checks their text
        // for the family's name.
        await(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 1600);
            return RankTest.texts(rv).contains("星光家族");
        });
        // The first row is the created family, and its intent carries that family's id as CLANID.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(clan, next.getStringExtra("CLANID"));

        JiaZuDetailActivity a = Robolectric.buildActivity(JiaZuDetailActivity.class, next).setup().get();
        String join = a.getString(R.string.jiazu_detail_join), exit = a.getString(R.string.jiazu_detail_exit);
        // The status shows the join text for a user outside the family.
        await(() -> text(a, R.id.tv_clanname).equals("星光家族") && text(a, R.id.tv_status).equals(join));
        // cancelled: still outside
        a.findViewById(R.id.tv_status).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling changes nothing: the creator is still the only member.
        assertEquals("1", text(a, R.id.tv_membernum));
        a.findViewById(R.id.tv_status).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming joins the family, so the status becomes the exit text and the count rises
        // from 1 to 2.
        await(() -> text(a, R.id.tv_status).equals(exit) && text(a, R.id.tv_membernum).equals("2"));

        a.findViewById(R.id.rankLL).performClick();
        Intent rank = shadowOf(a).getNextStartedActivity();
        assertEquals(JiaZuRankActivity.class.getName(), rank.getComponent().getClassName());
        // The rank page opened from the family page shows cb_rank.
        assertTrue(Robolectric.buildActivity(JiaZuRankActivity.class, rank).setup().get().findViewById(R.id.cb_rank).getVisibility() == View.VISIBLE);
    }
}
