/*
 * Checks AccountProtectActivity against the code the stub server issued. A code is requested for
 * the "protect" purpose, and the server's record gives the test the real code. The test first
 * submits a code that is sure to be wrong and expects a refusal toast with the page still open. It
 * then submits the real code and expects the page to finish and the cached user's protection flag
 * to be cleared.
 */
package com.landelia.doulan.module.login.login;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.login.protect.AccountProtectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The account-protection page: the SMS code sent to the user's phone lifts the protection; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountProtectTest extends AppTest {

    @Test
    public void smsCodeLiftsProtection() throws Exception {
        signIn("13800002701");
        // Asks the server for a code for this phone, and StubServer.lastCode then reads back what
        // the server issued.
        post("13800002701", ApiUrls.sendCodePath, "mobile=13800002701&from=protect");
        String code = StubServer.lastCode("13800002701");
        AccountProtectActivity a = Robolectric.buildActivity(AccountProtectActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.tv_submit).performClick();
        // The refusal arrives as a toast, and the page must stay open after it.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        a.findViewById(R.id.tv_submit).performClick();
        await(a::isFinishing);
        // With the right code accepted, the cached user's isprotecton is false.
        assertFalse(com.landelia.doulan.cache.user.UserCache.getInstance().getCache().isprotecton);
    }
}
