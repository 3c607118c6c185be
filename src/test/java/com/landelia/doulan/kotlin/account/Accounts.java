/*
 * Base for the account tests. It adds to AppTest a follow that goes through UserQueryHelper and
 * waits for the app's FollowEvent, and a sign-in that returns the user cached after it.
 */
package com.landelia.doulan.kotlin.account;

import android.app.Application;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.FollowEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** Shared steps: signing a user in and following another through the app. */
public abstract class Accounts extends AppTest {

    /** Counts the FollowEvents the app posts after a follow the server accepted. */
    public static class Follows {
        volatile int count; // counted on the HTTP thread that posts the event, read by the test thread

        @Subscribe
        public void onFollow(FollowEvent e) {
            count++;
        }
    }

    /** Follows the user with this number as PersonalHomeFragment's follow button does. */
    static void follow(Application app, String usernumber) throws InterruptedException {
        // A fresh Follows is registered for this call only, so earlier follows are not counted;
        // the wait ends on the first event and the counter is then unregistered.
        Follows f = new Follows();
        EventBus.getDefault().register(f);
        new UserQueryHelper(app).addFollow(usernumber);
        await(() -> f.count > 0);
        EventBus.getDefault().unregister(f);
    }

    /** Signs the user with this phone in (creating them), and returns the cached user. */
    static User signIn(Application app, String phone) throws Exception {
        signIn(phone);
        // The user is read from UserCache after signIn, so it is whoever signed in last.
        return UserCache.getInstance().getCache();
    }
}
