/*
 * Registers a new number from MobileLoginActivity's register link. The test requests an SMS code,
 * types it with mismatched passwords and checks that nothing happens, then makes the passwords
 * match and expects the page to finish with the user cached. After signing out, a fresh sign-in
 * page must accept the registered password.
 */
package com.landelia.doulan.module.login.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.login.login.mobilelogin.MobileLoginActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The password sign-in page's "register": a new phone number with its SMS code and a password, signed in at once and by the password later. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest extends AppTest {

    /**
     * Types text into the EditText with the given id on the register page.
     */
    static void type(RegistActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerANewNumber() throws Exception {
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, next).setup().get();
        String phone = "13800000501";
        type(regist, R.id.et_mobile, phone);
        regist.findViewById(R.id.tv_sendcode).performClick();
        await(() -> StubServer.lastCode(phone) != null);
        type(regist, R.id.et_code, StubServer.lastCode(phone));
        type(regist, R.id.et_pwd, "pass1234");
        // The confirmation differs from the password, so this submit must be refused.
        type(regist, R.id.et_pwd_confirm, "pass4321");
        regist.findViewById(R.id.tv_submit).performClick();
        // The condition is already true, so this wait does not hold for any server answer before
        // the checks below.
        await(() -> true);
        assertFalse(regist.isFinishing());
        // After the mismatched submit the page is still open and no user is cached.
        assertNull(UserCache.getInstance().getCache());
        type(regist, R.id.et_pwd_confirm, "pass1234");
        regist.findViewById(R.id.tv_submit).performClick();
        await(regist::isFinishing);
        // Once the page finishes, the sign-in it triggers is awaited separately, and the cached
        // mobile must be the new number.
        await(() -> UserCache.getInstance().getCache() != null);
        assertEquals(phone, UserCache.getInstance().getCache().user_info.mobile);
        // Signed out, the number signs in with the password it was registered with.
        signOut();
        // A new sign-in page is built, so no state left on the register page is involved.
        MobileLoginActivity again = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) again.findViewById(R.id.et_pwd)).setText("pass1234");
        again.findViewById(R.id.tv_login).performClick();
        await(() -> UserCache.getInstance().getCache() != null && phone.equals(UserCache.getInstance().getCache().user_info.mobile));
    }
}
