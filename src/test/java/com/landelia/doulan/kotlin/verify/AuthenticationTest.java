/*
 * Opens the guild-invitation verification screen with an invite made through FamilyApi. It runs
 * two rounds of ID-card photo picks and submits after each. The number read from the photos is set
 * by VerifyApi.idCardReads. A ten-digit number must be refused with a format toast and keep the
 * screen open. An eighteen-digit one must finish the screen with RESULT_OK and status "1", after
 * which the server shows the anchor in the guild and verified under the read name.
 */
package com.landelia.doulan.kotlin.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.AuthenticationActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.FamilyApi;
import stubs.server.VerifyApi;

/** Accepting a guild's invitation with the ID-card photos: a misread number is refused; a good one makes the anchor a verified member. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest extends AppTest {

    /**
     * Taps a card slot, chooses the album row in the dialog it shows, then answers the gallery
     * request with a file URI, as a user picking that photo would.
     */
    private static void pick(AuthenticationActivity a, int card, File photo) {
        a.findViewById(card).performClick();
        // The album row (the dialog names it by its number).
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f0909b2).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Picks the front, reverse and hold photos in that order, waiting for each response before the
     * next. It returns once submit is clickable.
     */
    private static void pickAll(AuthenticationActivity a, File photo, String idcard) throws Exception {
        pick(a, R.id.tv_front, photo);
        // Matching the expected number keeps a front response from the first round from satisfying
        // the second.
        await(() -> a.getFrontResponse() != null && idcard.equals(a.getFrontResponse().data.list.idcard));
        a.setReverseResponse(null); // the second round's answers, not the first's
        pick(a, R.id.tv_reverse, photo);
        await(() -> a.getReverseResponse() != null);
        // Cleared for the same reason as the reverse response; only the front wait can tell rounds
        // apart by the number.
        a.setHoldResponse(null);
        pick(a, R.id.tv_hold, photo);
        await(() -> a.getHoldResponse() != null && a.findViewById(R.id.tv_submit).isClickable());
    }

    @Test
    public void invitationAcceptedWithIdCard() throws Exception {
        signIn("13800000991");
        String guild = FamilyApi.createFamily("13800000991", "南山公会");
        String anchor = "13800000992";
        signIn(anchor);
        String invite = FamilyApi.invite(guild, anchor);
        File photo = File.createTempFile("card", ".png");
        // The file only has to exist, since the number read back is set before each round.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // As the invitation screen expects it (its result, request 27, carries "status").
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("invite_id", invite).putExtra("applysign_status", "0");
        // applysign_status "0" is the value this test passes for an invitation not yet accepted.
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class, open).setup().get();
        // Submit is off until all three photos have responses.
        assertFalse(a.findViewById(R.id.tv_submit).isClickable());

        // "1101011990" has 10 digits, too short for an ID number.
        VerifyApi.idCardReads("赵六", "1101011990");
        pickAll(a, photo, "1101011990");
        a.findViewById(R.id.tv_submit).performClick();
        await(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // 18 digits, which passes the format check.
        VerifyApi.idCardReads("赵六", "110101199003071239");
        pickAll(a, photo, "110101199003071239");
        a.findViewById(R.id.tv_submit).performClick();
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // status "1" is what the invitation screen reads from this result.
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("status"));
        // The anchor must now belong to the guild, and the wallet must show them verified under
        // the name read from the card.
        assertTrue(post(anchor, "v4/union_shower/union_show_detail", "").contains("\"company_name\":\"南山公会\""));
        String wallet = post(anchor, "v4/user_wallet/get_user_wallet", "");
        assertTrue(wallet, wallet.contains("\"pass\":\"1\"") && wallet.contains("\"truename\":\"赵六\""));
    }
}
