/*
 * Submits the same name and ID on VerifyNewIdentificationActivity twice. With no result set on
 * WbCloudFaceVerifySdk, the attempt must toast a failure, keep the screen open and leave the
 * wallet's pass at 0. After a result is set, the attempt must close the screen and record pass 1
 * with the typed name. The activity is reused between the two attempts, so only the SDK result
 * differs.
 */
package com.landelia.doulan.kotlin.verify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.VerifyNewIdentificationActivity;
import com.webank.facelight.api.WbCloudFaceVerifySdk;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The withdrawal's identity check: the face check refused (its stand-in's default) leaves the user unverified; passed, it verifies them. */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest extends AppTest {

    @Test
    public void passedFaceCheckVerifies() throws Exception {
        String phone = "13800000977";
        signIn(phone);
        // As CashActivity opens it when the user is not verified.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyNewIdentificationActivity.class);
        VerifyNewIdentificationActivity a = Robolectric.buildActivity(VerifyNewIdentificationActivity.class, intent).setup().get();
        ((TextView) a.findViewById(R.id.et_name)).setText("孙八");
        ((TextView) a.findViewById(R.id.et_id_card)).setText("110101199001011234");
        a.findViewById(R.id.tv_determine).performClick();
        await(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // pass 0 shows that a refused check leaves nothing recorded on the server.
        assertTrue(post(phone, "v4/user_wallet/get_user_wallet", "").contains("\"pass\":\"0\""));

        // A 4x4 RGB image is written as PNG and then Base64-encoded, so the face check's result is
        // a decodable image string and not arbitrary text.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        WbCloudFaceVerifySdk.setResult(Base64.getEncoder().encodeToString(png.toByteArray()));
        a.findViewById(R.id.tv_determine).performClick();
        await(a::isFinishing);
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        assertTrue(wallet, wallet.contains("\"pass\":\"1\"") && wallet.contains("\"truename\":\"孙八\""));
        // crashes, inherited from AppTest, must be empty, meaning neither attempt threw on any
        // thread the test watches.
        assertTrue(crashes.isEmpty());
    }
}
