/*
 * Drives tab one's user search screen. type sets the search text, idles the main looper one second
 * for the typing pause, then waits until the list holds the expected number of rows. It also
 * requires the empty view shown exactly when that number is 0. Each test reads the other user's
 * info from UserCache before signing in as the searcher. The second test destroys a screen before
 * its typing pause ends, then searches on a fresh screen.
 */
package com.landelia.doulan.newpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.activity.LiveSearchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Tab one's user search: by number and by name it finds the user the server has; an unknown key finds none; leaving while typing leaves no search behind. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchUserTest extends AppTest {

    private static void type(LiveSearchUserActivity a, String key, int rows) throws InterruptedException {
        ((TextView) a.findViewById(R.id.et_search)).setText(key);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the typing pause
        await(() -> {
            RecyclerView list = a.findViewById(R.id.recyclerList);
            View empty = a.findViewById(R.id.group_empty);
            // The list and its adapter may not exist until the first search answers, so both are
            // null-checked before counting.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                    && empty.getVisibility() == (rows == 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Test
    public void searchFindsKnownUserOnly() throws Exception {
        loadConfig();
        signIn("13800000202");
        // Read before the next signIn replaces the cached session, so this is the user to be
        // found.
        User.UserInfo other = UserCache.getInstance().getCache().user_info;
        signIn("13800000201");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSearchUserActivity.class);
        LiveSearchUserActivity a = Robolectric.buildActivity(LiveSearchUserActivity.class, intent).setup().get();
        // The same user is found by number and by nickname; an unknown key gives zero rows and the
        // empty view.
        type(a, other.usernumber, 1);
        type(a, "nobody-like-this", 0);
        type(a, other.nickname, 1);
    }

    @Test
    public void leavingWhileTypingLeavesNoCrash() throws Exception {
        loadConfig();
        signIn("13800000204");
        User.UserInfo other = UserCache.getInstance().getCache().user_info;
        signIn("13800000203");
        ActivityController<LiveSearchUserActivity> left = Robolectric.buildActivity(LiveSearchUserActivity.class).setup();
        ((TextView) left.get().findViewById(R.id.et_search)).setText(other.nickname);
        // The screen is destroyed before any typing pause has run, so its pending search comes due
        // only during the next type call.
        left.pause().stop().destroy();
        type(Robolectric.buildActivity(LiveSearchUserActivity.class).setup().get(), other.usernumber, 1);
        // The destroyed screen's search must not have crashed by the time the fresh screen's
        // search has finished.
        assertTrue(crashes.isEmpty());
    }
}
