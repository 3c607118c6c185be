/*
 * Posts two videos and a text-only entry, then hosts the short-video tab on a phone-sized screen
 * and checks its order. It opens the comments sheet by a real touch, then posts, places, deletes
 * and likes comments there, and closes the sheet by its empty top. The static host helper serves
 * other tests that need a fragment shown in a bare activity.
 */
package com.landelia.doulan.kotlin.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.fragment.LittleVideoFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The short-video tab (LittleVideoFragment), on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedsTest extends AppTest {

    /**
     * Adds the fragment to a visible bare activity's content view with commitNow, so its view
     * exists when the fragment is returned.
     */
    public static <T extends Fragment> T host(T f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void shortVideoTabShowsVideosNewestFirst() throws Exception {
        loadConfig();
        signIn("13866660003");
        post("13866660003", "v4/user/add_photo", "title=first&video_address=" + base + "files/a.mp4");
        // No video_address, so this entry must be left out of the tab; the form-encoded + reads
        // back as a space, hence the check for text only below.
        post("13866660003", "v4/user/add_photo", "title=text+only");
        post("13866660003", "v4/user/add_photo", "title=second&video_address=" + base + "files/b.mp4");
        LittleVideoFragment tab = host(new LittleVideoFragment());
        ViewPager2 pager = tab.requireView().findViewById(R.id.view_pager);
        // Videos only (the text post is left out), newest first; other tests' videos may follow.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() >= 2);
        for (int i = 0; i < tab.getData().size(); i++) assertTrue(!"text only".equals(tab.getData().get(i).title));
        assertEquals("second", tab.getData().get(0).title);
        assertEquals("first", tab.getData().get(1).title);
        // The newest video is the selected one.
        assertTrue(tab.getData().get(0).sel);
        // 评论, tapped where the video's page shows it, opens the comments
        View d = tab.requireActivity().getWindow().getDecorView(), comment = tab.requireView().findViewById(R.id.msgLL);
        int[] at = new int[2];
        comment.getLocationInWindow(at);
        float x = at[0] + comment.getWidth() / 2f, y = at[1] + comment.getHeight() / 2f;
        // The touch point must lie inside the window, or the dispatch below would miss the
        // control.
        assertTrue(y < d.getHeight());
        long t = SystemClock.uptimeMillis();
        // Sent as a down and an up 50 ms apart through the decor view, so whatever is drawn over
        // that point gets the touch, unlike performClick.
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        d.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        // Two comments posted there show under the header's count, above the input bar; its empty top closes it
        TextView count = sheet.findViewById(R.id.tv_text);
        String[] said = {"好看", "再来一个"};
        for (int i = 0; i < said.length; i++) {
            ((EditText) sheet.findViewById(R.id.et_comment)).setText(said[i]);
            tapOn(sheet.findViewById(R.id.tv_publish));
            // Made in each pass so the lambda captures a fixed text: 评论 1, then 评论 2.
            String n = "评论 " + (i + 1);
            await(() -> n.contentEquals(count.getText()));
        }
        // Runs the next 20 ms of main-looper work so the sheet's layout settles before positions
        // are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        int[] h = new int[2], b = new int[2], r = new int[2];
        count.getLocationInWindow(h);
        sheet.findViewById(R.id.editLL).getLocationInWindow(b);
        // h holds the count's position and b the input bar's.
        assertTrue(count.isShown() && count.getHeight() > 0 && h[1] >= 0 && b[1] < sheet.getWindow().getDecorView().getHeight());
        for (String c : said) {
            View row = word(sheet.getWindow().getDecorView(), c);
            row.getLocationInWindow(r);
            // Each comment's row must start below the count's top and end above the input bar's
            // top.
            assertTrue(c, row.getHeight() > 0 && r[1] > h[1] && r[1] + row.getHeight() <= b[1]);
        }
        // The delete menu opened on the first comment deletes that one, though a post reloads the list before it is confirmed
        View rv = sheet.findViewById(R.id.rv_comments), first = word(sheet.getWindow().getDecorView(), said[0]);
        while (first.getParent() != rv) first = (View) first.getParent();
        // The first comment's row is its ancestor that is a direct child of the list. Its menu is
        // opened, then a third comment is posted and the list reloads before the delete is tapped.
        tapOn(first.findViewById(R.id.moreLL));
        Dialog delete = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("第三");
        tapOn(sheet.findViewById(R.id.tv_publish));
        await(() -> "评论 3".contentEquals(count.getText()));
        tapOn(delete.findViewById(R.id.tv_delete));
        // Back to two: the deleted comment is the one the menu was opened on, not whichever row
        // now sits there.
        await(() -> "评论 2".contentEquals(count.getText()));
        View all = sheet.getWindow().getDecorView();
        assertTrue(word(all, said[0]) == null && word(all, said[1]) != null && word(all, "第三") != null);
        // A like on a comment reaches the server
        View second = word(all, said[1]);
        while (second.getParent() != rv) second = (View) second.getParent();
        tapOn(second.findViewById(R.id.iv_zan));
        String photo = "photoid=" + tab.getData().get(0).photoid;
        // Read back through the server's comment list for this video; the checked exception from
        // post is rethrown as an AssertionError inside the lambda.
        await(() -> { try { return post("13866660003", "v4/user/video_comments", photo).contains("\"is_zan\":\"1\""); } catch (Exception e) { throw new AssertionError(e); } });
        // Tapping the sheet's empty top closes it.
        tapOn(sheet.findViewById(R.id.touchV));
        assertTrue(!sheet.isShowing());
        assertTrue(crashes.isEmpty());
    }
}
