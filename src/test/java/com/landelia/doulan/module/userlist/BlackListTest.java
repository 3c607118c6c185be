/*
 * Checks the black list that settings opens. open goes from SettingActivity's tv_black to the
 * intent it started, and builds BlackListActivity from it. The test class subscribes to EventBus
 * and counts every BlackListData delivered, so it can wait until the first list has answered. Once
 * the anchor kicks the viewer out of the anchor's room, a newly opened list holds one user.
 */
package com.landelia.doulan.module.userlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.setting.SettingActivity;
import com.landelia.doulan.module.userlist.black.BlackListActivity;
import com.landelia.doulan.module.userlist.black.BlackListData;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings' black list: the anchor's room list, empty at first, then the user the anchor put out of the room. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest extends AppTest {
    /**
     * Written by the subscriber and read inside await's condition; volatile keeps the count
     * visible across threads.
     */
    private volatile int lists;

    /** The black lists the app loads (each goes to every open list). */
    @Subscribe
    public void onList(BlackListData d) { lists++; }

    static RecyclerView open() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_black).performClick();
        BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        return a.findViewById(R.id.rv_list);
    }

    @Test
    public void kickedUserIsListed() throws Exception {
        String viewer = signIn("13800000702");
        signIn("13800000701");
        // Read right after the anchor's signIn, so this is the anchor's room number.
        String room = UserCache.getInstance().getCache().user_info.usernumber;
        // Registers before opening, so the first list's event is counted.
        EventBus.getDefault().register(this);
        RecyclerView empty = open();
        // Its answer comes first: the app drops a request equal to one in flight.
        await(() -> lists > 0);
        assertEquals(0, empty.getAdapter().getItemCount());

        post("13800000701", "v4/zhibo/user_kick_black", "room_number=" + room + "&userid=" + viewer);
        // A fresh screen, so the list is loaded after the kick.
        RecyclerView list = open();
        await(() -> list.getAdapter().getItemCount() == 1);
    }
}
