/*
 * Two fans with granted balances send the same gift to one anchor, one sending 1 and the other 5.
 * PersonalRankActivity, started with no room, then shows the overall lists. On the anchors list,
 * the anchor comes first in the single top-three row. Switching to the tycoon tab puts the larger
 * giver first and the smaller second, and leaves the third slot empty. nick signs a user in and
 * reads the nickname from UserCache; row and text come from MyBagTest.
 */
package com.landelia.doulan.newpro.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.rank.activity.PersonalRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The personal rankings (no room given: the overall lists): anchors by gifts received, then users by diamonds spent; the top three share the first row. */
@RunWith(RobolectricTestRunner.class)
public class PersonalRankTest extends AppTest {

    private static String nick(String phone) throws Exception {
        // UserCache is read right after signIn, so it yields the nickname of the user just signed
        // in.
        signIn(phone);
        return UserCache.getInstance().getCache().user_info.nickname;
    }

    @Test
    public void starsThenTycoons() throws Exception {
        loadConfig();
        String anchor = nick("13822220171"), small = nick("13822220172"), big = nick("13822220173");
        // Without (?s), the dot does not cross line breaks, so this extraction relies on the
        // response body being on one line.
        String anchorId = post("13822220171", "v4/user/myself_info", "").replaceAll(".*?\"userid\":\"(\\d+)\".*", "$1");
        for (String[] fan : new String[][]{{"13822220172", "1"}, {"13822220173", "5"}}) {
            StubServer.grant(fan[0], 100000);
            post(fan[0], "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=1&num=" + fan[1]);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalRankActivity.startFrom(host, null);
        Intent i = shadowOf(host).getNextStartedActivity();
        Activity rank = Robolectric.buildActivity(PersonalRankActivity.class, i).setup().get();
        RecyclerView rows = rank.findViewById(R.id.rv_list);
        // Both tabs share one rv_list, so the tycoon wait below must also check the name to tell
        // new data from old.
        await(() -> rows.getAdapter().getItemCount() == 1 && anchor.equals(MyBagTest.text(MyBagTest.row(rows, 0), R.id.tv_name1)));

        rank.findViewById(R.id.tv_tycoon_tab).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1 && big.equals(MyBagTest.text(MyBagTest.row(rows, 0), R.id.tv_name1)));
        View top = MyBagTest.row(rows, 0);
        assertEquals(small, MyBagTest.text(top, R.id.tv_name2));
        // The third slot stays empty, so only users who gave are ranked.
        assertEquals("", MyBagTest.text(top, R.id.tv_name3)); // the anchor gave nothing: not listed
    }
}
