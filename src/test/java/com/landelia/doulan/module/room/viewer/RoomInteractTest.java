/*
 * Two room tests driven from the viewer screen, with a Guest watching the room from the anchor's
 * account. fly() types text into the room edit view and taps send. Each click on iv_sel_stutas
 * flips the mode for the next send between plain chat and fly. The first test checks the refusal
 * without diamonds, the charge and the view the fly layer is given; the second follows the viewer
 * count and user row as another Guest joins and closes its socket.
 */
package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** In the room: a paid fly message and the room's viewer row. */
@RunWith(RobolectricTestRunner.class)
public class RoomInteractTest extends ViewerTest {

    static void fly(NewFullScreenPullActivity pull, String text) {
        View edit = pull.findViewById(R.id.roomEditView);
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        edit.findViewById(R.id.tv_send).performClick();
    }

    /** Without diamonds the fly message is refused; with them it costs its price and flies across the viewer's screen and reaches the room. */
    @Test
    public void aFlyMessageIsPaidAndFlies() throws Exception {
        String[] anchor = onAir("13800000221", "");
        loadConfig();
        signIn("13800000222");
        NewFullScreenPullActivity pull = open(tap(anchor));
        Guest a = new Guest("13800000221", anchor[1]);
        await(() -> a.count("welcome") > 0);
        View mode = pull.findViewById(R.id.roomEditView).findViewById(R.id.iv_sel_stutas);
        // The first flip sets fly mode for the unfunded message, the second returns to plain chat,
        // and the third, below, sets fly mode again.
        mode.performClick();
        fly(pull, "no diamonds");
        mode.performClick();
        fly(pull, "plain chat");
        // The plain chat line arriving shows that sends are flowing before the grant.
        await(() -> a.count("plain chat") > 0);
        // The 10 granted are spent in full, as the "0" balance below shows.
        StubServer.grant("13800000222", 10);
        // The fly layer slides each message through and removes it: what it was given to show is kept (watched before the message is sent).
        List<View> flown = new ArrayList<>();
        // The second child of roomFlyMsgFL is the layer that messages are added to.
        ViewGroup layer = (ViewGroup) ((ViewGroup) pull.findViewById(R.id.roomFlyMsgFL)).getChildAt(1);
        layer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { flown.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        mode.performClick();
        fly(pull, "fly high");
        await(() -> a.count("flyScreen") > 0);
        assertEquals(1, a.count("flyScreen"));
        // The unfunded message never reached the room, not even as chat.
        assertEquals(0, a.count("no diamonds"));
        assertEquals("0", me("13800000222").get("balance").getAsString());
        // Each round idles the looper by 100 ms so the fly layer's posted work runs until a view
        // is added.
        await(() -> { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); return flown.size() > 0; });
        assertEquals(1, flown.size());
        assertEquals("fly high", ((TextView) flown.get(0).findViewById(R.id.textview)).getText().toString());
    }

    /** The room's viewer row and count follow who is in the room: another viewer comes in and goes. */
    @Test
    public void theViewerRowFollowsTheRoom() throws Exception {
        String[] anchor = onAir("13800000223", "");
        loadConfig();
        signIn("13800000224");
        NewFullScreenPullActivity pull = open(tap(anchor));
        RecyclerView row = (RecyclerView) pull.findViewById(R.id.roomUserListRL).findViewById(R.id.rv_users);
        // With the viewer alone, the count is 1 and the row has one item.
        await(() -> "1".equals(text(pull, R.id.tv_viewnum)) && row.getAdapter().getItemCount() == 1);
        account("13800000225");
        Guest other = new Guest("13800000225", anchor[1]);
        await(() -> "2".equals(text(pull, R.id.tv_viewnum)) && row.getAdapter().getItemCount() == 2);
        // Close code 1000 is a normal close; the count must fall back to 1 and the row to one
        // item.
        other.ws.close(1000, "");
        await(() -> "1".equals(text(pull, R.id.tv_viewnum)) && row.getAdapter().getItemCount() == 1);
    }
}
