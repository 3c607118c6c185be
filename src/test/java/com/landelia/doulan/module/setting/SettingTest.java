/*
 * Builds the main screen signed in, switches to the mine tab and opens settings through the
 * router. One test taps sign out and checks that settings and main finish, the user cache is empty
 * and the start screen is started. The other taps young mode and checks that its page shows the
 * off status.
 */
package com.landelia.doulan.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.kotlin.activity.StartActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.young_pattern.OpenYoungPatternActivity;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings page of the mine tab: signing out, young mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

    /** The main screen on the mine tab, and the settings page over it as the tab's "shezhi" row (PersonalFunctionAdapter) opens it. */
    private static SettingActivity openSettings(KMainActivity main) {
        main.findViewById(R.id.cl_mine).performClick();
        // The mine button must land on tab index 3 before settings is opened.
        assertEquals(3, main.getCurrentTab());
        // The launch starts settings from main, so its intent is read from main's queue below.
        ActivityRouter.getLauncher("SETTINGACTIVITY").launch(main, null);
        Intent next;
        // Skips other starts queued since main's setup until the settings one; a null next here
        // throws and fails the test.
        do next = shadowOf(main).getNextStartedActivity(); while (!SettingActivity.class.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    private static KMainActivity main() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMainActivity.class).putExtra("isVisible", true);
        return Robolectric.buildActivity(KMainActivity.class, intent).setup().get();
    }

    @Test
    public void signOutRestartsSignedOut() throws Exception {
        loadConfig();
        signIn("13800002201");
        KMainActivity main = main();
        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.tv_loginout).performClick();
        assertTrue(settings.isFinishing());
        assertNull(UserCache.getInstance().getCache());
        assertTrue(main.isFinishing());
        Intent next;
        // Stops at the start screen or when the queue is empty; in the empty case the check below
        // throws on null.
        do next = shadowOf(main).getNextStartedActivity(); while (next != null && !StartActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void youngModeOpens() throws Exception {
        loadConfig();
        signIn("13800002202");
        SettingActivity settings = openSettings(main());
        settings.findViewById(R.id.tv_younger).performClick();
        Intent young = shadowOf(settings).getNextStartedActivity();
        assertEquals(OpenYoungPatternActivity.class.getName(), young.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(OpenYoungPatternActivity.class, young).setup().get();
        // A fresh user's page shows the not-enabled status text.
        assertEquals("青少年模式未开启", text(page, R.id.tv_open_status));
    }
}
