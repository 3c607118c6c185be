/*
 * A viewer taps a password room in the list and reaches the password pad. type() presses the digit
 * keys, found by the id name "tv_" plus each digit, then OK, and idles the looper. A too-short, a
 * wrong and a right password are tried; the right one leads through WatchLiveActivity to the
 * viewer screen, after which the server's online list holds the viewer.
 */
package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.pwdroom.PasswordEntryActivity;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A room with a password: the live list leads to the password pad, which lets in only the right password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRoomTest extends ViewerTest {

    static void type(PasswordEntryActivity p, String digits) {
        // Keys are looked up by name at run time, so digits must have matching tv_ ids;
        // getIdentifier returns 0 for a missing one, findViewById then gives null, and the click
        // throws.
        for (char c : digits.toCharArray()) p.findViewById(p.getResources().getIdentifier("tv_" + c, "id", p.getPackageName())).performClick();
        p.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlyTheRightPasswordEntersTheRoom() throws Exception {
        String[] anchor = onAir("13800000201", "pwd=2468");
        loadConfig();
        String me = signIn("13800000202");
        Intent pad = tap(anchor);
        assertEquals(PasswordEntryActivity.class.getName(), pad.getComponent().getClassName());
        PasswordEntryActivity p = Robolectric.buildActivity(PasswordEntryActivity.class, pad).setup().get();

        type(p, "24");
        // Two digits are short of a full password and get the not-enough tip, not the error tip.
        assertEquals(p.getString(R.string.room_pwd_no_tip), ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.backRL).performClick();
        // backRL is pressed once per typed digit, emptying the pad before the next try.
        p.findViewById(R.id.backRL).performClick();
        type(p, "1357");
        assertEquals(p.getString(R.string.room_pwd_error_tip), ShadowToast.getTextOfLatestToast());
        // No screen is started after a wrong password.
        assertNull(shadowOf(p).getNextStartedActivity());

        for (int i = 0; i < 4; i++) p.findViewById(R.id.backRL).performClick();
        type(p, "2468");
        Intent watch = next(p);
        assertEquals(WatchLiveActivity.class.getName(), watch.getComponent().getClassName());
        // WatchLiveActivity is built only to take the start it makes next, which must name the
        // viewer screen.
        Intent room = next(Robolectric.buildActivity(WatchLiveActivity.class, watch).setup().get());
        assertEquals(NewFullScreenPullActivity.class.getName(), room.getComponent().getClassName());
        NewFullScreenPullActivity pull = open(room);
        assertFalse(pull.isFinishing());
        await(() -> { try { return post("13800000201", "v4/user/online_user", "roomnumber=" + anchor[1]).contains("\"userid\":\"" + me + "\""); } catch (Exception e) { return false; } });
    }
}
