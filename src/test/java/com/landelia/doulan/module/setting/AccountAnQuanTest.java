/*
 * Opens settings signed in by phone, follows the account-safety row to its page and checks that
 * page. The phone is shown and its unbound label is gone, WeChat's unbound label shows, and the
 * level text is the low one. The bind row then starts some page.
 */
package com.landelia.doulan.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.setting.anquan.AccountAnQuanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings' account safety: the phone the user signed in with is shown as bound, WeChat as not bound, so the level is low. */
@RunWith(RobolectricTestRunner.class)
public class AccountAnQuanTest extends AppTest {

    @Test
    public void boundPhoneShown() throws Exception {
        signIn("13800002301");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_account_safe).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountAnQuanActivity.class.getName(), next.getComponent().getClassName());
        AccountAnQuanActivity a = Robolectric.buildActivity(AccountAnQuanActivity.class, next).setup().get();
        assertEquals("13800002301", text(a, R.id.tv_mobile));
        assertEquals(View.GONE, a.findViewById(R.id.tv_mobile_un).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_wx_un).getVisibility());
        // With the phone bound and WeChat not bound, the level reads low.
        assertEquals(a.getString(R.string.setting_account_anquan_levle_low), text(a, R.id.tv_levle));
        a.findViewById(R.id.bindLL).performClick();
        // Checks only that a start happened, not which page was started.
        assertNotNull(shadowOf(a).getNextStartedActivity());
    }
}
