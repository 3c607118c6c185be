/*
 * Walks the phone sign-in from the first screen to a filled UserCache. The first screen's phone
 * button must start LoginActivity, whose views are reached through ActivityVideoLoginBinding bound
 * to the content view's first child. The code is read back from StubServer.lastCode. A wrong code
 * must leave the cache empty, and the right one must fill it with the same phone.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.databinding.ActivityVideoLoginBinding;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.module.login.login.LoginActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Sign-in from the first screen: phone number, the code the server issued, and a wrong code. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends Accounts {

    @Test
    public void phoneAndCodeSignIn() throws Exception {
        loadConfig();
        // An empty file is created at tempDir plus video/testvideo.mp4, parent folders first,
        // before any screen starts.
        File video = new File(StoragePaths.tempDir + "video/testvideo.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        WxLoginFirstActivity first = Robolectric.buildActivity(WxLoginFirstActivity.class).setup().get();
        first.findViewById(R.id.iv_phone_login).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ActivityVideoLoginBinding b = ActivityVideoLoginBinding.bind(((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        String phone = "13811110001";
        // The screen takes clicks once it has built its helpers in the background, and each taken click asks for a new
        // code: an empty number, refused at once with nothing sent, tells when; then one click asks for the code.
        Accounts.await(() -> b.tvGetVideoCode.performClick() && login.getString(R.string.Pwd_tip_mobile).equals(ShadowToast.getTextOfLatestToast()));
        b.verificationCodeEt.setText(phone);
        // With the number entered, one click asks the stub server for a code. The wait ends once
        // lastCode holds one for this phone.
        b.tvGetVideoCode.performClick();
        Accounts.await(() -> StubServer.lastCode(phone) != null);
        String code = StubServer.lastCode(phone);
        b.ivWarn.performClick();
        // Appending a 9 makes the entry differ from the issued code.
        b.mobileNumberEt.setText(code + "9");
        b.loginBtn.performClick();
        // A refused sign-in leaves nothing to wait for, so a fixed pause and a looper idle come
        // before the check that the cache is still empty.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(UserCache.getInstance().getCache());
        b.mobileNumberEt.setText(code);
        b.loginBtn.performClick();
        Accounts.await(() -> UserCache.getInstance().getCache() != null);
        assertEquals(phone, UserCache.getInstance().getCache().user_info.mobile);
    }
}
