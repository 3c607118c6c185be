package com.landelia.doulan.kotlin.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.fragment.LittleVideoFragment;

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
        post("13866660003", "v4/user/add_photo", "title=text+only");
        post("13866660003", "v4/user/add_photo", "title=second&video_address=" + base + "files/b.mp4");
        LittleVideoFragment tab = host(new LittleVideoFragment());
        ViewPager2 pager = tab.requireView().findViewById(R.id.view_pager);
        // Videos only (the text post is left out), newest first; other tests' videos may follow.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() >= 2);
        for (int i = 0; i < tab.getData().size(); i++) assertTrue(!"text only".equals(tab.getData().get(i).title));
        assertEquals("second", tab.getData().get(0).title);
        assertEquals("first", tab.getData().get(1).title);
        assertTrue(tab.getData().get(0).sel);
        // 评论, tapped where the video's page shows it, opens the comments
        View d = tab.requireActivity().getWindow().getDecorView(), comment = tab.requireView().findViewById(R.id.msgLL);
        int[] at = new int[2];
        comment.getLocationInWindow(at);
        float x = at[0] + comment.getWidth() / 2f, y = at[1] + comment.getHeight() / 2f;
        assertTrue(y < d.getHeight());
        long t = SystemClock.uptimeMillis();
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        d.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(crashes.isEmpty());
    }
}
