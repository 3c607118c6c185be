/*
 * Builds WelcomImgActivity with different intents and sign-in states and reads which activity it
 * starts during setup. The SHOWGUIDE extra leads to the guide, no signed-in user leads to
 * WxLoginFirstActivity, and a signed-in user leads to MessageMainActivity.
 */
package com.landelia.doulan.module.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.module.launcher.guide.GuideActivity;
import com.landelia.doulan.module.launcher.welcome.WelcomImgActivity;
import com.landelia.doulan.newpro.module.tab_three.activity.MessageMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash page with no cached splash image moves on at once: the guide when asked, sign-in when signed out, else the messages. */
@RunWith(RobolectricTestRunner.class)
public class WelcomImgTest extends AppTest {

    /**
     * Returns the class name of the activity the splash page started during setup. If nothing was
     * started, the call on the null intent throws.
     */
    static String next(Intent intent) {
        WelcomImgActivity a = Robolectric.buildActivity(WelcomImgActivity.class, intent).setup().get();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nextScreen() throws Exception {
        // With SHOWGUIDE set to true, the guide is started even though nobody is signed in.
        assertEquals(GuideActivity.class.getName(), next(new Intent().putExtra("SHOWGUIDE", true)));
        Robolectric.buildActivity(GuideActivity.class).setup();
        // Without the extra and with nobody signed in, the sign-in page is started.
        assertEquals(WxLoginFirstActivity.class.getName(), next(new Intent()));
        signIn("13800001201");
        // Once signed in, the same empty intent leads to the messages page.
        assertEquals(MessageMainActivity.class.getName(), next(new Intent()));
    }
}
