/*
 * Creates two organisations under separate users and turns only the second into a family with
 * FamilyApi.makeFamily. A third user then chooses each one from the identity screen through
 * VerifyGuildContractActivity. The guild must leave et_org empty, while the family must fill it
 * with the family's id. Each signIn switches the current user, so the order of sign-ins decides
 * who owns each organisation and who opens the screen.
 */
package com.landelia.doulan.kotlin.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.VerifyGuildContractActivity;
import com.landelia.doulan.kotlin.activity.VerifyNewIdentificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.FamilyApi;

/** The identity check's organisation row: a family found by its id fills the organisation; a guild (invitation only) leaves it empty. */
@RunWith(RobolectricTestRunner.class)
public class FamilyChoiceTest extends AppTest {

    /**
     * Opens the organisation picker from rv_family, searches for orgId, waits until the
     * introduction starts with the expected prefix, and confirms. The picker must finish at once.
     * Its controller is then driven through destroy, so the next call builds a fresh picker and
     * the identity screen's queue of started intents holds only that picker's intent.
     */
    private static void choose(VerifyNewIdentificationActivity v, String orgId, String intro) throws InterruptedException {
        v.findViewById(R.id.rv_family).performClick();
        Intent i = shadowOf(v).getNextStartedActivity();
        assertEquals(VerifyGuildContractActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<VerifyGuildContractActivity> c = Robolectric.buildActivity(VerifyGuildContractActivity.class, i).setup();
        VerifyGuildContractActivity a = c.get();
        ((EditText) a.findViewById(R.id.et_id)).setText(orgId);
        a.findViewById(R.id.iv_search).performClick();
        // The prefix tells the two outcomes apart: a guild shows a notice saying it is a guild,
        // while a family shows an introduction label.
        await(() -> text(a, R.id.tv_introduce).startsWith(intro));
        a.findViewById(R.id.rl_determine).performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void familyFillsTheOrganisation() throws Exception {
        loadConfig();
        signIn("13800000964");
        String guild = FamilyApi.createFamily("13800000964", "西岭公会");
        signIn("13800000965");
        String family = FamilyApi.createFamily("13800000965", "月影家族");
        FamilyApi.makeFamily(family);
        signIn("13800000966");
        // As the withdrawal opens it for an unverified user.
        VerifyNewIdentificationActivity v = Robolectric.buildActivity(VerifyNewIdentificationActivity.class).setup().get();
        choose(v, guild, "该机构为公会");
        // Confirming a guild must not write anything into the organisation field.
        assertEquals("", text(v, R.id.et_org));
        choose(v, family, "简介：");
        // The field holds the family's id, as returned by createFamily, and not its name.
        assertEquals(family, text(v, R.id.et_org));
    }
}
