/*
 * A first account verifies an ID number through the stub server. A second account then picks the
 * same photo for the front, reverse and hand-held slots of the OCR screen, with the stub ID-card
 * check set to read that name and number. Each pick clicks the slot, chooses a row of the chooser
 * dialog, and returns a file Uri as the gallery's result. Submitting must raise the failure
 * dialog, and its send-to-person button must finish the screen with RESULT_OK while the account
 * stays unverified.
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
import com.landelia.doulan.kotlin.activity.OcrIdActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.VerifyApi;

/** An ID card another account is verified with is not passed by the ID-card check: the anchor sends it to manual review. */
@RunWith(RobolectricTestRunner.class)
public class OcrReviewTest extends AppTest {

    /**
     * The started activity's own intent is passed back to receiveResult so that Robolectric
     * matches the result to the request this screen made. The slot click must raise the chooser
     * dialog first, or getLatestDialog returns some other dialog.
     */
    private static void pick(OcrIdActivity a, int card, File photo) {
        a.findViewById(card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f0909b2).performClick(); // the album row
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void cardInUseGoesToManualReview() throws Exception {
        String owner = "13800000991", phone = "13800000992", card = "110101199003071239";
        signIn(owner);
        post(owner, "v4/family_shower/shower_identity_auth", "real_name=王五&idcard=" + card);
        signIn(phone);
        File photo = File.createTempFile("card", ".png");
        // The file only has to exist so that Uri.fromFile points at something; what the card reads
        // as is set by the VerifyApi call that follows.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        VerifyApi.idCardReads("王五", card);
        OcrIdActivity a = Robolectric.buildActivity(OcrIdActivity.class).setup().get();
        pick(a, R.id.cl_front, photo);
        // Each slot is awaited before the next pick. The front and hold slots are awaited by their
        // uploaded flags, the reverse slot by its response being set.
        await(() -> a.getFrontUploaded());
        pick(a, R.id.cl_reverse, photo);
        await(() -> a.getReverseResponse() != null);
        pick(a, R.id.cl_hold, photo);
        // Submit is clicked only after it has become clickable, which the screen allows once the
        // hand-held photo is in.
        await(() -> a.getHoldUploaded() && a.findViewById(R.id.tv_submit).isClickable());
        a.findViewById(R.id.tv_submit).performClick();
        // Both checks are needed: the latest dialog may still be the chooser from the last pick
        // until the failure dialog is raised and shown.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_person) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog fail = ShadowDialog.getLatestDialog();
        assertEquals("该身份证已认证其他账号", ((TextView) fail.findViewById(R.id.tv_dig_title)).getText().toString());
        // The wallet reply is matched as raw text; the refused card leaves this account's pass at
        // "0".
        assertTrue(post(phone, "v4/user_wallet/get_user_wallet", "").contains("\"pass\":\"0\""));

        fail.findViewById(R.id.tv_send_person).performClick();
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Under review: still unverified.
        assertTrue(post(phone, "v4/user_wallet/get_user_wallet", "").contains("\"pass\":\"0\""));
    }
}
