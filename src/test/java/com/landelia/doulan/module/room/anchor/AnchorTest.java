/*
 * Base for the anchor-side room tests. It walks a verified anchor from the main screen to the push
 * screen, puts the show on air, and drives the room's input bar and message list, while Viewer
 * plays a second device on the room's WebSocket. The push screen's controller is kept in a static
 * field so that leave can tear it down after each test. Lists are read by laying out the decor
 * view by hand, since the test window draws no frames.
 */
package com.landelia.doulan.module.room.anchor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.pojo.config.ConfigCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

/** The anchor's side of the room: a verified anchor opens the push screen from the main screen's play button. */
public abstract class AnchorTest extends AppTest {
    /**
     * Set by openPush; only one screen is tracked, so a second openPush in the same test replaces
     * it without destroying the first.
     */
    static ActivityController<FullScreenPushActivity> screen;

    @After
    public void leave() {
        // Lifecycle steps run in order, and skipping stop or pause would leave the activity in a
        // state destroy does not expect.
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
    }

    /** Signs the phone's user in as a verified anchor; main -> play -> live opens the push screen with its start panel. */
    static FullScreenPushActivity openPush(String phone) throws Exception {
        loadConfig();
        signIn(phone);
        // Identity is verified through the stub, then the user signs in a second time so the
        // cached user is reloaded after verification.
        post(phone, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        signIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        // Location is granted as well as camera and microphone before the main screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        KMainActivity main = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup().get();
        main.findViewById(R.id.iv_play).performClick();
        // Draining the looper lets the play dialog show before its live entry is tapped.
        ShadowLooper.idleMainLooper();
        main.getPlayDialog().findViewById(R.id.ll_live).performClick();
        Intent next;
        // Skips any other activities the main screen started until the push screen's intent; the
        // test fails if that intent never comes.
        do next = shadowOf(main).getNextStartedActivity(); while (!FullScreenPushActivity.class.getName().equals(next.getComponent().getClassName()));
        // The controller, not only the activity, is kept so that leave can pause, stop and destroy
        // it.
        screen = Robolectric.buildActivity(FullScreenPushActivity.class, next).setup();
        return screen.get();
    }

    /** Types the title and taps start; returns once the countdown is over and the room socket is open. */
    static FullScreenPushActivity onAir(String phone, String title) throws Exception {
        FullScreenPushActivity push = openPush(phone);
        // Typing and tapping start wait for the title field and an open room socket, so start is
        // tapped only once the room is connected.
        await(() -> push.findViewById(R.id.et_title) != null && push.roomHelper.socket != null && push.roomHelper.socket.isOpen());
        ((EditText) push.findViewById(R.id.et_title)).setText(title);
        push.findViewById(R.id.tv_startshow_startview).performClick();
        // On air means the ready view has left the tree and the message area is visible.
        await(() -> push.findViewById(R.id.readyLL) == null && push.findViewById(R.id.roomMsgRL).getVisibility() == View.VISIBLE);
        return push;
    }

    /** Types into the room's input bar and taps send. */
    static void say(Activity a, String text) {
        // The input bar holds both the text field and the send button.
        View edit = a.findViewById(R.id.roomEditView);
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        edit.findViewById(R.id.tv_send).performClick();
    }

    /** Whether the room's message list shows the text (each row laid out in turn: the test window draws no frames). */
    static boolean said(Activity a, String text) {
        ShadowLooper.idleMainLooper();
        // Uses the first RecyclerView found under the message area.
        RecyclerView rv = find(a.findViewById(R.id.roomMsgRL));
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Only bound rows exist as views, so each position is scrolled into view and the
            // screen laid out again before searching; every row is visited until a match.
            rv.scrollToPosition(i);
            View d = a.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            if (shows(rv, text)) return true;
        }
        return false;
    }

    /**
     * Depth-first search returning the first RecyclerView, or null if there is none; a matching
     * child is searched twice, once to test it and once to return it.
     */
    static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i)) != null) return find(((ViewGroup) v).getChildAt(i));
        return null;
    }

    /**
     * True when any TextView in the tree contains the text as a substring, so "still talking" also
     * matches a row that reads "nick: still talking".
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** A viewer on another device (signed in there) in the anchor's room, over the room socket. */
    static final class Viewer {
        /**
         * Filled on OkHttp's listener thread and read on the test thread, so a copy-on-write list
         * is used.
         */
        final List<String> got = new CopyOnWriteArrayList<>();
        final String id, nick;
        private final WebSocket ws;

        /**
         * Signs in over HTTP only, reads the user's own id and nickname, then joins the room on
         * the socket URL from the loaded config, so loadConfig must have run first; the
         * constructor returns only after the first message arrives.
         */
        Viewer(String phone, String room) throws Exception {
            post(phone, "v4/user/sendCode", "mobile=" + phone);
            post(phone, "v4/user/mobile_login", "mobile=" + phone + "&code=" + StubServer.lastCode(phone));
            JsonObject me = JsonParser.parseString(post(phone, "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user_info");
            id = me.get("userid").getAsString();
            nick = me.get("nickname").getAsString();
            String url = ConfigCache.getCache(RuntimeEnvironment.getApplication()).list.socket;
            // OkHttp connects in the background and queues messages sent before the connection
            // opens, so the join can be sent right away.
            ws = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override public void onMessage(WebSocket s, String text) { got.add(text); }
            });
            send("action", "into", "roomnumber", room, "token", StubServer.tokenOf(phone));
            await(() -> !got.isEmpty());
        }

        /**
         * Arguments are taken as key and value pairs, e.g. send("action", "addFav") sends
         * {"action":"addFav"}; an odd count throws at the last key.
         */
        void send(String... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
            ws.send(o.toString());
        }

        /**
         * Substring match across every message received so far, so a message seen once stays
         * matched.
         */
        boolean got(String s) { return got.stream().anyMatch(m -> m.contains(s)); }

        /**
         * 1000 is the WebSocket normal-closure code.
         */
        void close() { ws.close(1000, ""); }
    }
}
