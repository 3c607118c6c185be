/*
 * A viewer in an anchor's room taps the fans-club badge and tries to join without diamonds, then
 * joins after the stub server grants some. member() checks membership through the server's
 * my_fans_level reply and treats any failure as not a member, so it can sit inside await lambdas.
 */
package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.landelia.doulan.R;
import com.landelia.doulan.dialog.JoinFansGroupDialog;
import com.landelia.doulan.dialog.MyFansGroupDialog;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The anchor's fans club from the room's badge: joining costs diamonds; without them the club stays closed. */
@RunWith(RobolectricTestRunner.class)
public class FansClubTest extends ViewerTest {

    static boolean member(String phone, String anchorId) {
        try {
            // Membership is read from a code of "200" anywhere in the raw reply text, not from a
            // parsed field.
            return post(phone, "v4/zhibo_play/my_fans_level", "shower_userid=" + anchorId).contains("\"code\":\"200\"");
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void joinTheFansClubFromTheRoom() throws Exception {
        String[] anchor = onAir("13800000251", "");
        loadConfig();
        signIn("13800000252");
        NewFullScreenPullActivity pull = open(tap(anchor));
        pull.findViewById(R.id.tv_anchor_shouhu).performClick();
        // The dialog opens asynchronously, so it is awaited rather than read at once.
        await(() -> ShadowDialog.getLatestDialog() instanceof JoinFansGroupDialog);
        Dialog join = ShadowDialog.getLatestDialog();

        join.findViewById(R.id.iv_join_fans_join_btn).performClick();
        // The refusal's toast (empty): the room's own loads toast too, and may do so late on a slow machine.
        await(() -> ShadowToast.showedToast(""));
        // A refused join leaves the join dialog open.
        assertTrue(join.isShowing());
        assertEquals(false, member("13800000252", anchor[0]));

        StubServer.grant("13800000252", 100);
        join.findViewById(R.id.iv_join_fans_join_btn).performClick();
        await(() -> !join.isShowing() && ShadowDialog.getLatestDialog() instanceof MyFansGroupDialog);
        assertTrue(member("13800000252", anchor[0]));
        // The 100 granted are spent in full, as the "0" balance shows.
        assertEquals("0", me("13800000252").get("balance").getAsString());
    }
}
