/*
 * Exercises the real viewer screen against a live room on the stub server, with RoomClient acting
 * as the anchor on a second socket. Each test puts an anchor on air, loads the config so the
 * socket address is known, signs a viewer in and enters through watch. watch returns only once the
 * server lists the viewer as online. say drives the screen's input bar and said scans its message
 * list, so the checks read what a user would see.
 */
package com.landelia.doulan.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** In the real viewer screen, opened from the live list: chat travels over the room socket between it and other clients. */
@RunWith(RobolectricTestRunner.class)
public class PullRoomTest extends RoomTest {

    /** Types into the room's input bar and taps send. */
    static void say(NewFullScreenPullActivity pull, String text) {
        // The send button is tapped whatever the text, so an empty string goes through the same
        // send path.
        View edit = pull.findViewById(R.id.roomEditView);
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        edit.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void chatTravelsBetweenTheScreenAndTheRoom() throws Exception {
        String[] anchor = onAir("13800000101", "Chat");
        loadConfig();
        signIn("13800000102");
        NewFullScreenPullActivity pull = watch(anchor);
        assertNull(ShadowToast.getTextOfLatestToast()); // entering shows no message (the room's banners are read)
        RoomClient a = new RoomClient("13800000101", anchor[1]);
        // An empty message is sent first. Exactly one getMsg frame reaches the anchor's client
        // below, so the empty send produced none.
        say(pull, "");
        say(pull, "hello anchor");
        await(() -> said(pull, "hello anchor"));
        await(() -> a.got.stream().anyMatch(m -> m.contains("hello anchor")));
        assertEquals(1, a.got.stream().filter(m -> m.contains("getMsg")).count());
        // A plain JSON frame from the anchor's client, which the viewer screen must show in its
        // list.
        a.send("action", "sendMsg", "msg", "welcome viewer");
        await(() -> said(pull, "welcome viewer"));
        a.close();
    }

    /** The anchor kicks the viewer out: the screen closes, and the room stays closed to the viewer. */
    @Test
    public void kickedOutLeavesTheRoom() throws Exception {
        String[] anchor = onAir("13800000103", "Kick");
        loadConfig();
        String me = signIn("13800000104");
        NewFullScreenPullActivity pull = watch(anchor);
        RoomClient a = new RoomClient("13800000103", anchor[1]);
        // A kick aimed at an unknown user id must leave the viewer in place, shown by the next
        // message still arriving.
        a.send("action", "kickOut", "userid", "nobody");
        a.send("action", "sendMsg", "msg", "still here");
        await(() -> said(pull, "still here"));
        a.send("action", "kickOut", "userid", me);
        await(pull::isFinishing);
        // A fresh join as the kicked viewer is answered with closeUser, so the exclusion outlasts
        // the closed screen.
        RoomClient again = new RoomClient("13800000104", anchor[1]);
        await(() -> again.got.stream().anyMatch(m -> m.contains("closeUser")));
        a.close();
        again.close();
    }

    /** The follow button of the room follows the anchor: the button goes, and the anchor is in the viewer's follow list. */
    @Test
    public void followTheAnchor() throws Exception {
        String[] anchor = onAir("13800000105", "Follow");
        loadConfig();
        signIn("13800000106");
        NewFullScreenPullActivity pull = watch(anchor);
        View follow = pull.findViewById(R.id.tv_anchor_follow_status);
        follow.performClick();
        // The button hides at once on the tap, before the server has confirmed the follow.
        assertEquals(View.GONE, follow.getVisibility());
        // The follow reaches the server asynchronously, so the list is polled up to 150 times at
        // 100 ms, about 15 seconds, before the final assert.
        for (int i = 0; i < 150 && !post("13800000106", "v4/user/follow_list_new", "page=1").contains(anchor[1]); i++) Thread.sleep(100);
        assertTrue(post("13800000106", "v4/user/follow_list_new", "page=1").contains(anchor[1]));
    }
}
