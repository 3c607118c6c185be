/*
 * Fills in IdentityActivity, started through its startFrom method, and submits it twice. Without
 * ID photos, the form asks for the front photo in a toast, and the profile gains no approve_state
 * field. After pick supplies both photos, the activity finishes and the profile reports
 * approve_state 1 with the chosen gender and name. pick clicks a photo row, takes the for-result
 * intent it started, writes an 8x8 PNG to the cache directory, and returns its file URI as
 * RESULT_OK data.
 */
package com.landelia.doulan.newpro.personal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.identity.activity.IdentityActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The anchor application (IdentityActivity, as the plus panel's verify tip opens it): refused without the ID photos, then sent. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest extends AppTest {

    private static void pick(Activity a, int row, String name) throws Exception {
        a.findViewById(row).performClick();
        // The row must start an activity for result; otherwise getNextStartedActivityForResult
        // gives null and this line throws.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument is ignored; any small valid image will do.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the intent to the activity's onActivityResult as if the picker
        // had returned this file.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void photosNeededThenSent() throws Exception {
        loadConfig();
        String phone = "13822220111";
        signIn(phone);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityActivity.startFrom(host);
        Activity a = Robolectric.buildActivity(IdentityActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_idcard)).setText("110101199003071234");
        ((EditText) a.findViewById(R.id.et_mobile)).setText(phone);
        a.findViewById(R.id.genderLL).performClick();
        // The gender choice sits in a dialog, so the row is found in the latest shown dialog, not
        // in the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f090555).performClick(); // "male" row
        a.findViewById(R.id.tv_submit).performClick();
        await(() -> "请选择身份证正面".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing reached the server yet: the profile still lacks the approve_state field.
        assertFalse(post(phone, "v4/user/myself_info", "").contains("approve_state"));

        pick(a, R.id.img1LL, "front.png");
        pick(a, R.id.img2LL, "back.png");
        a.findViewById(R.id.tv_submit).performClick();
        await(a::isFinishing);
        String me = post(phone, "v4/user/myself_info", "");
        // The profile text is the assertion message, so a failure shows what the server stored.
        assertTrue(me, me.contains("\"approve_state\":\"1\"") && me.contains("\"approve_gender\":\"1\"") && me.contains("\"approve_name\":\"张三\""));
    }
}
