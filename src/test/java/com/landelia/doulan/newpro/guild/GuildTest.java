/*
 * Runs a guild flow against the stub server. A leader creates a guild and invites an anchor. The
 * anchor's MyGuildActivity closes while the invite is unanswered, and once it is accepted the
 * screen shows the guild's name, id and the leader's phone. A profit-rate proposal, opened by its
 * id, is then confirmed through a dialog. The order matters: the proposal is made for a member,
 * and the second rate screen reads the state that the first confirmation left on the server.
 */
package com.landelia.doulan.newpro.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.guild.GuildProfitRateActivity;
import com.landelia.doulan.newpro.module.guild.MyGuildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.FamilyApi;
import stubs.server.NewproApi;

/** My guild (as the anchor centre opens it) and a guild's profit-rate offer (as the union messages open it). */
@RunWith(RobolectricTestRunner.class)
public class GuildTest extends AppTest {

    @Test
    public void myGuildAndProfitRate() throws Exception {
        loadConfig();
        String leader = "13822220021", anchor = "13822220022";
        signIn(leader);
        signIn(anchor);
        String guild = FamilyApi.createFamily(leader, "星光公会");
        String invite = FamilyApi.invite(guild, anchor);

        // Not in a guild yet: the screen has nothing to show and closes.
        Activity none = Robolectric.buildActivity(MyGuildActivity.class).setup().get();
        await(none::isFinishing);

        // The first MyGuildActivity was built before this accept, so only the screen built after
        // it can show the guild.
        post(anchor, "v4/union_shower/accept_invite", "invite_id=" + invite);
        Activity mine = Robolectric.buildActivity(MyGuildActivity.class).setup().get();
        // The guild name is read from tv_expiration_value, so renaming that id breaks this wait,
        // not the asserts below.
        await(() -> "星光公会".equals(text(mine, R.id.tv_expiration_value)));
        assertTrue(text(mine, R.id.tv_id).contains(guild));
        assertEquals(leader, text(mine, R.id.tv_contact_dialog_mobile));

        String change = NewproApi.proposeRate(guild, anchor, "60%");
        // One intent, carrying the proposal id from proposeRate as the profit_id extra, is reused
        // for both rate screens.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GuildProfitRateActivity.class).putExtra("profit_id", change);
        Activity rate = Robolectric.buildActivity(GuildProfitRateActivity.class, open).setup().get();
        await(() -> "60%".equals(text(rate, R.id.tv_new_num)));
        // Confirming takes two clicks: confirmRL opens the dialog, and tv_dialog_confirm inside it
        // sends the agreement.
        rate.findViewById(R.id.confirmRL).performClick();
        rate.findViewById(R.id.tv_dialog_confirm).performClick();
        await(() -> "已同意调整".equals(text(rate, R.id.tv_rate_state)));
        // Opened again, the offer shows as settled; the server refuses to settle it twice.
        Activity again = Robolectric.buildActivity(GuildProfitRateActivity.class, open).setup().get();
        await(() -> again.findViewById(R.id.rate_stateLL).getVisibility() == View.VISIBLE && "已同意调整".equals(text(again, R.id.tv_rate_state)));
        // post returns the raw response body, so the refusal is checked by matching the code field
        // in its JSON text, with no parsing.
        assertTrue(post(anchor, "v4/union_shower/refuse_profit_change", "profit_id=" + change).contains("\"code\":\"400\""));
    }
}
