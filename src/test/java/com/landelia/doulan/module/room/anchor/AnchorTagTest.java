/*
 * Checks the anchor tag screen opened from profile editing against the five tags the stub serves.
 * Taps pick tags in order, a fourth pick is refused with a toast, and saving writes the chosen
 * names to both the user cache and the server. The second test hands the screen a profile label
 * the server no longer lists, to check that the label after it can still be deselected. Each tap
 * goes through a laid-out list row, so the list is measured and laid out before every tap.
 */
package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.extra.yingxiang.AddZhuBoTagActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.EditInfoActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Profile editing's tag row opens the anchor tag screen: up to three of the server's tags are chosen in order and saved. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTagTest extends AnchorTest {

    /** Lays the tag list out and taps its row at this position. */
    static void tap(AddZhuBoTagActivity a, int pos) {
        // Runs pending main-thread work first, so the adapter's latest selection state is bound
        // before layout.
        ShadowLooper.idleMainLooper();
        ((RecyclerView) a.findViewById(R.id.tag_list)).scrollToPosition(pos);
        // The test window draws no frames, so the decor view is measured and laid out at 1080 by
        // 1920 by hand; without this the view holder for the position does not exist.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        ((RecyclerView) a.findViewById(R.id.tag_list)).findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void chooseTagsFromProfileEditing() throws Exception {
        loadConfig();
        signIn("13800002468");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        edit.findViewById(R.id.bqLL).performClick();
        Intent i = shadowOf(edit).getNextStartedActivity();
        AddZhuBoTagActivity tags = Robolectric.buildActivity(AddZhuBoTagActivity.class, i).setup().get();
        RecyclerView list = tags.findViewById(R.id.tag_list);
        // The wait ends once all five of the server's tags are in the adapter.
        await(() -> list.getAdapter().getItemCount() == 5);

        // Three picks in a set order: positions 3, 0 and then 1.
        for (int p : new int[]{3, 0, 1}) tap(tags, p);
        // A fourth tag is refused: there are only three ranks.
        tap(tags, 4);
        // A fourth pick is refused and only raises this toast, so the three earlier picks stay.
        assertEquals("最多只能添加三个标签哦~", ShadowToast.getTextOfLatestToast());

        tags.findViewById(R.id.text_right).performClick();
        await(() -> tags.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The cache keeps the names in the order they were picked.
        assertEquals(Arrays.asList("才艺达人", "颜值担当", "声音好听"), UserCache.getInstance().getCache().user_info.yinxiang);
        // This is AnchorTest's phone-aware post, which returns the raw reply text, so the tags are
        // checked as JSON text where key order and quoting must match exactly.
        String held = post("13800002468", "v4/mine/yinxinag_list", "");
        for (String n : new String[]{"颜值担当", "声音好听", "才艺达人"}) assertTrue(held.contains("\"name\":\"" + n + "\",\"ischoose\":\"1\""));
        // A tag that was never picked must stay at ischoose 0 on the server.
        assertTrue(held.contains("\"name\":\"温柔体贴\",\"ischoose\":\"0\""));
    }

    /** The profile's tags as profile editing hands them over: one the server no longer lists is skipped, the next takes rank 1 and is deselected by a tap. */
    @Test
    public void aTagAfterAWithdrawnOneCanBeDeselected() throws Exception {
        loadConfig();
        signIn("13800002469");
        // The first label is not among the server's tags, and the second one is.
        Intent i = new Intent().putExtra("USERID", UserCache.getInstance().getCache().user_info.userid)
                .putStringArrayListExtra("label", new ArrayList<>(Arrays.asList("已下架", "声音好听")));
        AddZhuBoTagActivity tags = Robolectric.buildActivity(AddZhuBoTagActivity.class, i).setup().get();
        RecyclerView list = tags.findViewById(R.id.tag_list);
        await(() -> list.getAdapter().getItemCount() == 5);

        // Taps position 1 to deselect the preselected label, then position 4 to pick another tag;
        // the saved list then holds only that one tag.
        tap(tags, 1);
        tap(tags, 4);
        tags.findViewById(R.id.text_right).performClick();
        await(() -> tags.isFinishing());
        assertEquals(Arrays.asList("温柔体贴"), UserCache.getInstance().getCache().user_info.yinxiang);
    }
}
