/*
 * Exercises PersonalActivity against the stub server. In the first test a fan follows the user.
 * The tab must then show a fan count of 1 and a backpack row that opens the kotlin MyBagActivity,
 * with no guild row. The fans list must carry the user id and show the fan's nickname. After the
 * user creates a family, a newly built tab must show a guild row that opens MyGuildActivity. The
 * second test opens the fans list directly, adds a second follower, and drags down on the window
 * to refresh the list to two rows.
 */
package com.landelia.doulan.newpro.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.guild.MyGuildActivity;
import com.landelia.doulan.kotlin.activity.MyBagActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.activity.PersonalActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.activity.PersonalListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Tab four (PersonalActivity, as the old bottom bar opens it): counts, the fans list (pulled down for new fans), and the function rows the server grants. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends AppTest {

    /** The list's row of that name (each row is scrolled to, so that it is laid out). */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only laid-out positions have holders, so each position is scrolled to and the looper
            // idled before the lookup; the result is null when no row carries the name.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.tv_name);
            // Rows without a tv_name are skipped instead of failing the scan.
            if (t != null && name.equals(t.getText().toString())) return h.itemView;
        }
        return null;
    }

    @Test
    public void countsFansAndFunctions() throws Exception {
        loadConfig();
        String fan = "13822220031", me = "13822220032";
        signIn(fan);
        // The fan's nickname is taken now so that the fans list row can be compared with it later.
        String fanNick = post(fan, "v4/user/myself_info", "").replaceAll("(?s).*?\"nickname\":\"([^\"]*)\".*", "$1");
        String myId = signIn(me);
        post(fan, "v4/user/add_follow", "room_number=" + post(me, "v4/user/myself_info", "").replaceAll("(?s).*?\"usernumber\":\"([^\"]*)\".*", "$1"));

        PersonalActivity tab = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        RecyclerView functions = tab.findViewById(R.id.rv_list);
        await(() -> "1".equals(text(tab, R.id.tv_fannum)) && row(functions, "我的背包") != null);
        // Not in a guild: the server grants no guild row.
        assertEquals(null, row(functions, "我的公会"));
        row(functions, "我的背包").performClick();
        // This MyBagActivity is the kotlin one imported above, not the newpro backpack that
        // MyBagTest covers.
        assertEquals(MyBagActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.fansLL).performClick();
        Intent list = shadowOf(tab).getNextStartedActivity();
        // The fans intent's userid extra must equal the id that signIn returned for this user.
        assertEquals(myId, list.getStringExtra("userid"));
        Activity fans = Robolectric.buildActivity(PersonalListActivity.class, list).setup().get();
        RecyclerView rows = fans.findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() == 1);
        assertEquals(fanNick, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_nick)).getText().toString());

        // Once a guild's member, the next visit of the tab shows its row.
        stubs.server.FamilyApi.createFamily(me, "我的家");
        // A new tab is built because the first one is not refreshed after the family is created.
        PersonalActivity again = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        RecyclerView more = again.findViewById(R.id.rv_list);
        await(() -> row(more, "我的公会") != null);
        row(more, "我的公会").performClick();
        assertEquals(MyGuildActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** A pull down on the fans list shows the fans again, a new one among them. */
    @Test
    public void pullDownRefreshesFans() throws Exception {
        loadConfig();
        String fan = "13822220033", later = "13822220034", me = "13822220035";
        signIn(fan);
        signIn(later);
        String myId = signIn(me);
        String number = post(me, "v4/user/myself_info", "").replaceAll("(?s).*?\"usernumber\":\"([^\"]*)\".*", "$1");
        post(fan, "v4/user/add_follow", "room_number=" + number);
        Activity fans = Robolectric.buildActivity(PersonalListActivity.class,
                new Intent().putExtra("select_tab", "1").putExtra("userid", myId)).setup().get();
        RecyclerView rows = fans.findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() == 1);
        // The second follow comes after the list's first load, so only a refresh can show it.
        post(later, "v4/user/add_follow", "room_number=" + number);
        View d = fans.getWindow().getDecorView();
        // The drag starts a third of the way down, so its 300 px travel stays inside the window.
        float x = d.getWidth() / 2f, y = d.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px at 20 ms steps drag 300 px down over 200 ms; the up event ends at the
        // same 300 px offset at 250 ms.
        for (int i = 1; i <= 10; i++) d.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        d.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y + 300, 0));
        await(() -> rows.getChildCount() == 2);
    }
}
