/*
 * Drives a password room's share card from the anchor's push screen. share() asks the push
 * activity to open the card and advances the main looper four seconds so the delayed start fires.
 * It then checks that the started intent names the card and carries the room number, and builds
 * the card from that intent. The test reads the digit boxes, taps copy and share, and finally asks
 * for a card with an empty password, tearing down each card controller before the next is built.
 */
package com.landelia.doulan.module.room.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.module.room.pwdroom.RoomPwdShareActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Share the room: a password room's anchor opens the password card (router tag PWDSHAREACTIVITY), copies the password, or shares it. */
@RunWith(RobolectricTestRunner.class)
public class PwdShareTest extends JobsTest {

    /** What the push screen does for a start result with a password (and on a tap on its password badge): the card opens 4 s later. */
    static ActivityController<RoomPwdShareActivity> share(FullScreenPushActivity push, String pwd) {
        push.openPwdShare(pwd);
        // Robolectric runs delayed posts only when the paused main looper is idled; with less than
        // four seconds there would be no started intent, and card would be null.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent card = shadowOf(push).getNextStartedActivity();
        assertEquals(RoomPwdShareActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(push.roomNumber, card.getStringExtra("ROOMNUMBER"));
        // setup() carries the card through create, start and resume, so a finish during its
        // creation already shows in isFinishing().
        return Robolectric.buildActivity(RoomPwdShareActivity.class, card).setup();
    }

    @Test
    public void theCardShowsCopiesAndSharesThePassword() throws Exception {
        FullScreenPushActivity push = onAir("13800000731", "Locked show");
        ActivityController<RoomPwdShareActivity> c = share(push, "2468");
        RoomPwdShareActivity card = c.get();
        assertFalse(card.isFinishing());
        // The boxes hold one digit each. For "2468", tv_1 shows "2", tv_4 shows "8", and tv_5,
        // past the fourth digit, is hidden.
        assertEquals("2", text(card, R.id.tv_1));
        assertEquals("8", text(card, R.id.tv_4));
        assertEquals(View.GONE, card.findViewById(R.id.tv_5).getVisibility());
        card.findViewById(R.id.fzLL).performClick();
        // The copy tap puts the bare password text on the clipboard.
        assertEquals("2468", ((ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(card.getString(R.string.room_pwd_share_copydone), ShadowToast.getTextOfLatestToast());
        // WeChat isn't installed here: the share reports its status and the card closes.
        card.findViewById(R.id.wxLL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(card.isFinishing());
        c.pause().stop().destroy();

        // No password: nothing to share, the card closes at once.
        ActivityController<RoomPwdShareActivity> none = share(push, "");
        assertTrue(none.get().isFinishing());
        none.pause().stop().destroy();
    }
}
