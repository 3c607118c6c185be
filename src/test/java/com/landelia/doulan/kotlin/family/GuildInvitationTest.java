/*
 * Checks the guild invitation screen against the stub server. A leader's guild invites the
 * signed-in anchor, and the screen shows the guild's name and creation time. Agreeing changes the
 * status and makes the anchor a member, which the server's detail confirms. Opening the same
 * invitation again must show it as accepted, with its answer group hidden.
 */
package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.GuildInvitationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.FamilyApi;

/** A guild's invitation shows the guild the server holds and when it was made; accepting it makes the anchor a member; a handled one cannot be answered again. */
@RunWith(RobolectricTestRunner.class)
public class GuildInvitationTest extends AppTest {

    /**
     * Builds the screen from an Intent that carries only the invite id, so everything it shows
     * comes from the server.
     */
    private static GuildInvitationActivity open(String invite) {
        // As the guild messages open an invitation notice.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GuildInvitationActivity.class).putExtra("invite_id", invite);
        return Robolectric.buildActivity(GuildInvitationActivity.class, i).setup().get();
    }

    @Test
    public void invitationIsAccepted() throws Exception {
        loadConfig();
        signIn("13900000995");
        String guild = FamilyApi.createFamily("13900000995", "星光公会");
        String phone = "13800000995";
        signIn(phone);
        String invite = FamilyApi.invite(guild, phone);
        GuildInvitationActivity a = open(invite);
        await(() -> text(a, R.id.tv_org_name).equals("星光公会"));
        // The time is matched by its format, a four-digit year down to seconds, not by its value,
        // since the server stamps it when the guild is made.
        assertTrue(text(a, R.id.tv_create_time), text(a, R.id.tv_create_time).matches("创建时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.group_all).getVisibility());
        a.findViewById(R.id.tv_agree).performClick();
        await(() -> text(a, R.id.tv_status).equals("邀请已接受"));
        String detail = post(phone, "v4/union_shower/union_show_detail", "");
        assertTrue(detail, detail.contains("\"company_name\":\"星光公会\""));
        GuildInvitationActivity again = open(invite);
        // The handled invitation is opened fresh, and its answer group, visible before the answer,
        // must now be GONE.
        await(() -> text(again, R.id.tv_status).equals("邀请已接受") && again.findViewById(R.id.group_all).getVisibility() == View.GONE);
    }
}
