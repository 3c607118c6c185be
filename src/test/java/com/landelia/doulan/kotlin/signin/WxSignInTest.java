/*
 * Runs WeChat sign-in from the first screen three ways. Without the agreement ticked, a toast
 * refuses. Without a WeChat result, nothing starts. With a result for an unknown unionid, the bind
 * screen starts and nothing is cached. After the server binds a phone to that unionid, the same
 * tap signs straight in. The share result is held statically on UMShareAPI and is cleared at the
 * end, so it does not reach other tests. next is shared with the other sign-in tests for finding
 * the screen an activity started.
 */
package com.landelia.doulan.kotlin.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.module.setting.bind.LoginBindMobileActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** WeChat sign-in on the first screen: agreement first; a new WeChat account binds a phone, a bound one signs straight in. */
@RunWith(RobolectricTestRunner.class)
public class WxSignInTest extends AppTest {

    /**
     * Builds a fresh first screen, ticks the agreement and taps WeChat. It then sleeps 300 ms and
     * idles the main looper, giving work that comes back from another thread a chance to run
     * before the caller looks.
     */
    private static WxLoginFirstActivity tapWeChat() throws InterruptedException {
        WxLoginFirstActivity a = Robolectric.buildActivity(WxLoginFirstActivity.class).setup().get();
        a.findViewById(R.id.iv_agreement).performClick();
        a.findViewById(R.id.tv_wx_login).performClick();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The next screen the activity started (permission requests left out), or null. */
    static Intent next(android.app.Activity a) {
        // Each call consumes started intents: those with no component are skipped, and the first
        // with a component is returned, or null once the queue is empty.
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getComponent() == null) { }
        return i;
    }

    @Test
    public void weChatSignIn() throws Exception {
        loadConfig();
        WxLoginFirstActivity a = Robolectric.buildActivity(WxLoginFirstActivity.class).setup().get();
        a.findViewById(R.id.tv_wx_login).performClick();
        // Tapped with the agreement unticked.
        assertEquals("请先勾选同意后在登录", ShadowToast.getTextOfLatestToast());

        a = tapWeChat();
        // No result has been set on UMShareAPI yet.
        assertNull("WeChat is not installed: nothing happens", next(a));

        // A unionid the server has not seen, so the tap must lead to binding a phone.
        UMShareAPI.setResult(Map.of("unionid", "wx-union-1", "openid", "wx-open-1", "name", "微信用户", "iconurl", base + "files/avatar.png", "gender", "1"));
        WxLoginFirstActivity b = tapWeChat();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = next(b)) != null);
        assertEquals(LoginBindMobileActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("wx-union-1", next[0].getStringExtra("unionid"));
        // Nothing is cached until a phone is bound.
        assertNull(UserCache.getInstance().getCache());

        // The phone is bound on the bind screen (LoginBindMobileActivity): done here as that screen's request does.
        String phone = "13811112001";
        post(phone, "v4/user/sendCode", "mobile=" + phone + "&from=bind");
        post(phone, "v4/user/wechat_mobile_login", "type=10&method=2&unionid=wx-union-1&nick_name=" + java.net.URLEncoder.encode("微信用户", "UTF-8")
                + "&mobile=" + phone + "&code=" + StubServer.lastCode(phone));

        // Sticky events are delivered to any new subscriber, so those left by the earlier taps are
        // cleared before the last screen is built.
        EventBus.getDefault().removeAllStickyEvents();
        WxLoginFirstActivity c = tapWeChat();
        // A bound unionid signs in directly: the user is cached and the screen finishes.
        await(() -> UserCache.getInstance().getCache() != null && c.isFinishing());
        assertEquals(phone, UserCache.getInstance().getCache().user_info.mobile);
        assertEquals("wx-union-1", UserCache.getInstance().getCache().user_info.snsid);
        assertEquals("微信用户", UserCache.getInstance().getCache().user_info.nickname);
        assertTrue(StubServer.tokenOf(phone).equals(UserCache.getInstance().getCache().user_info.token));
        // The static result is cleared so later tests start with WeChat not answering.
        UMShareAPI.setResult(null);
    }
}
