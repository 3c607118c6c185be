/*
 * Builds a family through the stub server. A fan is granted balance, an anchor joins the leader's
 * new family by accepting its invite, and the fan gives three of gift 2 during the anchor's show.
 * The show's end reply supplies its start time, and the anchor id joined to it with an underscore
 * is the relate id that the family-income screen is opened with. The screen's money, points and
 * ratio are checked, and so is the leader's wallet reply for the same relate id.
 */
package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.NewFamilyProfitActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.FamilyApi;
import stubs.server.StubServer;

/** A family's income from one member's show: the member, the show's points and the family's share; only the family's leader sees it. */
@RunWith(RobolectricTestRunner.class)
public class NewFamilyProfitTest extends AppTest {

    private static NewFamilyProfitActivity open(String relateId) {
        // As the profit list opens a family-income row (change_type 12).
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewFamilyProfitActivity.class).putExtra("id", relateId);
        return Robolectric.buildActivity(NewFamilyProfitActivity.class, i).setup().get();
    }

    @Test
    public void familyShareOfAShow() throws Exception {
        String leader = "13800000971", anchor = "13800000972", fan = "13800000973";
        signIn(fan);
        StubServer.grant(fan, 100);
        String anchorId = signIn(anchor);
        signIn(leader);
        // createFamily returns the family handle that FamilyApi.invite needs to issue the invite
        // id accepted below.
        String family = FamilyApi.createFamily(leader, "晨星家族");
        post(anchor, "v4/union_shower/accept_invite", "invite_id=" + FamilyApi.invite(family, anchor));
        post(anchor, "v4/zhibo/start_show", "show_title=t");
        post(fan, "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=2&num=3");
        // The start time is read from data.starttime of the end_show reply. It is the only link
        // between this show and the relate id.
        String start = new JSONObject(post(anchor, "v4/zhibo/end_show", "")).getJSONObject("data").getString("starttime");
        // The relate id has the form "<anchor id>_<starttime>"; the open() helper passes it as the
        // "id" extra.
        String relateId = anchorId + "_" + start;

        NewFamilyProfitActivity a = open(relateId);
        // 30 points of gifts are 3 yuan; the family's 10% is 0.30.
        await(() -> "¥ 0.30".equals(text(a, R.id.tv_money)));
        assertTrue(text(a, R.id.tv_account_num).startsWith("抖蓝号："));
        assertEquals("30", text(a, R.id.tv_star_light));
        assertEquals("10%", text(a, R.id.tv_share_ratio));
        // Queried with change_type=4 and the same relate id. The reply is matched as raw text, so
        // the balance must appear as the quoted string "0.30".
        String wallet = post(leader, "v4/family_shower/live_org_day_profit", "change_type=4&relate_id=" + relateId);
        assertTrue(wallet, wallet.contains("\"balance\":\"0.30\""));
    }
}
