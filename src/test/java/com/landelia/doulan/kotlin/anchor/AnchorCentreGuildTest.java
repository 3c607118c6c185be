/*
 * Checks that the anchor centre shows its guild entry only once the server counts the anchor as a
 * guild member. A leader creates a guild and invites the anchor. Before the invite is accepted,
 * both the guild and family entries are hidden. After acceptance the guild entry shows, the family
 * entry stays hidden, and tapping it starts the guild page.
 */
package com.landelia.doulan.kotlin.anchor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.NewAnchorCenterActivity;
import com.landelia.doulan.newpro.module.guild.MyGuildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.FamilyApi;

/** The anchor centre offers "my guild" only to an anchor the server holds in a guild; it opens the guild page. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCentreGuildTest extends AppTest {

    private static ActivityController<NewAnchorCenterActivity> open() throws InterruptedException {
        // The info is held in the companion, so it is cleared first. Otherwise the await would
        // pass at once on the previous load's value.
        NewAnchorCenterActivity.Companion.setAnchorCenterInfo(null);
        ActivityController<NewAnchorCenterActivity> c = Robolectric.buildActivity(NewAnchorCenterActivity.class).setup();
        await(() -> NewAnchorCenterActivity.Companion.getAnchorCenterInfo() != null);
        return c;
    }

    @Test
    public void guildEntryFollowsMembership() throws Exception {
        loadConfig();
        String leader = "13800000948", anchor = "13800000949";
        signIn(leader);
        String guild = FamilyApi.createFamily(leader, "东方公会");
        signIn(anchor);
        String invite = FamilyApi.invite(guild, anchor);
        // Not yet a member: no guild or family entry.
        ActivityController<NewAnchorCenterActivity> c = open();
        assertEquals(View.GONE, c.get().findViewById(R.id.guildLL).getVisibility());
        assertEquals(View.GONE, c.get().findViewById(R.id.familyLL).getVisibility());
        // The first screen is torn down before the second opens, so only one instance is loading
        // info.
        c.pause().stop().destroy();

        // Uses the invite id returned by FamilyApi.invite; the membership only changes on
        // acceptance.
        post(anchor, "v4/union_shower/accept_invite", "invite_id=" + invite);
        // A new screen is needed because the entries' visibility comes from info loaded when it
        // opens.
        NewAnchorCenterActivity a = open().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.guildLL).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.familyLL).getVisibility());
        a.findViewById(R.id.guildLL).performClick();
        assertEquals(MyGuildActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
