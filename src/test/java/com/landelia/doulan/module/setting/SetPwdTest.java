/*
 * Sets a password through the settings entry: first with a mismatched confirmation, which keeps
 * the page open, then with a matching one, which finishes the page. After signOut, the mobile
 * login page refuses the mismatched password with a toast and leaves no cached user, then accepts
 * the password that was set and caches a user with this phone.
 */
package com.landelia.doulan.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.login.login.mobilelogin.MobileLoginActivity;
import com.landelia.doulan.module.login.password.reset.SetPwdActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings' password entry sets a password; the password sign-in page then signs in with it only. */
@RunWith(RobolectricTestRunner.class)
public class SetPwdTest extends AppTest {

    @Test
    public void setThenSignInWithIt() throws Exception {
        String phone = "13800000401";
        signIn(phone);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_m_psw).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.et_pwd)).setText("secret12");
        ((EditText) set.findViewById(R.id.et_pwd_confirm)).setText("secret13");
        set.findViewById(R.id.submitButton).performClick();
        await(() -> true);
        // The confirmation differs from the password, so the page must stay open.
        assertFalse(set.isFinishing());
        ((EditText) set.findViewById(R.id.et_pwd_confirm)).setText("secret12");
        set.findViewById(R.id.submitButton).performClick();
        await(set::isFinishing);
        signOut();

        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret13");
        login.findViewById(R.id.tv_login).performClick();
        // Waits for the wrong-password toast; the user cache must still be empty afterwards.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserCache.getInstance().getCache());
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret12");
        // "secret12" is the password that was set; "secret13" was only the refused confirmation.
        login.findViewById(R.id.tv_login).performClick();
        await(() -> UserCache.getInstance().getCache() != null);
        assertEquals(phone, UserCache.getInstance().getCache().user_info.mobile);
    }
}
