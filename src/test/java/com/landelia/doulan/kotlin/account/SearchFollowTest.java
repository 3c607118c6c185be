/*
 * Drives the search screen against the stub server, with each helper finding the single result row
 * afresh through button. search types a number, advances the main looper by one second and waits
 * until the row shows the expected name, then returns the button's label. tapAndWait taps the
 * button and waits for a given label. Each label on screen is also checked against is_follow on
 * the server.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_one.activity.LiveSearchUserActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** SearchUserListFragment's follow button on a search result: follow, unfollow; on oneself the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class SearchFollowTest extends AppTest {

    /** The only result's follow button (rebound rows get new views, so it is looked up each time). */
    static TextView button(LiveSearchUserActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerList);
        // Null when the list is missing or holds anything but exactly one row, so a wait keeps
        // going until the single result has bound.
        return list == null || list.getChildCount() != 1 ? null : list.getChildAt(0).findViewById(R.id.tv_follow);
    }

    /** Searches by number and waits for the one row showing that user's name. */
    static String search(LiveSearchUserActivity a, String key, String name) throws InterruptedException {
        ((TextView) a.findViewById(R.id.et_search)).setText(key);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the typing pause
        // The name is read through the button's parent, so it comes from the same row as the
        // button.
        await(() -> button(a) != null && name.equals(((TextView) ((View) button(a).getParent()).findViewById(R.id.tv_name)).getText().toString()));
        return button(a).getText().toString();
    }

    static void tapAndWait(LiveSearchUserActivity a, String label) throws InterruptedException {
        button(a).performClick();
        await(() -> button(a) != null && label.equals(button(a).getText().toString()));
    }

    @Test
    public void followAndUnfollowFromSearch() throws Exception {
        loadConfig();
        String other = signIn("13877770001");
        // The other user's number and name are read from UserCache while that user is signed in.
        // The same is done for the searcher below.
        String number = UserCache.getInstance().getCache().user_info.usernumber, name = UserCache.getInstance().getCache().user_info.nickname;
        signIn("13877770002");
        String mine = UserCache.getInstance().getCache().user_info.usernumber, myName = UserCache.getInstance().getCache().user_info.nickname;
        LiveSearchUserActivity a = Robolectric.buildActivity(LiveSearchUserActivity.class).setup().get();

        assertEquals("关注", search(a, number, name));
        tapAndWait(a, "已关注");
        assertTrue(SocialScreensTest.has("13877770002", "v4/user/user_info", "user_id=" + other, "\"is_follow\":\"1\""));
        tapAndWait(a, "关注");
        assertTrue(SocialScreensTest.has("13877770002", "v4/user/user_info", "user_id=" + other, "\"is_follow\":\"0\""));

        // Searching for oneself also shows 关注. The server refuses that tap, so after a fixed pause
        // and a looper idle the label must be unchanged.
        assertEquals("关注", search(a, mine, myName));
        button(a).performClick();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("关注", button(a).getText().toString());
    }
}
