/*
 * Tests the voice show's start screen reached from the more-function panel. After verification and
 * a second sign-in, the router opens the panel, whose voice button starts StartVoiceShowActivity;
 * that screen is built from the started intent. An empty title shows the no-title tip and keeps
 * the screen open. The title Voice starts PlayLiveActivity with TITLE Voice and MODE2 1, stores
 * the title in the user cache's cacheKaiboTitle, and finishes the start screen.
 */
package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.PlayLiveActivity;
import com.landelia.doulan.module.room.PlusFunctionActivity;
import com.landelia.doulan.module.room.anchor.start.StartVoiceShowActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The more-function panel's voice button opens the voice show's start screen: a title is needed, then it hands the show to the play page. */
@RunWith(RobolectricTestRunner.class)
public class VoiceShowTest extends AnchorTest {

    @Test
    public void startAVoiceShow() throws Exception {
        loadConfig();
        signIn("13800001358");
        post("13800001358", "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        // Signed in again after identity_auth, since the panel starts the voice screen only for a
        // verified anchor.
        signIn("13800001358");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.build("PLUSFUNCTIONACTIVITY").navigate(from, null);
        // Each screen is built from the intent the previous one started, following the path the
        // app takes.
        PlusFunctionActivity panel = Robolectric.buildActivity(PlusFunctionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        panel.findViewById(R.id.voiceLL).performClick();
        ShadowLooper.idleMainLooper();
        StartVoiceShowActivity start = Robolectric.buildActivity(StartVoiceShowActivity.class, shadowOf(panel).getNextStartedActivity()).setup().get();

        ((EditText) start.findViewById(R.id.et_title)).setText("");
        start.findViewById(R.id.tv_startshow).performClick();
        assertEquals(start.getString(R.string.startshow_tip_no_title), ShadowToast.getTextOfLatestToast());
        // isFinishing stays false, so the refusal leaves the user on the start screen.
        assertFalse(start.isFinishing());

        ((EditText) start.findViewById(R.id.et_title)).setText("Voice");
        start.findViewById(R.id.tv_startshow).performClick();
        Intent play = shadowOf(start).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Voice", play.getStringExtra("TITLE"));
        // MODE2 reads 0 when it is absent, so 1 shows the extra was set.
        assertEquals(1, play.getIntExtra("MODE2", 0));
        // The title is kept in the user cache as well as in the intent, so both are checked.
        assertEquals("Voice", UserCache.getInstance().getCache().cacheKaiboTitle);
        assertTrue(start.isFinishing());
    }
}
