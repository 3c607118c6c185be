/*
 * Checks MobileLoginActivity's phone-and-password sign-in. A user is created, given a password
 * through the API, and signed out. A wrong password must produce a toast and leave no cached user.
 * The right password must cache a user with that phone number.
 */
package com.landelia.doulan.module.login.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.login.login.mobilelogin.MobileLoginActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by phone and password: a wrong password is refused and signs nobody in; the right one signs the user in. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest extends AppTest {

    @Test
    public void passwordSignIn() throws Exception {
        signIn("13800002601");
        // The password is set while the user is still signed in, because the request is posted as
        // that user.
        post("13800002601", "v2/v4/users/set-pwd", "password=secret1");
        // Signing out leaves the cache empty, so a cached user afterwards can only come from this
        // page's sign-in.
        signOut();

        MobileLoginActivity a = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13800002601");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("wrong1");
        a.findViewById(R.id.tv_login).performClick();
        // Any toast counts as the answer to the wrong password, and the cache must still be empty
        // after it.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(null, UserCache.getInstance().getCache());

        ((EditText) a.findViewById(R.id.et_pwd)).setText("secret1");
        a.findViewById(R.id.tv_login).performClick();
        // The wait ends only when the cached user's mobile number matches the phone that signed
        // in.
        await(() -> UserCache.getInstance().getCache() != null && "13800002601".equals(UserCache.getInstance().getCache().user_info.mobile));
    }
}
