package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.finish.FinishShowActivity;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** End a show from the push screen's close button: the finish screen shows what the server holds of the show. */
@RunWith(RobolectricTestRunner.class)
public class EndShowTest extends AnchorTest {

    @Test
    public void endTheShowShowsItsViewersAndIncome() throws Exception {
        FullScreenPushActivity push = onAir("13800000211", "Last show");
        Viewer v = new Viewer("13800000212", push.roomNumber);
        StubServer.grant("13800000212", 100);
        v.send("action", "sendGift", "giftid", "3", "giftnum", "1");
        v.send("action", "addFav");
        await(() -> v.got("sendGiftResult") && v.got("addFav"));

        push.findViewById(R.id.iv_close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.no_btn).performClick();
        assertFalse(push.isFinishing());
        assertTrue(post("13800000211", "v4/zhibo/room_info", "room_number=" + push.roomNumber).contains("\"is_live\":\"1\""));

        push.findViewById(R.id.iv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        await(push::isFinishing);
        await(() -> v.got("closeRoom"));
        Intent next;
        do next = shadowOf(push).getNextStartedActivity(); while (!FinishShowActivity.class.getName().equals(next.getComponent().getClassName()));
        FinishShowActivity fin = Robolectric.buildActivity(FinishShowActivity.class, next).setup().get();
        await(() -> text(fin, R.id.tv_viewercount).equals("1"));
        assertEquals("1", text(fin, R.id.tv_fans_count));
        assertEquals("1", text(fin, R.id.tv_diamonds_times));
        assertEquals("52", text(fin, R.id.tv_point));
        await(() -> text(fin, R.id.rank_member_nickname).equals(v.nick));
        v.close();
    }
}
