package com.landelia.doulan.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.setting.bind.LoginBindMobileActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A new WeChat user binds a phone by SMS code (as WeChat sign-in opens the page): a wrong code is refused, the right one signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindMobileTest extends AppTest {

    @Test
    public void phoneBoundBySmsCode() throws Exception {
        loadConfig();
        Intent wx = new Intent().putExtra("nick_name", "微信用户").putExtra("unionid", "wx-union-2501").putExtra("avatar", "").putExtra("gender", "1");
        LoginBindMobileActivity a = Robolectric.buildActivity(LoginBindMobileActivity.class, wx).setup().get();
        // the page's fields are used the other way round: etCode takes the phone, etPhone the code
        EditText phone = a.findViewById(R.id.etCode), code = a.findViewById(R.id.etPhone);
        phone.setText("13800002501");
        a.findViewById(R.id.tvLoginFail).performClick();
        await(() -> StubServer.lastCode("13800002501") != null);
        String right = StubServer.lastCode("13800002501");
        code.setText(right.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.bindMInBtn).performClick();
        // the refusal itself (the code's "sent" toast may come first): both answers fill one shared result, so the
        // next try waits for this one
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(KMainActivity.class.getName(), shadowOf(a).peekNextStartedActivity() == null ? null : shadowOf(a).peekNextStartedActivity().getComponent().getClassName());

        code.setText(right);
        a.findViewById(R.id.bindMInBtn).performClick();
        await(() -> a.isFinishing());
        assertEquals(KMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        await(() -> UserCache.getInstance().getCache() != null && "13800002501".equals(UserCache.getInstance().getCache().user_info.mobile));
    }
}
