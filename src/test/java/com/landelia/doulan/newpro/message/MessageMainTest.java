/*
 * Checks the follow row of the message tab. A fan follows the user by room number. The tab, opened
 * through MessageNavigator, shows the follow text with a badge of 1. Tapping the row starts
 * PersonalListActivity on tab "1". Afterwards the server's count falls to 0, and a reopened tab
 * shows the row without a badge. followRow is looked up again on every use, because scrolling and
 * rebinding can give the position a different view.
 */
package com.landelia.doulan.newpro.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.message.MessageNavigator;
import com.landelia.doulan.newpro.module.tab_four.personal.activity.PersonalListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Tab three (MessageMainActivity, as MessageNavigator opens it): a new fan shows in the follow row with a badge; opening the row reads it. */
@RunWith(RobolectricTestRunner.class)
public class MessageMainTest extends AppTest {

    /** Row 2 of the message list (the follow row), scrolled into view. */
    private static View followRow(Activity a) {
        RecyclerView list = a.findViewById(R.id.listRV);
        // Position 2 may lie outside the first layout; scrolling and idling lay it out so that the
        // holder lookup can succeed, and null here means not yet.
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(2);
        return h == null ? null : h.itemView;
    }

    private static Activity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageNavigator.start(host);
        Intent i = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> c = (Class<Activity>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void newFanThenRead() throws Exception {
        loadConfig();
        String fan = "13822220051", me = "13822220052";
        signIn(fan);
        signIn(me);
        // The profile's usernumber is what add_follow takes as room_number.
        String number = post(me, "v4/user/myself_info", "").replaceAll("(?s).*?\"usernumber\":\"([^\"]*)\".*", "$1");
        post(fan, "v4/user/add_follow", "room_number=" + number);

        Activity tab = open();
        await(() -> followRow(tab) != null && text(followRow(tab), R.id.tv_content).contains("关注了你"));
        View badge = followRow(tab).findViewById(R.id.atv_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", text(followRow(tab), R.id.atv_num));
        followRow(tab).performClick();
        Intent fans = shadowOf(tab).getNextStartedActivity();
        assertEquals(PersonalListActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("1", fans.getStringExtra("select_tab"));

        // post throws checked exceptions, which this lambda turns into false so the wait keeps
        // polling. The tab is reopened only once the server shows the follow count read.
        await(() -> {
            try {
                return post(me, "v4/mine/message_list", "").contains("\"guanzhu\":{\"num\":\"0\"");
            } catch (Exception e) {
                return false;
            }
        });
        Activity again = open();
        // The reopened tab must still show the follow text, but with the badge gone.
        await(() -> followRow(again) != null && text(followRow(again), R.id.tv_content).contains("关注了你")
                && followRow(again).findViewById(R.id.atv_num).getVisibility() == View.GONE);
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
