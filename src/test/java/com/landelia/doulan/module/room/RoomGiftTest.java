package com.landelia.doulan.module.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.levelpoint.LevelPointCache;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** A gift from the room's gift panel: the diamonds leave the viewer, the panel shows the new balance and the gift shows in the room; the level bar's distance to the next level shrinks by the gift's price,
 *  and a chosen gift that would lift the viewer a level says so (from the level table the main screen loads at start). */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest extends RoomTest {

    static long balance(String phone) throws Exception {
        return JsonParser.parseString(post(phone, "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("user_info").get("balance").getAsLong();
    }

    /** Taps the gift with this name in the panel's gift grid once (a second tap on the chosen gift sends it); the grid fills when the gift list has come. */
    static void pick(NewFullScreenPullActivity pull, String name) throws InterruptedException {
        await(() -> {
            draw(pull);
            RecyclerView grid = (RecyclerView) pull.findViewById(R.id.roomgiftRL).findViewById(R.id.recycler_view);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                if (shows(grid.getChildAt(i), name)) {
                    grid.getChildAt(i).findViewById(R.id.parenRL).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    /** The panel's level bar: "距离升级 N", the diamonds still to spend to reach the next level. */
    static String toNextLevel(View panel) {
        return ((TextView) panel.findViewById(R.id.level_progress_bar).findViewById(R.id.tv_next_level)).getText().toString();
    }

    @Test
    public void aGiftFromThePanelMovesTheBalance() throws Exception {
        String[] anchor = onAir("13800000111", "Gifts");
        loadConfig();
        signIn("13800000112");
        StubServer.grant("13800000112", 10);
        // The app's start: the main screen loads the level table.
        Robolectric.buildActivity(KMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), KMainActivity.class).putExtra("isVisible", true)).setup();
        await(() -> LevelPointCache.getInstance().getCache() != null);
        // Its permission request stays unanswered here.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        NewFullScreenPullActivity pull = watch(anchor);
        RoomClient a = new RoomClient("13800000111", anchor[1]);
        pull.findViewById(R.id.iv_bottom_gift).performClick();
        View panel = pull.findViewById(R.id.roomgiftRL);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A new user is at level 1 with nothing spent; the server's next level is at 1000.
        await(() -> "距离升级 1000".equals(toNextLevel(panel)));
        pick(pull, "跑车");
        await(() -> "+1000 升至LV.2".contentEquals(((TextView) panel.findViewById(R.id.tv_gift_experience)).getText()));
        panel.findViewById(R.id.tv_sendgift).performClick();
        await(() -> a.got.stream().anyMatch(m -> m.contains("welcome")) && pull.roomHelper.socket.isOpen());
        Thread.sleep(300);
        assertEquals(10, balance("13800000112"));
        pick(pull, "玫瑰");
        panel.findViewById(R.id.tv_sendgift).performClick();
        await(() -> a.got.stream().anyMatch(m -> m.contains("sendGiftResult")));
        assertEquals(9, balance("13800000112"));
        await(() -> "9".contentEquals(((TextView) panel.findViewById(R.id.tv_money)).getText()));
        await(() -> "距离升级 999".equals(toNextLevel(panel)));
        await(() -> said(pull, "玫瑰"));
        a.close();
    }
}
