/*
 * Two flows for a viewer who has entered an anchor's room. inRoom() asks the server, as the
 * anchor, for the room's online list and looks for the viewer's user id in the raw reply. The
 * first test runs the close button's dialog three times: stay, follow, then leave, checking the
 * follow list and the online list. The second ends the show from the anchor's account and checks
 * that the end page appears and that its anchor image closes the screen.
 */
package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Leaving a room: the quit dialog of the close button, and the end of the show as the viewer sees it. */
@RunWith(RobolectricTestRunner.class)
public class LeaveRoomTest extends ViewerTest {

    static boolean inRoom(String anchorPhone, String room, String me) throws Exception {
        // The match is on the whole quoted userid field, so an id that is a prefix of another
        // cannot count.
        return post(anchorPhone, "v4/user/online_user", "roomnumber=" + room).contains("\"userid\":\"" + me + "\"");
    }

    /** Close asks first: "stay" keeps the viewer in, follow follows the anchor, "leave" leaves the room (the server counts the viewer out). */
    @Test
    public void theCloseButtonAsksThenLeaves() throws Exception {
        String[] anchor = onAir("13800000211", "");
        loadConfig();
        String me = signIn("13800000212");
        NewFullScreenPullActivity pull = open(tap(anchor));
        // Waiting until the server lists the viewer makes the later removal meaningful; checked
        // too early, the final await would pass without the viewer ever joining.
        await(() -> { try { return inRoom("13800000211", anchor[1], me); } catch (Exception e) { return false; } });
        pull.findViewById(R.id.iv_close).performClick();
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.stay_btn).performClick();
        // Stay only dismisses the dialog and leaves the screen running.
        assertFalse(quit.isShowing());
        assertFalse(pull.isFinishing());

        pull.findViewById(R.id.iv_close).performClick();
        quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.is_fans_btn).performClick();
        // The follow is confirmed by anchor[1] appearing in the viewer's follow list on the
        // server.
        await(() -> { try { return post("13800000212", "v4/user/follow_list_new", "page=1").contains(anchor[1]); } catch (Exception e) { return false; } });
        // The dialog that handled the follow is used again to leave; cancel_btn finishes the
        // screen.
        quit.findViewById(R.id.cancel_btn).performClick();
        assertTrue(pull.isFinishing());
        leave();
        await(() -> { try { return !inRoom("13800000211", anchor[1], me); } catch (Exception e) { return false; } });
    }

    /** The anchor ends the show: the viewer screen shows its end page with the anchor, whose close button leaves. */
    @Test
    public void theEndOfTheShowShowsTheEndPage() throws Exception {
        String[] anchor = onAir("13800000213", "");
        loadConfig();
        String me = signIn("13800000214");
        NewFullScreenPullActivity pull = open(tap(anchor));
        View end = pull.findViewById(R.id.finish_layout);
        assertEquals(View.GONE, end.getVisibility());
        // The room tells its viewers of the end: the server must have taken this one in first.
        await(() -> { try { return inRoom("13800000213", anchor[1], me); } catch (Exception e) { return false; } });
        // The anchor ends the show through the server; the viewer learns of it only through the
        // room, hence the await on the end layout.
        post("13800000213", "v4/zhibo/end_show", "");
        await(() -> end.getVisibility() == View.VISIBLE);
        // The end page keeps the screen open until its iv_img is tapped.
        assertFalse(pull.isFinishing());
        pull.findViewById(R.id.iv_img).performClick();
        assertTrue(pull.isFinishing());
    }
}
