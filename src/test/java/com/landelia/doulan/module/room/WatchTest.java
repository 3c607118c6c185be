/*
 * Checks the viewer's way into a live room against the server StartShowTest starts. An anchor goes
 * on air through raw HTTP calls, the live list is loaded through the app's LiveFeedApi and caught
 * on EventBus, and entering is followed from WatchLiveActivity to the full-screen pull screen.
 * Each test signs out afterwards because the user cache is shared between tests.
 */
package com.landelia.doulan.module.room;

import static com.landelia.doulan.module.room.StartShowTest.await;
import static com.landelia.doulan.module.room.StartShowTest.post;
import static com.landelia.doulan.module.room.StartShowTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.pojo.room.RoomInfo;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Watch: a room on air is in the live list; a viewer enters it from there and the room screen is opened for it. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    @BeforeClass
    public static void startServer() {
        // Delegates so both classes set the same doulan.server property in the same way.
        StartShowTest.startServer();
    }

    @After
    public void signOut() {
        UserCache.getInstance().saveCache("");
    }

    /** The anchor signs in and goes on air on another device (the push screen is tested in StartShowTest); returns the anchor's user info. */
    static JsonObject anchorOnAir(String phone, String title) throws Exception {
        // Only the server's view of the anchor matters, so sign-in and show start are raw form
        // posts using the token from the login reply.
        post("v4/user/sendCode", "mobile=" + phone);
        JsonObject login = post("v4/user/mobile_login", "mobile=" + phone + "&code=" + StubServer.lastCode(phone));
        // The title is URL-encoded because it travels inside a form body.
        post("v4/zhibo/start_show", "token=" + login.get("token").getAsString() + "&show_title=" + URLEncoder.encode(title, "UTF-8"));
        return login.getAsJsonObject("user");
    }

    /** Receives the live list as LiveListFragment does. */
    public static class ListWatcher {
        /**
         * Set by on once the list holds the room, and polled by liveListItem; number must be set
         * before registering.
         */
        LiveItem found;
        String number;

        @Subscribe
        public void on(LiveBroadcastResponse r) {
            // Matches by usernumber; if several items match, the last one wins.
            for (LiveItem i : r.data.list) if (number.equals(i.usernumber)) found = i;
        }
    }

    /** Loads the live list as LiveListFragment does and returns the room's item. */
    static LiveItem liveListItem(Application app, String number) throws Exception {
        ListWatcher w = new ListWatcher();
        w.number = number;
        // Registering before the request means the reply cannot arrive before a subscriber is
        // there to catch it.
        EventBus.getDefault().register(w);
        try {
            new LiveFeedApi(app).loadRecommendPage(1, "20");
            await(() -> w.found != null);
        } finally {
            // Unregistering in finally stops this watcher from catching later lists, even when
            // await times out.
            EventBus.getDefault().unregister(w);
        }
        return w.found;
    }

    @Test
    public void enterARoomFromTheLiveList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Entering the viewer's own room, which is not on air, must start nothing; the sleep and
        // drain give the reply time to arrive first.
        signIn("13800000032");
        new LiveFeedApi(app).enterLiveRoom(UserCache.getInstance().getCache().user_info.userid, "1");
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull("a room that is not on air does not open", shadowOf(app).getNextStartedActivity());

        // The anchor is a second phone, so the signed-in viewer stays the cached user.
        String number = anchorOnAir("13800000031", "Evening show").get("usernumber").getAsString();
        LiveItem item = liveListItem(app, number);
        assertEquals("Evening show", item.showtitle);
        // Enters with the ids the live list returned for the room.
        new LiveFeedApi(app).enterLiveRoom(item.userid, item.usernumber);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WatchLiveActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(number, next[0].getStringExtra("ROOMNUMBER"));
        // WatchLiveActivity forwards to the pull screen, passing the room it loaded as a
        // serialized RoomInfo.
        WatchLiveActivity w = Robolectric.buildActivity(WatchLiveActivity.class, next[0]).setup().get();
        await(() -> (next[0] = shadowOf(w).getNextStartedActivity()) != null);
        assertEquals(NewFullScreenPullActivity.class.getName(), next[0].getComponent().getClassName());
        RoomInfo room = (RoomInfo) next[0].getSerializableExtra("ROOMINFO");
        assertEquals(number, room.roomnumber);
        // The title typed when going on air must come through unchanged.
        assertEquals("Evening show", room.showtitle);
    }
}
