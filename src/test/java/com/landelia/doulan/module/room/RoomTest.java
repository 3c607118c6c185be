/*
 * Base class for the live-room tests. Its helpers put an anchor on air through plain server posts,
 * walk a viewer from the live list into the viewer screen, and read that screen's message list.
 * The controller of the last screen entered is kept in a static field so the @After step can tear
 * it down, which relies on each subclass test calling watch. Because the test window draws no
 * frames, draw lays the decor view out by hand and said scrolls the list one row at a time.
 */
package com.landelia.doulan.module.room;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The live room from the app's start: an anchor on air on another device, a viewer who enters the real viewer screen from the live list. */
public abstract class RoomTest extends AppTest {

    /** The anchor goes on air on another device; returns the anchor's user id and room number. */
    static String[] onAir(String phone, String title) throws Exception {
        // Signing in by code: the stub server keeps the last code sent to the phone, so the send
        // must come before the login.
        post(phone, "v4/user/sendCode", "mobile=" + phone);
        post(phone, "v4/user/mobile_login", "mobile=" + phone + "&code=" + StubServer.lastCode(phone));
        post(phone, "v4/zhibo/start_show", "show_title=" + title);
        // The user info sits under data.user_info in the reply; the id and room number are read
        // from it.
        JsonObject u = JsonParser.parseString(post(phone, "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user_info");
        return new String[]{u.get("userid").getAsString(), u.get("usernumber").getAsString()};
    }

    /**
     * Static because watch is static; it holds only the screen entered last.
     */
    static ActivityController<NewFullScreenPullActivity> screen;

    /** Leaves the room at the end, so that its timers stop before the next test. */
    @After
    public void leave() {
        // Walks back through the lifecycle in order rather than calling destroy alone.
        screen.pause().stop().destroy();
    }

    /** The viewer taps the room in the live list; returns the viewer screen once the room has taken the viewer in. */
    static NewFullScreenPullActivity watch(String[] anchor) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The live list's entry call is made directly, so its start is caught on the application
        // shadow.
        new LiveFeedApi(app).enterLiveRoom(anchor[0], anchor[1]);
        // A one-element array, so the lambda can store the intent it captures.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        WatchLiveActivity w = Robolectric.buildActivity(WatchLiveActivity.class, next[0]).setup().get();
        // The intermediate screen starts the viewer screen in turn; that start is caught on it.
        await(() -> (next[0] = shadowOf(w).getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity(NewFullScreenPullActivity.class, next[0]).setup();
        NewFullScreenPullActivity pull = screen.get();
        await(() -> pull.roomHelper.socket != null && pull.roomHelper.socket.isOpen());
        // The socket reports open before the screen sends its join frame: the room's frames reach it once the server has taken it in.
        String phone = UserCache.getInstance().getCache().user_info.mobile, me = UserCache.getInstance().getCache().user_info.userid;
        // Polls the online list until it holds this viewer's userid as a quoted JSON pair. A
        // failed post counts as not yet.
        await(() -> { try { return post(phone, "v4/user/online_user", "roomnumber=" + anchor[1]).contains("\"userid\":\"" + me + "\""); } catch (Exception e) { return false; } });
        // One second of main-looper time runs the queued entry work before the screen is returned.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return pull;
    }

    /** Whether the room's message list shows the text, scrolled through as a user would (laid out by hand: the test window draws no frames). */
    static boolean said(NewFullScreenPullActivity pull, String text) {
        // Each row is scrolled to and the window laid out, so rows a recycled list has not bound
        // yet get their turn. Returns true on the first row that shows the text.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = find(pull.findViewById(R.id.roomMsgRL));
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            draw(pull);
            if (shows(rv, text)) return true;
        }
        return false;
    }

    /** Lays the screen out as a frame would. */
    static void draw(android.app.Activity a) {
        View d = a.getWindow().getDecorView();
        // Reuses the window's current size as exact specs, so the pass only positions children and
        // never resizes the window.
        d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
        d.layout(0, 0, d.getWidth(), d.getHeight());
    }

    static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // Depth-first; returns the first RecyclerView at or under v, or null if there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i)) != null) return find(((ViewGroup) v).getChildAt(i));
        return null;
    }

    /**
     * The same search as RoomChatGiftTest.shows, kept here for the subclasses: true once any
     * TextView under v contains the text.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
