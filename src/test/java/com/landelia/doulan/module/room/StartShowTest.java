/*
 * Drives the start-a-show flow in Robolectric against a local stub server, with the app and the
 * test both reading the server's base URL from the doulan.server system property. Tests sign in
 * through the app's own LoginManager, build each activity from the intent the previous one
 * started, and poll with await until background work has landed on the main looper. Every test
 * signs out afterwards because the user cache outlives a single test. The static helpers await,
 * post and signIn are shared: WatchTest imports them statically.
 */
package com.landelia.doulan.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.launch.LaunchConfigLoader;
import com.landelia.doulan.module.login.login.LoginManager;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.room.RoomInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Start a show: from the start page to the anchor's push screen, and the start panel's cover. */
@RunWith(RobolectricTestRunner.class)
public class StartShowTest {

    @BeforeClass
    public static void startServer() {
        try {
            // The base URL must be published before any test runs, because post and the app build
            // every request URL from this property.
            System.setProperty("doulan.server", StubServer.start(0).baseUrl());
        } catch (java.io.IOException e) {
            // Without a server no test in the class can pass, so the checked exception is rethrown
            // unchecked and class setup fails.
            throw new IllegalStateException(e);
        }
    }

    /** Signs out (the user cache is kept app-wide), so that later tests start signed out. */
    @After
    public void signOut() {
        UserCache.getInstance().saveCache("");
    }

    /**
     * Polls at most 300 times with 50 ms sleeps, about 15 seconds in all, then fails the test; the
     * condition is checked after each looper drain, never before the first one.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // Callbacks that background work posts to the main thread run only when the looper is
            // idled, so the drain comes before each check.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /**
     * Joins path onto the base URL without a separator, so the base URL must end with a slash and
     * path must not start with one, as the files/ check below relies on; e.g. "v4/user/sendCode"
     * becomes base + "v4/user/sendCode".
     */
    static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("doulan.server") + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is read as UTF-8 and must be a JSON object; any other body makes the
        // parse or the cast throw.
        JsonObject o = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The reply's code must be the string "200", and the full reply is the failure message;
        // only the data object is returned to the caller.
        assertEquals(o.toString(), "200", o.get("code").getAsString());
        return o.getAsJsonObject("data");
    }

    /** Signs the user with this phone in through the app's own login class (the code is asked for directly: the app's code button has a countdown). */
    static void signIn(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Requesting a code lets the stub record it, so lastCode can read it back without tapping
        // the app's code button.
        post("v4/user/sendCode", "mobile=" + phone);
        new LoginManager(app).mobileLogin("1", phone, StubServer.lastCode(phone), "");
        // The launch config is loaded as well, because later screens read ConfigCache.
        new LaunchConfigLoader(app).start();
        // Sign-in counts as done only when the config list is loaded and the cached user holds the
        // token the stub issued for this phone, so a user left over from another phone does not
        // end the wait early.
        await(() -> ConfigCache.getCache(app).list != null && UserCache.getInstance().getCache() != null && StubServer.tokenOf(phone).equals(UserCache.getInstance().getCache().user_info.token));
    }

    /**
     * The start page hands the show to PlayLiveActivity, which needs camera and microphone; with
     * them it loads the anchor's own room and opens the push screen for it.
     */
    @Test
    public void startAShowOpensThePushScreenForTheOwnRoom() throws Exception {
        signIn("13800000021");
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the start page through create, start and resume; on its own it then starts
        // the intent checked below.
        StartShowActivity start = Robolectric.buildActivity(StartShowActivity.class).setup().get();
        Intent play = shadowOf(start).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), play.getComponent().getClassName());
        // A copy of the intent is used for the denied run so the original can launch the second,
        // granted run unchanged.
        PlayLiveActivity denied = Robolectric.buildActivity(PlayLiveActivity.class, new Intent(play)).setup().get();
        // Gives background work time to finish before the looper is drained.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Without camera and microphone the screen finishes and starts only the system permission
        // request, and no second activity.
        assertTrue(denied.isFinishing());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(denied).getNextStartedActivity().getAction());
        assertNull(shadowOf(denied).getNextStartedActivity());

        // With both permissions granted, a fresh PlayLiveActivity from the same intent can load
        // the room.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PlayLiveActivity p = Robolectric.buildActivity(PlayLiveActivity.class, play).setup().get();
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(p).getNextStartedActivity()) != null);
        assertEquals(FullScreenPushActivity.class.getName(), next[0].getComponent().getClassName());
        // The room number is the anchor's own usernumber, both as a plain extra and inside the
        // serialized RoomInfo.
        String me = UserCache.getInstance().getCache().user_info.usernumber;
        assertEquals(me, next[0].getStringExtra("ROOMNUMBER"));
        assertEquals(me, ((RoomInfo) next[0].getSerializableExtra("ROOMINFO")).roomnumber);
        assertTrue(p.isFinishing());
    }

    /** The start panel's cover: tapped, it opens the picture selector; the picked and cropped picture goes to the server and shows on the panel. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pickedCoverShowsOnTheStartPanel() throws Exception {
        signIn("13800000022");
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted first, so PlayLiveActivity goes straight on to the push screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StartShowActivity start = Robolectric.buildActivity(StartShowActivity.class).setup().get();
        PlayLiveActivity p = Robolectric.buildActivity(PlayLiveActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(p).getNextStartedActivity()) != null);
        FullScreenPushActivity push = Robolectric.buildActivity(FullScreenPushActivity.class, next[0]).setup().get();
        ImageView cover = push.findViewById(R.id.iv_cover_startview);
        // The drawable shown first is kept so the wait can tell a replaced cover from the one that
        // was already there.
        Drawable before = cover.getDrawable();
        AppTest.selectPicture(push, cover, AppTest.picture("cover.png"), true);
        // Done when the label has switched to 更换封面 and the cover holds a different BitmapDrawable.
        await(() -> "更换封面".equals(((TextView) push.findViewById(R.id.tv_change_cover)).getText().toString()) && cover.getDrawable() instanceof BitmapDrawable && cover.getDrawable() != before);
        // The upload is checked through the user cache: the saved cover URL must lie under the
        // stub server's files/ path.
        assertTrue(UserCache.getInstance().getCache().user_info.upload_cover.startsWith(System.getProperty("doulan.server") + "files/"));
    }
}
