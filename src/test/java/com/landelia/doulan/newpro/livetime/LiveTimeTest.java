/*
 * Reads the live-time screen opened through ActivityRouter's LIVETIMEACTIVITY launcher. open
 * starts it from a bare host activity, then builds the class named in the recorded intent. Before
 * any show, both today and total read 0 seconds. After one show of just over two seconds, both
 * fields read the same single-digit second count, and the history row starts
 * HistoryLiveTimeActivity.
 */
package com.landelia.doulan.newpro.livetime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.livetime.HistoryLiveTimeActivity;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My live time (LIVETIMEACTIVITY): no shows yet reads 0 s, after a show today and in total read its length; the history entry opens. */
@RunWith(RobolectricTestRunner.class)
public class LiveTimeTest extends AppTest {

    private static Activity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher gets null extras; the concrete activity class is never named here but is
        // taken from the recorded intent below.
        ActivityRouter.getLauncher("LIVETIMEACTIVITY").start(host, null);
        Intent i = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> c = (Class<Activity>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void todayAndTotal() throws Exception {
        loadConfig();
        String phone = "13822220041";
        signIn(phone);
        Activity none = open();
        await(() -> "0秒".equals(text(none, R.id.tv_today_time)) && "0秒".equals(text(none, R.id.tv_history_time)));

        post(phone, "v4/zhibo/start_show", "show_title=hi");
        // Sleeping 2.1 s makes the show last at least 2 seconds, hence the [2-9]秒 pattern; a
        // length of 10 seconds or more would fail it.
        Thread.sleep(2100);
        post(phone, "v4/zhibo/end_show", "");
        Activity a = open();
        // Today and total must match, since this is the user's only show.
        await(() -> text(a, R.id.tv_today_time).matches("[2-9]秒") && text(a, R.id.tv_history_time).equals(text(a, R.id.tv_today_time)));
        a.findViewById(R.id.lv_history_time).performClick();
        assertEquals(HistoryLiveTimeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
