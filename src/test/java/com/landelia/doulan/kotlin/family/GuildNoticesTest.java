/*
 * Checks that a guild's invitation and its later profit-rate offer both reach the anchor's live
 * assistant list, and that each row opens the matching screen. The anchor accepts the invitation
 * and the guild then proposes a rate, which the test expects at the top of the list. The helper
 * open scrolls a row into place, clicks its bound view, and builds whatever activity that click
 * started after checking its class.
 */
package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.GuildInvitationActivity;
import com.landelia.doulan.kotlin.activity.UnionMsgActivity;
import com.landelia.doulan.newpro.module.guild.GuildProfitRateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.FamilyApi;
import stubs.server.NewproApi;

/** A guild's invitation and its profit-rate offer reach the anchor's live assistant list, and each row opens its own record. */
@RunWith(RobolectricTestRunner.class)
public class GuildNoticesTest extends AppTest {

    /**
     * Scrolling and then idling lets the RecyclerView bind a view holder for the row; without it,
     * findViewHolderForAdapterPosition returns null. The start is taken at once, so the click must
     * start the screen directly.
     */
    private static <T extends Activity> T open(Activity from, RecyclerView rows, int row, Class<T> type) {
        rows.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    @Test
    public void assistantRowsOpenInvitationAndRateOffer() throws Exception {
        loadConfig();
        String leader = "13800000941", anchor = "13800000942";
        signIn(leader);
        String guild = FamilyApi.createFamily(leader, "银河公会");
        signIn(anchor);
        String invite = FamilyApi.invite(guild, anchor);
        post(anchor, "v4/union_shower/accept_invite", "invite_id=" + invite);
        NewproApi.proposeRate(guild, anchor, "70%");

        // As the message centre's assistant row opens it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UnionMsgActivity.class).putExtra("type", "500");
        UnionMsgActivity list = Robolectric.buildActivity(UnionMsgActivity.class, i).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Both items and at least one attached child are awaited, since row 0's text is read from
        // a child view.
        await(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0);
        assertEquals("银河公会 申请调整你的分成比", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        GuildProfitRateActivity rate = open(list, rows, 0, GuildProfitRateActivity.class);
        await(() -> "70%".equals(text(rate, R.id.tv_new_num)));
        // The second row is opened from the same list. The invitation was accepted above, so its
        // status already reads as accepted.
        GuildInvitationActivity inv = open(list, rows, 1, GuildInvitationActivity.class);
        await(() -> "银河公会".equals(text(inv, R.id.tv_org_name)) && "邀请已接受".equals(text(inv, R.id.tv_status)));
    }
}
