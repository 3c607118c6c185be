/*
 * Sends synthetic taps and a swipe to the viewer screen's window, and counts the like frames that
 * reach a Guest connection in the same room. touch() sends a down event at the decor view's
 * centre, an optional move, and an up event, 50 ms and 100 ms after the down. The phone-sized
 * qualifier and draw() give the view a real size, so the centre lands on the video.
 */
package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Likes: a tap on the video sends a heart to the room (on a phone-sized screen, with the room's panels laid out over the video). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LikeTest extends ViewerTest {

    /** A finger goes down on the middle of the video, moves by dx and lifts. */
    static void touch(NewFullScreenPullActivity pull, float dx) {
        View d = pull.getWindow().getDecorView();
        // At xhdpi a dp is two pixels, so a full-screen decor view of 360 by 640 dp is 720 by
        // 1280, and the touch lands at (360, 640).
        float x = d.getWidth() / 2f, y = d.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A zero dx sends no move event, so the gesture is a plain tap.
        if (dx != 0) d.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        d.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Each tap on the video reaches the anchor's room as a like; a sideways swipe is not a like. */
    @Test
    public void aTapOnTheVideoLikesTheShow() throws Exception {
        String[] anchor = onAir("13800000271", "");
        loadConfig();
        signIn("13800000272");
        NewFullScreenPullActivity pull = open(tap(anchor));
        Guest a = new Guest("13800000271", anchor[1]);
        draw(pull);
        touch(pull, 0);
        await(() -> a.count("lightUp") == 1);
        touch(pull, 0);
        await(() -> a.count("lightUp") == 2);
        // The 200-pixel swipe is followed by one more tap, so three likes are expected in all.
        touch(pull, 200);
        touch(pull, 0);
        // A chat line after them: once the room has it, every frame the viewer sent before it has reached the room.
        pull.roomHelper.sendSendMsg("after");
        await(() -> a.count("after") > 0);
        // The likes are counted only after the chat line has arrived, so a fourth like from the
        // swipe would already be counted.
        assertEquals(3, a.count("lightUp"));
    }
}
