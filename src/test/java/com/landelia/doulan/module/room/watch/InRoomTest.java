/*
 * Sets up a room on air for the watch tests. onAir signs the anchor in, starts the show, loads the
 * app's config and opens the anchor's own socket into the room, whose frames land in got. Tests
 * then call tap to have the live list start the watch page, and read got to see what the room told
 * the anchor. leave tears down the screen a test stored and closes the anchor's socket.
 */
package com.landelia.doulan.module.room.watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.pojo.config.ConfigCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** A room on air (its anchor on another device, in the room over the room socket) and a viewer who taps it in the live list. */
public abstract class InRoomTest extends AppTest {
    /**
     * Typed with a wildcard so a test can store any activity's controller; tests set it right
     * after building, so leave cleans up even after a failure.
     */
    static ActivityController<?> screen;
    /** The frames the anchor's device got from the room. */
    final List<String> got = new CopyOnWriteArrayList<>();
    WebSocket anchorSocket;
    JsonObject anchor;

    @After
    public void leave() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
        // 1000 is the WebSocket normal-closure code.
        if (anchorSocket != null) anchorSocket.close(1000, "");
    }

    /** The anchor signs in on another device, goes on air and joins its room; the app has the config. */
    void onAir(String phone) throws Exception {
        post(phone, "v4/user/sendCode", "mobile=" + phone);
        post(phone, "v4/user/mobile_login", "mobile=" + phone + "&code=" + StubServer.lastCode(phone));
        post(phone, "v4/zhibo/start_show", "show_title=Show");
        anchor = JsonParser.parseString(post(phone, "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user_info");
        // Must come before the socket is built, since the socket URL is read from the config cache
        // that this loads.
        loadConfig();
        anchorSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(ConfigCache.getCache(RuntimeEnvironment.getApplication()).list.socket).build(),
                new WebSocketListener() { @Override public void onMessage(WebSocket s, String t) { got.add(t); } });
        anchorSocket.send("{\"action\":\"into\",\"roomnumber\":\"" + room() + "\",\"token\":\"" + StubServer.tokenOf(phone) + "\"}");
        // Waits for the room's first answer, so the anchor is in the room before any viewer
        // arrives.
        await(() -> !got.isEmpty());
    }

    String room() { return anchor.get("usernumber").getAsString(); }

    boolean got(String... all) {
        // True only when a single frame contains every part; parts spread over different frames do
        // not match.
        return got.stream().anyMatch(m -> { for (String s : all) if (!m.contains(s)) return false; return true; });
    }

    /** The viewer taps the room in the live list: the watch page the app opens for it. */
    Intent tap() throws InterruptedException {
        new LiveFeedApi(RuntimeEnvironment.getApplication()).enterLiveRoom(anchor.get("userid").getAsString(), room());
        // Returns the watch page's intent, not the viewer screen's; tests build the watch page and
        // take the next start from it.
        return next(null);
    }

    /** The next screen the activity (or, for null, the app) opens. */
    static Intent next(Activity from) throws InterruptedException {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }
}
