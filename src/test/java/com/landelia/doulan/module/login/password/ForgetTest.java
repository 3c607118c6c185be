/*
 * Runs the forgot-password flow from LoginActivity to ForgetActivity and then to a sign-in through
 * the API with the new password. The form is reached through a view binding on the page's root
 * layout. A code is requested, and a submit is tried first without the agreement ticked and then
 * with a wrong code, after which the page must stay open. The right code must finish the page, and
 * the new password must then return the phone's server token.
 */
package com.landelia.doulan.module.login.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.databinding.ActivityForgetBinding;
import com.landelia.doulan.module.login.login.LoginActivity;
import com.landelia.doulan.module.login.password.forget.ForgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The sign-in page's "forgot password": a new password set with the SMS code, then used to sign in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetTest extends AppTest {

    @Test
    public void resetWithTheCode() throws Exception {
        loadConfig();
        String phone = "13800000301";
        signIn(phone);
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The wait clicks the link on every poll until it starts an activity. The one-element
        // array lets the lambda keep the intent it read.
        await(() -> { login.findViewById(R.id.tv_forget).performClick(); return (next[0] = shadowOf(login).getNextStartedActivity()) != null; });
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, next[0]).setup().get();
        // The page's layout root is the first child of the content view, and binding to it gives
        // typed access to the form fields.
        ActivityForgetBinding b = ActivityForgetBinding.bind(((ViewGroup) forget.findViewById(android.R.id.content)).getChildAt(0));
        b.editTextTwo.setText(phone);
        // This click requests the code for the phone typed above.
        b.textViewBottom.performClick();
        await(() -> StubServer.lastCode(phone) != null);
        String code = StubServer.lastCode(phone);
        b.etPwd.setText("newpass1");
        // the agreement is not ticked yet, then a wrong code: the password stays
        b.editTextOne.setText(code + "9");
        b.submitButton.performClick();
        b.imageViewSeven.performClick();
        b.submitButton.performClick();
        // its refusal arrives before the next try: both answers fill one shared result
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        b.editTextOne.setText(code);
        b.submitButton.performClick();
        await(forget::isFinishing);
        // method=2 signs in with the password, which proves the new password was stored.
        String reply = post(phone, "v4/user/mobile_login", "mobile=" + phone + "&method=2&password=newpass1");
        assertTrue(reply, reply.contains("\"code\":\"200\""));
        // The regex takes the word characters after "token", and they must equal the token the
        // server holds for this phone.
        assertEquals(StubServer.tokenOf(phone), reply.replaceAll(".*\"token\":\"(\\w+)\".*", "$1"));
    }
}
