/*
 * Sets the follow switch off on the server, opens the notice page from settings and waits until
 * the switches show the server's values and no push-setting post is pending. It turns live off,
 * polls the server until liveon is 0 and checks that the other values stayed. Finally it opens the
 * receive range page and taps a control that finishes it.
 */
package com.landelia.doulan.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.util.HttpClient;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings' notice page shows the server's push switches, sends a change, and opens the receive range page. */
@RunWith(RobolectricTestRunner.class)
public class ReminderNoticeTest extends AppTest {

    /** Whether a push-setting post of the app is still unanswered (its HTTP client keeps each post in flight by key). */
    static boolean sending() {
        try {
            // Reads the HTTP client's private pendingRequests map by reflection, so this helper
            // depends on that field's name.
            Field f = HttpClient.class.getDeclaredField("pendingRequests");
            f.setAccessible(true);
            // Searches the keys' string form, so any key naming set_push_setting counts as in
            // flight.
            return ((Map<?, ?>) f.get(HttpClient.getInstance(RuntimeEnvironment.getApplication()))).keySet().toString().contains("set_push_setting");
        } catch (Exception e) { // read while OkHttp's thread changes it: look again
            // Returning true makes await poll again rather than fail on a read that raced.
            return true;
        }
    }

    @Test
    public void switchesFollowTheServer() throws Exception {
        // a phone has an id, which the settings are sent with
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        signIn("13800002201");
        // The server's followon starts at 0, so the page must show follow off when it loads.
        post("13800002201", "v4/mine/set_push_setting", "followon=0");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_notice_remind).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        ReminderNoticeActivity a = Robolectric.buildActivity(ReminderNoticeActivity.class, next).setup().get();
        CompoundButton live = a.findViewById(R.id.sb_live), follow = a.findViewById(R.id.sb_follow);
        // setting the loaded switches sends each value back (liveon=1 too): those posts are answered before the change
        // below is sent, or the server could take them after it
        await(() -> live.isChecked() && !follow.isChecked() && !sending());

        live.setChecked(false);
        String[] got = {""};
        await(() -> {
            // A failed post counts as not yet, and await retries it.
            try { got[0] = post("13800002201", "v4/mine/get_push_setting", ""); } catch (Exception e) { return false; }
            return got[0].contains("\"liveon\":\"0\"");
        });
        // The change to live kept the others: followon is still 0 and likeon is 1.
        assertTrue(got[0], got[0].contains("\"followon\":\"0\"") && got[0].contains("\"likeon\":\"1\""));

        a.findViewById(R.id.rangeLL).performClick();
        Intent range = shadowOf(a).getNextStartedActivity();
        assertEquals(ReceiveRangeActivity.class.getName(), range.getComponent().getClassName());
        ReceiveRangeActivity r = Robolectric.buildActivity(ReceiveRangeActivity.class, range).setup().get();
        r.findViewById(R.id.id_7f090396).performClick();
        assertTrue(r.isFinishing());
    }
}
