/*
 * Sends gifts the way a user would, by taps on a phone-sized layout in the real viewer screen, and
 * follows the diamonds and the level bar. The main screen is started first so the level table is
 * cached; then the viewer enters and opens the gift panel. cell, pick and toNextLevel read and tap
 * the panel's grid after laying the window out by hand. Over the sends the balance falls from 20
 * to 7 and the distance to the next level from 1000 to 987, by the same 13.
 */
package com.landelia.doulan.module.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.cache.levelpoint.LevelPointCache;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** Gifts from the room's gift panel, by touch on a phone-sized screen: the diamonds leave the viewer, the panel shows the new balance and the gift shows in the room; the level bar's distance to the next level shrinks by the gifts' prices,
 *  and a chosen gift that would lift the viewer a level says so (from the level table the main screen loads at start). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomGiftTest extends RoomTest {

    /** The cell of the gift with this name in the panel's gift grid as laid out now, or null before the grid has filled. */
    static View cell(NewFullScreenPullActivity pull, String name) {
        // Lays the window out first, because the grid has children only after a layout pass. The
        // view returned is the cell's parenRL, which is what gets tapped.
        draw(pull);
        RecyclerView grid = (RecyclerView) pull.findViewById(R.id.roomgiftRL).findViewById(R.id.recycler_view);
        // A missing grid, or no cell with the name, falls through to null, which keeps pick's
        // await polling.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) if (shows(grid.getChildAt(i), name)) return grid.getChildAt(i).findViewById(R.id.parenRL);
        return null;
    }

    /** Taps the gift with this name in the grid (a second tap on the chosen gift sends it). */
    static void pick(NewFullScreenPullActivity pull, String name) throws InterruptedException {
        await(() -> cell(pull, name) != null);
        tapOn(cell(pull, name));
    }

    /** The panel's level bar: "距离升级 N", the diamonds still to spend to reach the next level. */
    static String toNextLevel(View panel) {
        return ((TextView) panel.findViewById(R.id.level_progress_bar).findViewById(R.id.tv_next_level)).getText().toString();
    }

    @Test
    public void giftsFromThePanelByTouchMoveTheBalance() throws Exception {
        String[] anchor = onAir("13800000111", "Gifts");
        loadConfig();
        signIn("13800000112");
        // 20 diamonds. The first gift sent below, one worth 1000 experience, leaves the balance at
        // 20.
        StubServer.grant("13800000112", 20);
        // The app's start: the main screen loads the level table.
        Robolectric.buildActivity(KMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), KMainActivity.class).putExtra("isVisible", true)).setup();
        await(() -> LevelPointCache.getInstance().getCache() != null);
        // Its permission request stays unanswered here.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The queued starts were drained just above, so the captures in watch see only the live
        // list's start.
        NewFullScreenPullActivity pull = watch(anchor);
        RoomClient a = new RoomClient("13800000111", anchor[1]);
        tapOn(pull.findViewById(R.id.iv_bottom_gift));
        View panel = pull.findViewById(R.id.roomgiftRL), send = panel.findViewById(R.id.tv_sendgift);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A new user is at level 1 with nothing spent; the server's next level is at 1000.
        await(() -> "距离升级 1000".equals(toNextLevel(panel)));
        pick(pull, "跑车");
        // Picking a gift shows its experience and the level it would reach, worked out from the
        // cached level table.
        await(() -> "+1000 升至LV.2".contentEquals(((TextView) panel.findViewById(R.id.tv_gift_experience)).getText()));
        tapOn(send);
        await(() -> a.got.stream().anyMatch(m -> m.contains("welcome")) && pull.roomHelper.socket.isOpen());
        // The welcome frame and the open socket show the room is live. The fixed 300 ms pause then
        // gives a charge time to appear before the unchanged balance is checked.
        Thread.sleep(300);
        assertEquals(20, balance("13800000112"));
        pick(pull, "棒棒糖");
        tapOn(send);
        // 20 to 10, so this gift costs 10. Each of the later gifts costs 1.
        await(() -> balance("13800000112") == 10);
        pick(pull, "玫瑰");
        tapOn(send);
        await(() -> balance("13800000112") == 9);
        // A second tap on the chosen gift sends it as well; the combo it starts ends, and the gift's cell comes back for the next.
        pick(pull, "玫瑰");
        await(() -> balance("13800000112") == 8);
        await(() -> cell(pull, "玫瑰").isShown());
        pick(pull, "玫瑰");
        await(() -> balance("13800000112") == 7);
        // The panel's own money field must catch up with the server's balance of 7.
        await(() -> "7".contentEquals(((TextView) panel.findViewById(R.id.tv_money)).getText()));
        // 13 diamonds spent (10 + 1 + 1 + 1) take the distance from 1000 to 987, one point per
        // diamond.
        await(() -> "距离升级 987".equals(toNextLevel(panel)));
        await(() -> said(pull, "玫瑰"));
        a.close();
    }
}
