/*
 * Sets up a referral between two accounts through the server, then checks the referrer's scout
 * page. The second account first names a user number that does not exist and must be refused, then
 * names the first account's user number. Signing back in as the first account makes its cache
 * current again before the page is built.
 */
package com.landelia.doulan.module.personalfunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.personalfunc.tuiguang.MyTuiGuangActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scout page: the user's code, and the users who named the user as referrer (a referrer who is nobody is refused). */
@RunWith(RobolectricTestRunner.class)
public class MyTuiGuangTest extends AppTest {

    @Test
    public void referralsCounted() throws Exception {
        String me = signIn("13800002001");
        // The referrer field takes the user number, not the value signIn returns; the page's code
        // field shows the latter.
        String num = UserCache.getInstance().getCache().user_info.usernumber;
        signIn("13800002002");
        assertTrue(post("13800002002", "v2/users/save", "tuijianren=999999").contains("推荐人不存在"));
        post("13800002002", "v2/users/save", "tuijianren=" + num);
        signIn("13800002001");

        MyTuiGuangActivity a = Robolectric.buildActivity(MyTuiGuangActivity.class).setup().get();
        assertEquals(me, text(a, R.id.tv_code));
        // Awaited because the referral count arrives from the server after setup, not during it.
        await(() -> text(a, R.id.tv_detail).contains("已推广 1 人"));
        a.findViewById(R.id.iv_code).performClick();
        // Tapping the code image must start some screen; which one is not checked.
        assertTrue(shadowOf(a).getNextStartedActivity() != null);
    }
}
