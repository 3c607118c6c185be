/*
 * Builds an account bound to a WeChat unionid through the server's bind requests, then signs in so
 * the cache holds that unionid. On the unbind screen, a code shorter than six digits keeps submit
 * off, and a wrong code shows an error and keeps the screen open. The right code finishes it with
 * a success toast. Afterwards a WeChat login with the same unionid must again ask for a phone.
 */
package com.landelia.doulan.kotlin.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.UnbindWxActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Unbinding WeChat from the account with a code sent to the account's phone. */
@RunWith(RobolectricTestRunner.class)
public class UnbindWxTest extends AppTest {

    @Test
    public void unbindWeChat() throws Exception {
        String phone = "13811115001";
        // The account was made by a WeChat sign-in that bound this phone.
        post(phone, "v4/user/sendCode", "mobile=" + phone + "&from=bind");
        post(phone, "v4/user/wechat_mobile_login", "type=10&method=2&unionid=wx-union-5&mobile=" + phone + "&code=" + StubServer.lastCode(phone));
        // Signing in afterwards loads the account, its snsid included, into UserCache.
        signIn(phone);
        assertEquals("wx-union-5", UserCache.getInstance().getCache().user_info.snsid);

        UnbindWxActivity a = Robolectric.buildActivity(UnbindWxActivity.class).setup().get();
        // The screen shows the account's phone masked to first three and last four digits.
        assertEquals("138****5001", text(a, R.id.et_mobile));
        a.findViewById(R.id.tv_sendcode).performClick();
        await(() -> StubServer.lastCode(phone) != null);
        String code = StubServer.lastCode(phone);
        TextView et = a.findViewById(R.id.et_code);
        et.setText("12345");
        // Five digits keep the button off; the rule is exactly six.
        assertFalse("fewer than 6 digits", a.findViewById(R.id.bt_submit).isClickable());
        // Any six-digit value other than the real code.
        et.setText(code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.bt_submit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        et.setText(code);
        assertTrue(a.findViewById(R.id.bt_submit).isClickable());
        a.findViewById(R.id.bt_submit).performClick();
        await(a::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // binding "2" is what the WeChat login replies for a unionid with no phone bound.
        assertTrue("WeChat now has to bind a phone again", post(phone, "v4/user/wechat_login", "type=10&unionid=wx-union-5").contains("\"binding\":\"2\""));
    }
}
