/*
 * Covers two photo-based identity flows. In the first, the same small file is picked for the
 * front, back and hand-held frames of OcrIdActivity. Before VerifyApi.idCardReads is set, the
 * front is refused and submit stays unclickable. After it is set, each upload is awaited before
 * the next pick, and submit finishes the screen with RESULT_OK and the wallet passed under the
 * read name. In the second, VerifyAnchorIdentityActivity is walked from the phone-code step to the
 * ID step, and real_auth_info must then hold the read name and number.
 */
package com.landelia.doulan.kotlin.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.OcrIdActivity;
import com.landelia.doulan.kotlin.module.verify.VerifyAnchorIdentityActivity;
import com.landelia.doulan.kotlin.module.verify.VerifyTwoFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import stubs.server.VerifyApi;

/** Identity check by ID-card photos: an unreadable card is refused; a read card, with its back and a hand-held photo, verifies the anchor; the anchor verification's two sides, picked in the picture selector, reach the server. */
@RunWith(RobolectricTestRunner.class)
public class OcrIdTest extends AppTest {

    /** Taps the card's frame, picks "album" in the photo dialog and returns a picture from the gallery. */
    private static void pick(OcrIdActivity a, int card, File photo) {
        a.findViewById(card).performClick();
        // The album row (the dialog names it by its number).
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f0909b2).performClick();
        // The gallery request is taken from the queue of activities started for a result and
        // answered directly with the file's URI. This runs the screen's result handling as if the
        // user had picked that photo.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void idCardPhotosVerifyTheAnchor() throws Exception {
        String phone = "13800000981";
        signIn(phone);
        File photo = File.createTempFile("card", ".png");
        // A seven-byte file that begins like a PNG header. The same file serves every frame, so
        // whether the card is read is decided only by VerifyApi.idCardReads.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // As the income screen opens it for an unverified anchor.
        OcrIdActivity a = Robolectric.buildActivity(OcrIdActivity.class).setup().get();
        pick(a, R.id.cl_front, photo);
        await(() -> "无法识别身份证，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused front photo, submit must not become clickable.
        assertFalse(a.findViewById(R.id.tv_submit).isClickable());

        // From here on, the card read returns this name and number for every recognised upload.
        VerifyApi.idCardReads("李四", "110101199003071235");
        pick(a, R.id.cl_front, photo);
        // The front's upload must finish before the next pick, because each answer is filed under
        // the card chosen most recently.
        await(() -> a.getFrontUploaded());
        // One photo at a time: the screen files each upload's answer under the card chosen last.
        pick(a, R.id.cl_reverse, photo);
        await(() -> a.getReverseResponse() != null);
        pick(a, R.id.cl_hold, photo);
        // Submit becomes clickable only once all three photos are in, so the test waits for both
        // conditions together.
        await(() -> a.getHoldUploaded() && a.findViewById(R.id.tv_submit).isClickable());
        a.findViewById(R.id.tv_submit).performClick();
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        assertTrue(wallet, wallet.contains("\"pass\":\"1\"") && wallet.contains("\"truename\":\"李四\""));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anchorVerificationSendsBothIdSides() throws Exception {
        String phone = "13800000982";
        loadConfig();
        signIn(phone);
        VerifyApi.idCardReads("王芳", "110101199205061248");
        // As the main screen's "去认证" opens it: a user who never applied starts at the phone check.
        VerifyAnchorIdentityActivity a = Robolectric.buildActivity(VerifyAnchorIdentityActivity.class).setup().get();
        await(() -> a.findViewById(R.id.tv_send_code) != null && a.findViewById(R.id.tv_send_code).isShown());
        tapOn(a.findViewById(R.id.icon_image));
        tapOn(a.findViewById(R.id.tv_send_code));
        // The code StubServer recorded for this phone is typed back into et_verify to pass the
        // first step.
        await(() -> StubServer.lastCode(phone) != null);
        ((EditText) a.findViewById(R.id.et_verify)).setText(StubServer.lastCode(phone));
        tapOn(a.findViewById(R.id.tv_one_next));
        await(() -> a.getCurrentFragment() == a.getTwoFragment());
        VerifyTwoFragment two = a.getTwoFragment();
        selectPicture(a, a.findViewById(R.id.iv_card_just), picture("front.png"), false);
        // The front is only done once its response exists and et_detail shows the name the card
        // read.
        await(() -> two.getFrontResponse() != null && "王芳".equals(text(a, R.id.et_detail)));
        selectPicture(a, a.findViewById(R.id.iv_card_back), picture("back.png"), false);
        await(() -> two.getBackResponse() != null);
        tapOn(a.findViewById(R.id.tv_two_next));
        await(() -> a.getCurrentFragment() == a.getStateFragment());
        // The check reads the server's record, proving that both sides and the read identity were
        // sent.
        String auth = post(phone, "v4/user_auth/real_auth_info", "");
        assertTrue(auth, auth.contains("\"truename\":\"王芳\"") && auth.contains("110101199205061248"));
    }
}
