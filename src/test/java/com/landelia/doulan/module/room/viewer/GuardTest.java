/*
 * A viewer opens the purchase screen from the guard badge of a room with no guards and fails to
 * buy without diamonds. The stub server then grants 3000, the app's cached balance is refreshed,
 * and the second purchase succeeds. buyScreen() taps the badge, builds the started screen and
 * waits until its tv_title_balance text contains "3000", which marks the plans as loaded.
 * guardUntil() pulls vailddate out of the raw guard_list reply.
 */
package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveBuyGuardActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Guard the anchor: the room's guard badge (no guards yet) opens the purchase screen, which buys only with enough diamonds. */
@RunWith(RobolectricTestRunner.class)
public class GuardTest extends ViewerTest {

    /** Taps the guard badge and opens the purchase screen it asks for, once its guard plans are loaded. */
    static LiveBuyGuardActivity buyScreen(NewFullScreenPullActivity pull) throws Exception {
        pull.findViewById(R.id.contentRL).performClick();
        Intent i = next(pull);
        assertEquals(LiveBuyGuardActivity.class.getName(), i.getComponent().getClassName());
        LiveBuyGuardActivity buy = Robolectric.buildActivity(LiveBuyGuardActivity.class, i).setup().get();
        await(() -> text(buy, R.id.tv_title_balance).contains("3000"));
        return buy;
    }

    static String guardUntil(String phone, String room) throws Exception {
        // The leading .* is greedy, so with several entries the last vailddate is kept. Because .
        // does not match newlines, the reply must be on one line, and a reply without the field
        // comes back whole.
        return post(phone, "v4/zhibo/guard_list", "roomnumber=" + room).replaceAll(".*\"vailddate\":\"([^\"]*)\".*", "$1");
    }

    @Test
    public void buyAGuardFromTheRoom() throws Exception {
        String[] anchor = onAir("13800000231", "");
        loadConfig();
        signIn("13800000232");
        NewFullScreenPullActivity pull = open(tap(anchor));
        await(() -> "0".equals(text(pull, R.id.tv_shouhunum)));

        LiveBuyGuardActivity buy = buyScreen(pull);
        buy.findViewById(R.id.buyGuardTV).performClick();
        // The refused buy shows a toast and starts another screen; that screen is only checked for
        // being there.
        assertEquals("请充值", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(buy).getNextStartedActivity());
        // An empty vailddate means no guard was bought.
        assertEquals("", guardUntil("13800000232", anchor[1]));

        Application app = RuntimeEnvironment.getApplication();
        StubServer.grant("13800000232", 3000);
        // The balance is queried again so the cached user info holds the grant before the second
        // screen opens.
        new UserQueryHelper(app).querySelfBalance();
        await(() -> "3000".equals(UserCache.getInstance().getCache().user_info.balance));
        LiveBuyGuardActivity again = buyScreen(pull);
        again.findViewById(R.id.buyGuardTV).performClick();
        // The server call is wrapped so a failed call counts as not yet done and await keeps
        // retrying.
        await(() -> { try { return !guardUntil("13800000232", anchor[1]).isEmpty(); } catch (Exception e) { return false; } });
        assertEquals("0", me("13800000232").get("balance").getAsString());
        await(() -> ShadowToast.showedToast("开通守护成功"));
    }
}
