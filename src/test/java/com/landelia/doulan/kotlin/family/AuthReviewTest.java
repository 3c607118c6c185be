/*
 * Walks an anchor through identity verification, opened from a guild invitation, when the ID card
 * is already verified on another account. Three card photos are picked through the album dialog
 * and uploaded one at a time. Submitting shows a dialog that names the conflict, and confirming it
 * closes the screen with a result for manual review. The server is then asked directly to confirm
 * the anchor is neither verified nor a guild member. The order of the signIn calls matters,
 * because each account's setup runs while that account is signed in.
 */
package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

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

import stubs.server.FamilyApi;
import stubs.server.VerifyApi;

/** Accepting a guild's invitation with an ID card another account is verified with: not passed; the anchor sends it to manual review. */
@RunWith(RobolectricTestRunner.class)
public class AuthReviewTest extends AppTest {

    /**
     * Clicks the given card area and chooses the album row in the dialog that opens. It then
     * answers the gallery request the click started with RESULT_OK and the photo's file Uri, as if
     * the user had picked it there. It needs that dialog to be the latest one, so each pick must
     * finish before the next begins.
     */
    private static void pick(AuthenticationActivity a, int card, File photo) {
        a.findViewById(card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f0909b2).performClick(); // the album row
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void cardInUseGoesToManualReview() throws Exception {
        String owner = "13800001001", leader = "13800001002", anchor = "13800001003", card = "110101199003071239";
        signIn(owner);
        // The owner is verified with the same card number first, which is what puts the card in
        // use when the anchor tries it later.
        post(owner, "v4/user_auth/identity_auth", "truename=王五&idcard=" + card);
        signIn(leader);
        String guild = FamilyApi.createFamily(leader, "北山公会");
        signIn(anchor);
        String invite = FamilyApi.invite(guild, anchor);
        // The photo is a small temporary file holding a few bytes, which the screen receives and
        // uploads as the picked image.
        File photo = File.createTempFile("card", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The stub is given the owner's name and card number before any photo is uploaded.
        VerifyApi.idCardReads("王五", card);
        // As the invitation screen opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("invite_id", invite).putExtra("applysign_status", "0");
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class, open).setup().get();
        pick(a, R.id.tv_front, photo);
        // Each upload's response is awaited before the next pick, and submit is used only once it
        // has become clickable after the third.
        await(() -> a.getFrontResponse() != null);
        pick(a, R.id.tv_reverse, photo);
        await(() -> a.getReverseResponse() != null);
        pick(a, R.id.tv_hold, photo);
        await(() -> a.getHoldResponse() != null && a.findViewById(R.id.tv_submit).isClickable());
        a.findViewById(R.id.tv_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("该身份证已认证其他账号", ((TextView) ask.findViewById(R.id.tv_dig_title)).getText().toString());

        ask.findViewById(R.id.tv_ok).performClick();
        await(a::isFinishing);
        // The result is checked as the caller would receive it: RESULT_OK with a "status" extra of
        // "0".
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("status"));
        // Under review: neither verified nor a member yet.
        assertTrue(post(anchor, "v4/user_wallet/get_user_wallet", "").contains("\"pass\":\"0\""));
        assertTrue(post(anchor, "v4/union_shower/union_show_detail", "").contains("未加入公会"));
    }
}
