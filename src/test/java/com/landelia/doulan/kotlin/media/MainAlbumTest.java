package com.landelia.doulan.kotlin.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.kotlin.module.verify.VerifyAnchorIdentityActivity;
import com.landelia.doulan.kotlin.module.verify.VerifyTipStyleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's "+" -> album: the gallery opens for a verified anchor; anyone else is asked to verify. */
@RunWith(RobolectricTestRunner.class)
public class MainAlbumTest extends AppTest {

    private static KMainActivity playDialogOf(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        KMainActivity main = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup().get();
        main.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The next screen the main screen starts whose class is the picture selector's. */
    private static Intent gallery(KMainActivity main) {
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.luck.picture.lib.")) return next;
        }
        return null;
    }

    @Test
    public void anchorsAlbumOpensTheGallery() throws Exception {
        String phone = "13800002301";
        loadConfig();
        signIn(phone);
        post(phone, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        signIn(phone);
        KMainActivity main = playDialogOf(phone);
        main.getPlayDialog().findViewById(R.id.ll_album).performClick();
        Intent[] picker = new Intent[1];
        await(() -> (picker[0] = gallery(main)) != null || !crashes.isEmpty());
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertNotNull(picker[0]);
    }

    @Test
    public void othersAreAskedToVerify() throws Exception {
        loadConfig();
        signIn("13800002302");
        KMainActivity main = playDialogOf("13800002302");
        main.getPlayDialog().findViewById(R.id.ll_album).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyTipStyleDialog);
        assertNull(gallery(main));
        // The prompt's confirm, worded, goes on to the anchor verification.
        TextView go = ((VerifyTipStyleDialog) ShadowDialog.getLatestDialog()).getBinding().message;
        assertEquals("去认证", go.getText().toString());
        go.performClick();
        assertEquals(VerifyAnchorIdentityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
