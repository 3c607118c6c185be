/*
 * Drives the viewer's path into a live room against the stub server. onAir signs an anchor in
 * through account and starts a show. tap has the live-list call start the watch page and follows
 * it to the viewer screen's intent. open builds that screen and waits until the room has seated
 * the viewer, keeping it in the static screen so that leave can tear it down after every test.
 * Guest puts another device on the room socket, draw lays a screen out, and shows searches for
 * visible text.
 */
package com.landelia.doulan.module.room.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import com.landelia.doulan.pojo.config.ConfigCache;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The viewer's side of the live room: an anchor on air on another device, a viewer who taps the room in the live list. */
public abstract class ViewerTest extends AppTest {

    /**
     * Static so that the static open can set it; leave pauses, stops and destroys it after each
     * test and then clears it, so even a test that fails mid-wait leaves no live screen behind.
     */
    static ActivityController<NewFullScreenPullActivity> screen;

    /** The anchor goes on air on another device (with these extra start fields); returns the anchor's user id, room number and balance. */
    static String[] onAir(String phone, String form) throws Exception {
        // The returned array holds the user id at index 0 and the user number at index 1, which
        // tap passes on as the room to enter.
        account(phone);
        post(phone, "v4/zhibo/start_show", "show_title=Show&" + form);
        return new String[]{me(phone).get("userid").getAsString(), me(phone).get("usernumber").getAsString()};
    }

    /** Signs the phone's user in on another device. */
    static void account(String phone) throws Exception {
        post(phone, "v4/user/sendCode", "mobile=" + phone);
        // The login code is the one the stub server recorded for this phone on the sendCode post
        // just before, so the two posts must run in this order.
        post(phone, "v4/user/mobile_login", "mobile=" + phone + "&code=" + StubServer.lastCode(phone));
    }

    static JsonObject me(String phone) throws Exception {
        return JsonParser.parseString(post(phone, "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user_info");
    }

    @After
    public void leave() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
    }

    /** The next screen the activity (or, for null, the app) opens. */
    static Intent next(Activity from) throws InterruptedException {
        // A one-element array lets the lambda store the intent it polls for;
        // getNextStartedActivity takes the intent off the queue, so each call returns a later
        // start.
        Intent[] i = new Intent[1];
        await(() -> (i[0] = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The viewer taps the room in the live list; returns the screen the watch page opens for it. */
    static Intent tap(String[] anchor) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new LiveFeedApi(app).enterLiveRoom(anchor[0], anchor[1]);
        // Two hops: next(null) takes the watch page started on the application, which is built and
        // set up, and then next takes the viewer screen that page starts.
        return next(Robolectric.buildActivity(WatchLiveActivity.class, next(null)).setup().get());
    }

    /** Opens the viewer screen for this intent; returns it once the room has taken the viewer in. */
    static NewFullScreenPullActivity open(Intent intent) throws Exception {
        // Stored in screen before the wait, so leave destroys it even if the wait fails.
        screen = Robolectric.buildActivity(NewFullScreenPullActivity.class, intent).setup();
        NewFullScreenPullActivity pull = screen.get();
        // The socket is open before its "into" goes out, and the room drops frames sent before it: wait for the room's answer (its seat).
        await(() -> pull.roomHelper.socket != null && pull.roomHelper.socket.isOpen() && !"-1".equals(pull.seatNo));
        // Runs the main-looper tasks due within the next second, so work posted when the viewer is
        // seated has run before the caller checks the screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return pull;
    }

    /** Lays the screen out as a frame would (the test window draws none). */
    public static void draw(Activity a) {
        draw(a.getWindow().getDecorView());
    }

    public static void draw(View d) {
        android.util.DisplayMetrics m = d.getResources().getDisplayMetrics();
        // Both specs are EXACTLY the display's pixel size, so the decor view and its children get
        // real sizes even though no frame is drawn.
        d.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, m.widthPixels, m.heightPixels);
    }

    /** Another device in the room (the anchor's or another viewer's) on the room socket; keeps the frames it gets. */
    static final class Guest {
        /**
         * Copy-on-write because OkHttp's listener adds frames on its own thread while the test
         * reads the list.
         */
        final List<String> got = new CopyOnWriteArrayList<>();
        final WebSocket ws;

        Guest(String phone, String room) throws InterruptedException {
            ws = new OkHttpClient().newWebSocket(new Request.Builder().url(ConfigCache.getCache(RuntimeEnvironment.getApplication()).list.socket).build(),
                    new WebSocketListener() { @Override public void onMessage(WebSocket s, String t) { got.add(t); } });
            ws.send("{\"action\":\"into\",\"roomnumber\":\"" + room + "\",\"token\":\"" + StubServer.tokenOf(phone) + "\"}");
            // The constructor returns only once the room has sent at least one frame back.
            await(() -> !got.isEmpty());
        }

        /**
         * Counts frames, not occurrences: a frame holding the text twice counts once.
         */
        long count(String s) { return got.stream().filter(m -> m.contains(s)).count(); }
    }

    static boolean shows(View v, String text) {
        // Searches the view tree depth-first; a text view counts only when isShown, so text inside
        // a gone or invisible parent is not found.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
