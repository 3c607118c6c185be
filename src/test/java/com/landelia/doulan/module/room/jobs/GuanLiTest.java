/*
 * Tests the GuanLiDialog panel reached from a viewer's card in a watched room. The anchor and
 * another viewer join the room as Guest sockets that keep every frame they get, while the
 * signed-in user watches through NewFullScreenPullActivity. card finds a user in the viewer row,
 * lays the row out by hand and taps that avatar; manage opens the panel from the card and clicks
 * one of its buttons. The test checks that the manage entry stays hidden until the anchor's socket
 * makes the user a room admin, then that mute and kick reach the other viewer's socket as banChat
 * and closeUser.
 */
package com.landelia.doulan.module.room.jobs;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.dialog.GuanLiDialog;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The room admin's management panel (GuanLiDialog): a viewer the anchor made a room admin mutes and kicks out another viewer from the viewer's card. */
@RunWith(RobolectricTestRunner.class)
public class GuanLiTest extends JobsTest {

    /** A user signed in on another device, in the room over the room socket; keeps the frames it gets. */
    static final class Guest {
        /**
         * Filled from OkHttp's listener thread and read from the test thread; a copy-on-write list
         * keeps reads from failing on concurrent adds.
         */
        final List<String> got = new CopyOnWriteArrayList<>();
        final WebSocket ws;
        final String id;

        Guest(String phone, String room) throws Exception {
            id = user(phone).get("userid").getAsString();
            // Connects to the socket address in the app's loaded config, so loadConfig must have
            // run before any Guest is made.
            ws = new OkHttpClient().newWebSocket(new Request.Builder().url(ConfigCache.getCache(RuntimeEnvironment.getApplication()).list.socket).build(),
                    new WebSocketListener() { @Override public void onMessage(WebSocket s, String t) { got.add(t); } });
            // The into frame joins the room with the token the stub server holds for this phone;
            // the constructor returns only after the first frame has arrived.
            ws.send("{\"action\":\"into\",\"roomnumber\":\"" + room + "\",\"token\":\"" + StubServer.tokenOf(phone) + "\"}");
            await(() -> !got.isEmpty());
        }

        /**
         * Substring match over every frame kept so far, so frames received before the call count
         * as well.
         */
        boolean got(String s) { return got.stream().anyMatch(m -> m.contains(s)); }
    }

    /** Taps the viewer's avatar in the room's viewer row; returns the card once it has loaded the viewer. */
    static View card(NewFullScreenPullActivity pull, String userId) throws InterruptedException {
        RoomUserListRL list = pull.findViewById(R.id.roomUserListRL);
        RecyclerView row = list.findViewById(R.id.rv_users);
        // A one-element array lets the lambda store the index it finds; -1 means not found yet,
        // and if the user appears twice the last index wins.
        int[] at = {-1};
        await(() -> { for (int i = 0; i < list.mTopUsers.size(); i++) if (userId.equals(list.mTopUsers.get(i).userid)) at[0] = i; return at[0] >= 0; });
        // Each avatar's row item is as wide as the row: the row is scrolled to it and laid out (the test window draws no frames).
        row.scrollToPosition(at[0]);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 200);
        // After the layout the holder for that position exists; clicking its item opens the user's
        // card.
        row.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        View card = pull.findViewById(R.id.userCardRL);
        await(() -> card.getVisibility() == View.VISIBLE);
        return card;
    }

    /** Card -> manage -> the given button of the management panel. */
    static void manage(View card, int button) throws InterruptedException {
        // performClick returns true when a listener handled it; the whole check is retried until
        // the latest dialog is a showing GuanLiDialog, so the click may repeat.
        await(() -> card.findViewById(R.id.tv_guanli).performClick() && ShadowDialog.getLatestDialog() instanceof GuanLiDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void aRoomAdminMutesAndKicksOutAViewer() throws Exception {
        loadConfig();
        String room = user("13800000741").get("usernumber").getAsString();
        post("13800000741", "v4/zhibo/start_show", "show_title=Show");
        Guest anchor = new Guest("13800000741", room);
        String me = signIn("13800000742");
        // Enters the room through the API with the anchor's userid and the room number before any
        // screen is built.
        new LiveFeedApi(RuntimeEnvironment.getApplication()).enterLiveRoom(anchor.id, room);
        // next(null) takes the intent started from the application; WatchLiveActivity is built
        // from it, and the intent that activity starts builds the pull screen.
        ActivityController<NewFullScreenPullActivity> c = Robolectric.buildActivity(NewFullScreenPullActivity.class, next(Robolectric.buildActivity(WatchLiveActivity.class, next(null)).setup().get())).setup();
        // Kept in screen so JobsTest's after-hook tears the pull screen down.
        screen = c;
        NewFullScreenPullActivity pull = c.get();
        await(() -> pull.roomHelper.socket != null && pull.roomHelper.socket.isOpen());
        Guest other = new Guest("13800000743", room);

        // Not a room admin: the other viewer's card offers no management.
        View card = card(pull, other.id);
        assertEquals(View.GONE, card.findViewById(R.id.tv_guanli).getVisibility());

        anchor.ws.send("{\"action\":\"setAdmin\",\"type\":\"admin_add\",\"userid\":\"" + me + "\"}");
        // The wait ends when the viewer row marks the signed-in user with admin "1".
        await(() -> ((RoomUserListRL) pull.findViewById(R.id.roomUserListRL)).mTopUsers.stream().anyMatch(u -> me.equals(u.userid) && "1".equals(u.admin)));
        // The card is opened again so it shows the state after the admin change.
        card = card(pull, other.id);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_guanli).getVisibility());
        manage(card, R.id.tv_switchchat);
        await(() -> other.got("banChat"));
        // The card is fetched again before the kick.
        manage(card(pull, other.id), R.id.tv_kick);
        await(() -> other.got("closeUser"));
    }
}
