/*
 * Shows the verify-first dialog on a plain host activity. Cancel must close it without starting
 * anything. The determine button must close it and start VerifyNewIdentificationActivity. That
 * screen is built from the started intent and sent a name and ID number, and its face check must
 * fail with "认证失败". The wallet reply then confirms that the server still holds the user
 * unverified.
 */
package com.landelia.doulan.kotlin.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.AnchorIsVerifyDialog;
import com.landelia.doulan.kotlin.activity.VerifyNewIdentificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "verify first" dialog: cancel closes it; going ahead opens identity verification, whose face check (its stand-in) does not pass. */
@RunWith(RobolectricTestRunner.class)
public class AnchorIsVerifyTest extends AppTest {

    @Test
    public void dialogLeadsToTheFaceCheck() throws Exception {
        String phone = "13800000975";
        signIn(phone);
        // A bare Activity is enough as host, and its shadow records whatever the dialog starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AnchorIsVerifyDialog d = new AnchorIsVerifyDialog(host);
        d.show();
        d.findViewById(R.id.tv_cancel).performClick();
        assertFalse(d.isShowing());
        // peek leaves the queue as it is, so this only proves nothing was started.
        assertTrue(shadowOf(host).peekNextStartedActivity() == null);

        // The same dialog object is shown again for the second path.
        d.show();
        d.findViewById(R.id.tv_determine).performClick();
        assertFalse(d.isShowing());
        // Consumes the intent the dialog started, which is then used to build the next screen.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VerifyNewIdentificationActivity.class.getName(), next.getComponent().getClassName());
        VerifyNewIdentificationActivity v = Robolectric.buildActivity(VerifyNewIdentificationActivity.class, next).setup().get();
        ((TextView) v.findViewById(R.id.et_name)).setText("钱七");
        ((TextView) v.findViewById(R.id.et_id_card)).setText("110101199001011234");
        v.findViewById(R.id.tv_determine).performClick();
        await(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        // The server holds the user unverified.
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        // The wallet body is the message, so a failure shows what the server returned.
        assertTrue(wallet, wallet.contains("\"pass\":\"0\""));
    }
}
