/*
 * Opens the bind page with the extras that WeChat sign-in passes and finds its fields by their
 * shown text or hint. It asks for a code, types one that differs from the code the stub server
 * sent, taps bind, waits for the wrong-code toast and checks that the main screen was not started.
 * It then types the right code and checks that the page finishes, the main screen starts and the
 * cached user has the phone.
 */
package com.landelia.doulan.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.setting.bind.LoginBindMobileActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A new WeChat user binds a phone by SMS code (as WeChat sign-in opens the page), typing as the page labels its fields: a wrong code is refused, the right one signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginBindMobileTest extends AppTest {

    /** The shown text view whose text or hint is the given word. */
    private static TextView labelled(View v, String word) {
        // A null hint becomes the text "null" through String.valueOf, so it matches no real label.
        if (v instanceof TextView && v.isShown() && (word.equals(((TextView) v).getText().toString()) || word.equals(String.valueOf(((TextView) v).getHint())))) return (TextView) v;
        // Depth-first: the first shown match in child order is returned, so duplicate labels
        // resolve to the earliest one.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = labelled(((ViewGroup) v).getChildAt(i), word);
            if (t != null) return t;
        }
        return null;
    }

    /** A finger's tap at the middle of the control with that word, where the page shows it. */
    @Test
    public void phoneBoundBySmsCode() throws Exception {
        loadConfig();
        Intent wx = new Intent().putExtra("nick_name", "微信用户").putExtra("unionid", "wx-union-2501").putExtra("avatar", "").putExtra("gender", "1");
        // visible() attaches the window, which the isShown check in labelled needs.
        LoginBindMobileActivity a = Robolectric.buildActivity(LoginBindMobileActivity.class, wx).setup().visible().get();
        TextView phone = labelled(a.getWindow().getDecorView(), "请输入手机号"), code = labelled(a.getWindow().getDecorView(), "请输入验证码");
        phone.setText("13800002501");
        tapOn(labelled(a.getWindow().getDecorView(), "获取验证码"));
        await(() -> StubServer.lastCode("13800002501") != null);
        String right = StubServer.lastCode("13800002501");
        // Picks a code sure to differ: if the right one is "000000" it types "111111", otherwise
        // "000000".
        code.setText(right.equals("000000") ? "111111" : "000000");
        tapOn(labelled(a.getWindow().getDecorView(), "绑定"));
        // the refusal itself (the code's "sent" toast may come first): both answers fill one shared result, so the
        // next try waits for this one
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // peekNextStartedActivity leaves the queue unchanged, so the start after the right code is
        // still read by getNextStartedActivity below; no start at all also passes this check.
        assertNotEquals(KMainActivity.class.getName(), shadowOf(a).peekNextStartedActivity() == null ? null : shadowOf(a).peekNextStartedActivity().getComponent().getClassName());

        code.setText(right);
        tapOn(labelled(a.getWindow().getDecorView(), "绑定"));
        await(() -> a.isFinishing());
        assertEquals(KMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Polled, because the user cache may be filled after the page finishes.
        await(() -> UserCache.getInstance().getCache() != null && "13800002501".equals(UserCache.getInstance().getCache().user_info.mobile));
    }
}
