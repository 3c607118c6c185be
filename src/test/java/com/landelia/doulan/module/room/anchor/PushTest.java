/*
 * Checks that the push screen goes on air only when a title is given, that chat travels both ways
 * between the anchor's screen and a viewer's socket, and that a graffiti result handed straight to
 * the room helper appears in the chat and sets the anchor's point total.
 */
package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Start a show from the main screen: title, start, on air; chat travels between the anchor's screen and a viewer. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AnchorTest {

    @Test
    public void goOnAirAndChatWithAViewer() throws Exception {
        FullScreenPushActivity push = openPush("13800000201");
        // Start is tapped only once the title field exists and the room socket is open.
        await(() -> push.findViewById(R.id.et_title) != null && push.roomHelper.socket != null && push.roomHelper.socket.isOpen());
        ((EditText) push.findViewById(R.id.et_title)).setText("");
        push.findViewById(R.id.tv_startshow_startview).performClick();
        // An empty title is refused with a toast, and the server must not mark the room as live.
        assertEquals("请输入开播标题", ShadowToast.getTextOfLatestToast());
        assertFalse(post("13800000201", "v4/zhibo/room_info", "room_number=" + push.roomNumber).contains("\"is_live\":\"1\""));
        ((EditText) push.findViewById(R.id.et_title)).setText("Night show");
        push.findViewById(R.id.tv_startshow_startview).performClick();
        // Going on air removes the ready panel and shows the message list.
        await(() -> push.findViewById(R.id.readyLL) == null && push.findViewById(R.id.roomMsgRL).getVisibility() == View.VISIBLE);
        assertNull(push.findViewById(R.id.tv_startshow_startview));
        String room = post("13800000201", "v4/zhibo/room_info", "room_number=" + push.roomNumber);
        // On failure, the message is the full room_info reply.
        assertTrue(room, room.contains("\"is_live\":\"1\"") && room.contains("\"showtitle\":\"Night show\""));

        Viewer v = new Viewer("13800000202", push.roomNumber);
        // The viewer waits for updateTopUser before sending, so its message goes to a room it has
        // already entered.
        await(() -> v.got("updateTopUser"));
        v.send("action", "sendMsg", "msg", "hello anchor");
        await(() -> said(push, "hello anchor"));
        say(push, "welcome viewer");
        await(() -> v.got("welcome viewer"));
        v.close();
    }

    /** A graffiti gift to the anchor before any PK or link: the room shows it and the anchor's points follow. */
    @Test
    public void aGraffitiGiftReachesTheAnchorsRoom() throws Exception {
        FullScreenPushActivity push = onAir("13800000203", "Graffiti show");
        // Both fields are strings split on ",|@"; the to field begins with the anchor's user id
        // and room number and ends with 120, the value totalpoint must hold afterwards.
        push.roomHelper.onGraffitiResult(new JSONObject()
                .put("from", "77,|@10077,|@Painter,|@a.png,|@0,|@0,|@0,|@1,|@1,|@0,|@0,|@0,|@0")
                .put("to", push.roomInfo.userid + ",|@" + push.roomNumber + ",|@Anchor,|@a.png,|@0,|@120"));
        await(() -> said(push, "Painter 送出 涂鸦礼物1个"));
        assertEquals("120", push.roomInfo.totalpoint);
    }
}
