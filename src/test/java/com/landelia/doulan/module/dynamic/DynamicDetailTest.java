/*
 * Tests DynamicDetailActivity against the stub server, opened with a DynamicItem parsed from the
 * reply to a post and passed as the lists pass it, in the "data" extra. The first test has another
 * user comment, checks that the page lists that comment, sends a new one and polls the server
 * until it is there. The second feeds raw touch events to the comment button to tell a drag from a
 * tap. The third builds CommentsGridAdapter on a bare activity to see that it makes a row.
 */
package com.landelia.doulan.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.dynamic.activity.DynamicDetailActivity;
import com.landelia.doulan.module.dynamic.adapter.CommentsGridAdapter;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.pojo.dynamic.CommentItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A dynamic's detail page, opened with the item as the lists open it: its comments, and a new one sent from the page. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest extends AppTest {

    @Test
    public void commentFromTheDetailPage() throws Exception {
        signIn("13800001102");
        String posted = post("13800001102", "v4/user/add_photo", "title=sunset");
        // The reply's "data" object is the new dynamic, and Gson maps it to the same DynamicItem
        // the lists hand over.
        DynamicItem item = new Gson().fromJson(JsonParser.parseString(posted).getAsJsonObject().get("data"), DynamicItem.class);
        // A second user comments, so the page opens with one comment already on it.
        signIn("13800001101");
        post("13800001101", "v4/user/photo_add_comments", "photo_id=" + item.photoid + "&content=first");

        DynamicDetailActivity a = Robolectric.buildActivity(DynamicDetailActivity.class, new Intent().putExtra("data", item)).setup().get();
        RecyclerView comments = a.findViewById(R.id.rv_msg_list);
        // The page loads its comments after setup, so the count is polled rather than read once.
        await(() -> comments.getAdapter().getItemCount() == 1);
        // nothing typed: nothing is sent
        a.findViewById(R.id.tv_send).performClick();
        ((EditText) a.findViewById(R.id.et_comment)).setText("nice shot");
        a.findViewById(R.id.tv_send).performClick();
        // The box emptying is the sign the click was taken; the request may still be on its way.
        await(() -> ((EditText) a.findViewById(R.id.et_comment)).getText().length() == 0);
        // the box is emptied on the click: the comment reaches the server later
        String[] all = {""};
        await(() -> {
            // A failed request counts as not yet, so await keeps polling instead of failing.
            try { all[0] = post("13800001101", "v4/user/video_comments", "photo_id=" + item.photoid); } catch (Exception e) { return false; }
            return all[0].contains("nice shot");
        });
        // There are two comments: the first one and the one sent now. The click with an empty box
        // added none.
        assertEquals(2, JsonParser.parseString(all[0]).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("comments").size());
        // first_icon closes the page.
        a.findViewById(R.id.first_icon).performClick();
        assertTrue(a.isFinishing());
    }

    /** The comment button dragged aside and let go is moved, not tapped: its click is not run (a tap's is). */
    @Test
    public void draggingTheCommentButtonIsNoTap() throws Exception {
        signIn("13800001103");
        String posted = post("13800001103", "v4/user/add_photo", "title=sea");
        DynamicItem item = new Gson().fromJson(JsonParser.parseString(posted).getAsJsonObject().get("data"), DynamicItem.class);
        DynamicDetailActivity a = Robolectric.buildActivity(DynamicDetailActivity.class, new Intent().putExtra("data", item)).setup().get();
        View button = a.findViewById(R.id.bt_comment);
        int[] taps = {0};
        // Replaces the button's own listener with a counter, so the test measures only whether a
        // click fires.
        button.setOnClickListener(v -> taps[0]++);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // down, a drag well past the touch slop, a last small step, up (the finger stays on the button)
        int[][] steps = {{MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 42}, {MotionEvent.ACTION_UP, 42}};
        for (int[] step : steps) {
            // Each event is at x = step[1], y = 2, all with the same time. x goes 2, 40, 42, so
            // the drag covers 38 pixels before the last step of 2.
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], step[1], 2, 0));
        }
        ShadowLooper.idleMainLooper();
        assertEquals(0, taps[0]);
        // A down and an up at the same point, with no move between, is a plain tap.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 2, 2, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, taps[0]);
    }

    /** The comments grid (module/dynamic/adapter) makes a row for a comment. */
    @Test
    public void commentsGridShowsAComment() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<CommentItem> items = new ArrayList<>();
        items.add(new CommentItem());
        RecyclerView grid = new RecyclerView(a);
        grid.setLayoutManager(new LinearLayoutManager(a));
        grid.setAdapter(new CommentsGridAdapter(a, items));
        // A RecyclerView makes its rows only in layout, so it is measured and laid out at 480 by
        // 800 first.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        assertEquals(1, grid.getChildCount());
    }
}
