/*
 * Tests the two-screen password change against the stub server. SetPasswordActivity takes the new
 * password and starts SetPswAgainActivity with it as the "password" extra, and that screen submits
 * it together with the SMS code. Each test first signs in a phone number of its own, so the
 * server's per-number state does not mix. The first test walks both screens with a wrong then a
 * right code, passes the result back to the first screen, and tries logins with the new password
 * and a wrong one. The second starts the second screen alone and checks that the password never
 * shows in the HTTP log.
 */
package com.landelia.doulan.kotlin.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.kotlin.activity.SetPasswordActivity;
import com.landelia.doulan.kotlin.activity.SetPswAgainActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Setting the login password: the new password, then the code sent to the user's phone; afterwards it signs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AppTest {

    @Test
    public void setPasswordWithCode() throws Exception {
        String phone = "13811113001";
        signIn(phone);
        SetPasswordActivity first = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        ((TextView) first.findViewById(R.id.et_psw)).setText("short12");
        // "short12" is 7 characters, one short of the 8 the button needs; "secret123" below has 9.
        assertFalse("fewer than 8 characters", first.findViewById(R.id.bt_submit).isClickable());
        ((TextView) first.findViewById(R.id.et_psw)).setText("secret123");
        assertTrue(first.findViewById(R.id.bt_submit).isClickable());
        first.findViewById(R.id.bt_submit).performClick();
        // A one-element array, so the lambda can store the intent it finds while await polls.
        Intent[] next = new Intent[1];
        // Polls until the first screen has started another activity, which happens only after the
        // submit has gone through the server.
        await(() -> (next[0] = WxSignInTest.next(first)) != null);
        assertEquals(SetPswAgainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("secret123", next[0].getStringExtra("password"));
        // The stub server keeps the last code sent to each number, and the test needs it to type
        // the right one.
        String code = StubServer.lastCode(phone);
        assertEquals(6, code.length());

        SetPswAgainActivity again = Robolectric.buildActivity(SetPswAgainActivity.class, next[0]).setup().get();
        TextView et = again.findViewById(R.id.et_code);
        // Types any code but the real one: if the real code is all zeros, ones are typed instead.
        et.setText(code.equals("000000") ? "111111" : "000000");
        again.findViewById(R.id.bt_submit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open for another try.
        assertFalse(again.isFinishing());
        et.setText(code);
        again.findViewById(R.id.bt_submit).performClick();
        await(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The token cached after success is the one the server holds for this number.
        assertEquals(StubServer.tokenOf(phone), UserCache.getInstance().getCache().user_info.token);
        // Hands the second screen's OK back to the first screen, which finishes on it.
        shadowOf(first).receiveResult(next[0], Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());
        assertTrue(post(phone, "v4/user/mobile_login", "method=2&mobile=" + phone + "&password=secret123").contains("\"code\":\"200\""));
        // "secret12" is the new password minus its last character, and the server must refuse it.
        assertTrue(post(phone, "v4/user/mobile_login", "method=2&mobile=" + phone + "&password=secret12").contains("\"code\":\"400\""));
    }

    /** The code and the new password go in the request's body, not in its URL (which the app logs). */
    @Test
    public void resetKeepsPasswordOutOfUrl() throws Exception {
        String phone = "13811113002";
        signIn(phone);
        // Started alone, the second screen has no earlier step that sent a code, so one is
        // requested directly.
        post(phone, ApiUrls.sendCodePath, "mobile=" + phone + "&from=login");
        SetPswAgainActivity again = Robolectric.buildActivity(SetPswAgainActivity.class, new Intent().putExtra("password", "secret456")).setup().get();
        ((TextView) again.findViewById(R.id.et_code)).setText(StubServer.lastCode(phone));
        again.findViewById(R.id.bt_submit).performClick();
        await(again::isFinishing);
        // Every line logged under the HttpLogger tag is scanned for the password.
        assertTrue(ShadowLog.getLogsForTag("HttpLogger").stream().noneMatch(l -> l.msg.contains("secret456")));
        assertTrue(post(phone, "v4/user/mobile_login", "method=2&mobile=" + phone + "&password=secret456").contains("\"code\":\"200\""));
    }
}
