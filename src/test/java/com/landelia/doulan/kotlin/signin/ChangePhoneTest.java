/*
 * Walks the two-step phone change. The old-number screen sends a code to the signed-in number and,
 * once the right code is entered, starts the new-number screen. That screen refuses a number
 * already bound to another account and accepts a fresh one, after which both screens finish. Codes
 * come from StubServer.lastCode, wrong codes from other, and started screens from
 * WxSignInTest.next. At the end the cache holds the new mobile, and the server has a token for the
 * new number and none for the old.
 */
package com.landelia.doulan.kotlin.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.ChangePhoneNewActivity;
import com.landelia.doulan.kotlin.activity.ChangePhoneOldActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Changing the phone number: a code to the old number, then a code to the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest extends AppTest {

    /**
     * Gives a six-digit code that differs from the real one: "000000" gives "111111", anything
     * else gives "000000".
     */
    private static String other(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void changePhoneNumber() throws Exception {
        String old = "13811114001", taken = "13811114002", fresh = "13811114003";
        // Signing the taken number in and out registers it to another account without leaving it
        // as the current user.
        signIn(taken);
        signOut();
        signIn(old);
        ChangePhoneOldActivity first = Robolectric.buildActivity(ChangePhoneOldActivity.class).setup().get();
        // The number is masked to its first three and last four digits.
        assertEquals("138****4001", text(first, R.id.tv_mobile));
        first.findViewById(R.id.tv_sendcode).performClick();
        await(() -> StubServer.lastCode(old) != null);
        assertFalse("counting down", first.findViewById(R.id.tv_sendcode).isEnabled());
        type(first, R.id.et_code, other(StubServer.lastCode(old)));
        first.findViewById(R.id.bt_submit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must start no screen.
        assertNull(WxSignInTest.next(first));
        type(first, R.id.et_code, StubServer.lastCode(old));
        first.findViewById(R.id.bt_submit).performClick();
        // A one-element array lets the await lambda store the intent it found.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = WxSignInTest.next(first)) != null);
        assertEquals(ChangePhoneNewActivity.class.getName(), next[0].getComponent().getClassName());

        // Built from the intent the first screen started, so it gets whatever extras that screen
        // passed on.
        ChangePhoneNewActivity second = Robolectric.buildActivity(ChangePhoneNewActivity.class, next[0]).setup().get();
        type(second, R.id.et_mobile, taken);
        second.findViewById(R.id.tv_sendcode).performClick();
        await(() -> StubServer.lastCode(taken) != null);
        type(second, R.id.et_code, StubServer.lastCode(taken));
        second.findViewById(R.id.bt_submit).performClick();
        await(() -> "手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open for another number.
        assertFalse(second.isFinishing());

        // A new instance from the same intent, so the refused attempt leaves nothing behind.
        second = Robolectric.buildActivity(ChangePhoneNewActivity.class, next[0]).setup().get();
        type(second, R.id.et_mobile, fresh);
        second.findViewById(R.id.tv_sendcode).performClick();
        await(() -> StubServer.lastCode(fresh) != null);
        type(second, R.id.et_code, StubServer.lastCode(fresh));
        second.findViewById(R.id.bt_submit).performClick();
        // A final copy for the lambda, since second was reassigned.
        ChangePhoneNewActivity done = second;
        // Success finishes the old-number screen as well as this one.
        await(() -> done.isFinishing() && first.isFinishing());
        assertEquals(fresh, UserCache.getInstance().getCache().user_info.mobile);
        assertNull(StubServer.tokenOf(old));
        assertTrue(StubServer.tokenOf(fresh) != null);
    }
}
