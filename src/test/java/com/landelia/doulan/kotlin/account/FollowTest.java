/*
 * Signs in two users and follows one from the other through UserQueryHelper. It then opens
 * MyFansActivity on its follow page and checks the list, unfollows with the row's button, and
 * reopens the screen to find the list empty. The test itself is a subscriber counting
 * FollowEvents. It registers after both sign-ins, and tearDown unregisters it even when an
 * assertion fails.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.MyFansActivity;
import com.landelia.doulan.kotlin.fragment.FocusFragment;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.FollowEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Follow a user, find them under 关注 in MyFans (FocusFragment), unfollow there. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends Accounts {

    private static FocusFragment openFollows(Application app) {
        // Built with page 0, the screen's FocusFragment is returned for its items and views.
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class, new Intent(app, MyFansActivity.class).putExtra("page", 0)).setup().get();
        return fans.getFocusFragment();
    }

    private volatile int follows; // counted on the HTTP thread that posts the event

    @Subscribe
    public void onFollow(FollowEvent e) {
        follows++;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void followShowsInFollowListThenUnfollow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loadConfig();
        User a = Accounts.signIn(app, "13811110004");
        // b signs in last, so b is the current user and a is the one to follow.
        User b = Accounts.signIn(app, "13811110003");
        EventBus.getDefault().register(this);
        // What PersonalHomeFragment's follow button calls: following oneself is refused, another user is followed.
        UserQueryHelper helper = new UserQueryHelper(app);
        // Following b's own number is the refused case. The pause gives its reply time to arrive
        // before the real follow, so any event it posted would be counted.
        helper.addFollow(b.user_info.usernumber);
        Thread.sleep(300);
        helper.addFollow(a.user_info.usernumber);
        Accounts.await(() -> follows > 0);
        // Exactly one event: the refused self-follow posted none.
        assertEquals(1, follows);

        FocusFragment list = openFollows(app);
        Accounts.await(() -> list.getItems().size() == 1);
        assertEquals(a.user_info.userid, list.getItems().get(0).userid);
        // isFollow is a string, "1" for a followed user.
        assertEquals("1", list.getItems().get(0).isFollow);

        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        Accounts.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        // The unfollow flips the same item's isFollow to "0" in place, so the item stays listed
        // until a new fragment loads.
        Accounts.await(() -> "0".equals(list.getItems().get(0).isFollow));
        FocusFragment again = openFollows(app);
        // A fresh screen loads from the server and shows the empty group with no items.
        Accounts.await(() -> again.getView().findViewById(R.id.empty_group).getVisibility() == View.VISIBLE);
        assertEquals(0, again.getItems().size());
    }
}
