/*
 * Checks ActivityRouter's dispatch by tag. launch, start and build(...).navigate on WEBACTIVITY
 * must all start the same activity class, an unknown tag must start AboutActivity, and a launcher
 * added with registerLauncher must take precedence over the built-in choice. Every check reads
 * back the intent the host activity started before the next call is made.
 */
package com.landelia.doulan.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each form a caller uses to reach the router opens the screen its tag's navigator names. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRouterTest {

    /**
     * getNextStartedActivity removes the oldest unread intent, so this must be called once per
     * launch or a later check would read an earlier screen.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void everyFormOpensTheTaggedScreen() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        String web = "com.landelia.doulan.widget.activity.web.WebActivity";
        ActivityRouter.getLauncher(ActivityRouter.WEBACTIVITY).launch(a, new Intent().putExtra("url", "about:blank"));
        assertEquals(web, opened(a));
        // A null intent must still open the screen.
        ActivityRouter.getLauncher(ActivityRouter.WEBACTIVITY).start(a, null);
        assertEquals(web, opened(a));
        ActivityRouter.build(ActivityRouter.WEBACTIVITY).navigate(a, null);
        assertEquals(web, opened(a));
    }

    @Test
    public void unknownTagFallsToAbout() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.getLauncher("NoSuchScreen").launch(a, null);
        assertEquals("com.landelia.doulan.module.setting.about.AboutActivity", opened(a));
    }

    @Test
    public void registeredLauncherWinsOverTheSwitch() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambda starts a plain Activity, a class other than WebActivity, so seeing it proves
        // the registered launcher ran instead of the built-in choice.
        ActivityRouter.registerLauncher(ActivityRouter.WEBACTIVITY, (from, data) -> from.startActivity(new Intent(from, Activity.class)));
        try {
            ActivityRouter.getLauncher(ActivityRouter.WEBACTIVITY).launch(a, null);
            assertEquals(Activity.class.getName(), opened(a));
        } finally {
            // launcherMap is static and shared by every test; removing the entry in finally keeps
            // the override from reaching other tests even when the assertion fails.
            ActivityRouter.launcherMap.remove(ActivityRouter.WEBACTIVITY);
        }
    }
}
