/*
 * Builds a guild transfer with the stub server's helpers, then checks the anchor's side of it. A
 * leader and another user each create a guild, the anchor joins the first by accepting an invite,
 * and the second guild proposes moving the anchor at a 60% share. The anchor's record list and
 * detail screen must show the request. Two detail screens are opened on one intent: after one
 * agrees, the other's refusal is turned down and the server's status stays as it was.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.TransferDetailActivity;
import com.landelia.doulan.kotlin.activity.TransferRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.FamilyApi;
import stubs.server.TransferApi;

/** Another guild's transfer request is in the anchor's transfer records; the anchor's answer is kept, and a second answer refused. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends AppTest {

    @Test
    public void transferIsListedAndAnswered() throws Exception {
        loadConfig();
        String leader = "13800001107", other = "13700001107", anchor = "13900001107";
        // Each signIn switches the session, and each FamilyApi call takes the leader's phone, so
        // each guild is created by its own leader.
        signIn(leader);
        String guild = FamilyApi.createFamily(leader, "银河公会");
        signIn(other);
        String to = FamilyApi.createFamily(other, "星光公会");
        signIn(anchor);
        // invite returns an invite id for accept_invite, which makes the anchor a member of the
        // first guild before the transfer is proposed.
        post(anchor, "v4/union_shower/accept_invite", "invite_id=" + FamilyApi.invite(guild, anchor));
        TransferApi.propose(to, anchor, "60%");

        // As my guild's transfer entry opens it.
        TransferRecordActivity r = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        RecyclerView rv = r.findViewById(R.id.rl_transfer_record);
        // Exactly one row is expected, the only proposal made for this anchor.
        await(() -> rv.getAdapter().getItemCount() == 1);
        View row = ProfitRewardsTest.row(rv, 0);
        assertEquals("银河公会", ((TextView) row.findViewById(R.id.tv_from)).getText().toString());
        assertEquals("星光公会", ((TextView) row.findViewById(R.id.tv_to)).getText().toString());
        assertEquals("待主播确认", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        TransferDetailActivity d = ProfitRewardsTest.open(TransferDetailActivity.class, ProfitRewardsTest.opened(r));
        // The same request opened twice (e.g. also from its notice): answered on one, the other's answer is refused.
        TransferDetailActivity stale = ProfitRewardsTest.open(TransferDetailActivity.class, d.getIntent());
        // Both screens must finish loading before either answers; otherwise stale could load after
        // the agree and show the new state.
        await(() -> text(d, R.id.tv_to_org_name).equals("星光公会") && text(stale, R.id.tv_to_org_name).equals("星光公会"));
        assertEquals("60%", text(d, R.id.tv_profit_ratio));
        assertEquals(View.VISIBLE, d.findViewById(R.id.group_all).getVisibility());
        d.findViewById(R.id.tv_agree).performClick();
        await(() -> text(d, R.id.tv_status).equals("已同意转会，审核中"));
        // After the agree, the server's transfer record for the anchor reads status 4.
        assertTrue(post(anchor, "v4/union_shower/org_show_transfer", "").contains("\"status\":\"4\""));
        stale.findViewById(R.id.tv_refuse).performClick();
        await(() -> "拒绝转会失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Checked again after the refused refusal: the status is still 4, so the second answer
        // changed nothing.
        assertTrue(post(anchor, "v4/union_shower/org_show_transfer", "").contains("\"status\":\"4\""));
    }
}
