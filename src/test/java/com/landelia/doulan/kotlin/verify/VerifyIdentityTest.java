/*
 * The first test submits VerifyNewIdentificationActivity's form with fuller input each time and
 * reads the latest toast: missing name, missing ID number, malformed ID number, and finally a
 * face-check failure for a well-formed number. The second test shows VerifyAnchorIdentityActivity
 * opening on its first fragment for a fresh user. After identity_auth is posted straight to the
 * server, the same screen opens on its state fragment with the verifying layout visible.
 */
package com.landelia.doulan.kotlin.verify;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.VerifyNewIdentificationActivity;
import com.landelia.doulan.kotlin.module.verify.VerifyAnchorIdentityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Identity verification before a withdrawal: name and ID number are checked, then the face check (not available here) fails;
 *  the anchor verification starts at its first step, and shows the review once the identity is sent. */
@RunWith(RobolectricTestRunner.class)
public class VerifyIdentityTest extends AppTest {

    /**
     * Fills both fields, clicks, and idles the main looper, so toasts from the local checks are
     * already posted when the caller reads them. Outcomes that depend on the server still need
     * await.
     */
    private static void submit(VerifyNewIdentificationActivity a, String name, String id) {
        ((TextView) a.findViewById(R.id.et_name)).setText(name);
        ((TextView) a.findViewById(R.id.et_id_card)).setText(id);
        a.findViewById(R.id.tv_determine).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void faceCheckFollowsTheServersIdCheck() throws Exception {
        signIn("13800000971");
        // As CashActivity opens it when the user is not verified.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyNewIdentificationActivity.class);
        VerifyNewIdentificationActivity a = Robolectric.buildActivity(VerifyNewIdentificationActivity.class, intent).setup().get();
        submit(a, "", "");
        // The empty name is reported first, even though the ID number is empty too.
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        submit(a, "王五", "");
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        submit(a, "王五", "1101011990");
        // Awaited, unlike the two empty-field cases, because this toast may appear only after
        // further work.
        await(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        submit(a, "王五", "110101199001011234");
        // A well-formed number passes the format check, so the failure toast here comes from the
        // face check.
        await(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anchorVerificationOpensAtTheFirstStepUntilSent() throws Exception {
        loadConfig();
        String phone = "13800000972";
        signIn(phone);
        // As the go-live button opens it for a user who is not a verified anchor.
        VerifyAnchorIdentityActivity a = Robolectric.buildActivity(VerifyAnchorIdentityActivity.class).setup().get();
        await(() -> a.getCurrentFragment() == a.getOneFragment() && a.getOneFragment().isVisible());
        // The first screen is finished before the server state changes, so the second build starts
        // from the new state.
        a.finish();
        // The identity as the second step sends it.
        post(phone, "v4/user_auth/identity_auth", "sfz_zm=zm.png&sfz_fm=fm.png&truename=%E7%8E%8B%E4%BA%94&idcard=110101199001011234");
        VerifyAnchorIdentityActivity b = Robolectric.buildActivity(VerifyAnchorIdentityActivity.class).setup().get();
        await(() -> b.getCurrentFragment() == b.getStateFragment() && b.getStateFragment().binding.verifyingLl.getVisibility() == View.VISIBLE);
    }
}
