/*
 * Tests the panel the router opens under PLUSFUNCTIONACTIVITY. press builds a throwaway activity
 * and navigates from it, then builds the panel from the intent that was started. It clicks one
 * button and returns the class name of the activity the panel started next, or null. The test
 * presses the live button before and after an identity_auth post and a second sign-in, expecting
 * nothing at first and then the live and voice start screens.
 */
package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.room.PlusFunctionActivity;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The more-function panel (the dynamics home's publish button): its live and voice buttons open their start screens for a verified anchor only. */
@RunWith(RobolectricTestRunner.class)
public class PlusFunctionTest extends AppTest {
    static final String PHONE = "13800001357";

    /** The panel as the router opens it; the button's click; the screen it starts, or null. */
    static String press(int button) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.build("PLUSFUNCTIONACTIVITY").navigate(from, null);
        // The router starts the panel with an intent instead of building it, so the intent is
        // taken from the throwaway activity's shadow and used to build the real panel.
        Intent panel = shadowOf(from).getNextStartedActivity();
        PlusFunctionActivity a = Robolectric.buildActivity(PlusFunctionActivity.class, panel).setup().get();
        a.findViewById(button).performClick();
        // Runs the main-looper work the click posted before checking what was started.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(a).getNextStartedActivity();
        // null means the click started nothing, which is how a refusal shows here.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startButtonsOpenTheirStartScreens() throws Exception {
        loadConfig();
        signIn(PHONE);
        // Not a verified anchor: the panel refuses to start a show.
        assertNull(press(R.id.liveLL));

        // identity_auth verifies the user on the stub server; the user signs in again so the app's
        // session is taken after verification.
        post(PHONE, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        signIn(PHONE);
        assertEquals("com.landelia.doulan.module.room.anchor.start.StartShowActivity", press(R.id.liveLL));
        assertEquals("com.landelia.doulan.module.room.anchor.start.StartVoiceShowActivity", press(R.id.voiceLL));
    }
}
