/*
 * Covers two editors built directly without intents. The referrer test takes one user's usernumber
 * and signs in a second user. It then submits an empty, an unknown and the real referrer, checking
 * the server's toast and finally the first user's promotion detail. The cover test first submits
 * with nothing picked. It then passes a generated PNG through the album result and the crop
 * result, and expects UserCache's upload_cover to point under the server's files path.
 */
package com.landelia.doulan.newpro.edit;

import static org.junit.Assert.assertEquals;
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
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.EditLiveCoverActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.EditRecommendActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The referrer and live-cover editors: each value reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class EditReferrerCoverTest extends AppTest {

    /** The referrer editor: an empty referrer is refused here, an unknown one by the server; another user's number is kept. */
    @Test
    public void referrerIsSaved() throws Exception {
        loadConfig();
        String referrer = "13822220144";
        signIn(referrer);
        // Read while the referrer is signed in, before signing in the user who names them.
        String number = UserCache.getInstance().getCache().user_info.usernumber;
        signIn("13822220143");
        Activity a = Robolectric.buildActivity(EditRecommendActivity.class).setup().get();
        EditText what = a.findViewById(R.id.et_what);
        what.setText("");
        a.findViewById(R.id.tv_submit).performClick();
        what.setText("999999999");
        a.findViewById(R.id.tv_submit).performClick();
        // The unknown number must bring back the server's not-found toast, and the editor must
        // stay open.
        await(() -> "推荐人不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        what.setText(number);
        a.findViewById(R.id.tv_submit).performClick();
        // Success needs both the editor closing and the referrer's detail counting one promoted
        // user.
        await(() -> a.isFinishing() && promoted(referrer));
    }

    private static boolean promoted(String phone) {
        try {
            // Looks for the promoted-count text for exactly one user in the referrer's detail;
            // failures read as false so the wait continues.
            return post(phone, "v2/xingtan/detail", "").contains("已推广 1 人");
        } catch (Exception e) {
            return false;
        }
    }

    /** The live cover: submitting with no new picture just closes; an album picture, once cropped, is uploaded. */
    @Test
    public void liveCoverUploaded() throws Exception {
        loadConfig();
        signIn("13822220145");
        Activity none = Robolectric.buildActivity(EditLiveCoverActivity.class).setup().get();
        none.findViewById(R.id.tv_submit).performClick();
        assertTrue(none.isFinishing());

        Activity a = Robolectric.buildActivity(EditLiveCoverActivity.class).setup().get();
        a.findViewById(R.id.iv_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f0909b2).performClick(); // the album row
        // The album pick is started for a result, and its intent is kept so the reply below can be
        // matched to that request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = new File(a.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 ARGB bitmap written as PNG gives the flow a real image file in the cache
            // directory.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Returning the file's Uri as the album result must start the crop step with that file's
        // path as PICPATH.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(png.getPath(), crop.getStringExtra("PICPATH"));
        // The crop reply hands back the same path, so the file uploaded is the generated PNG.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("PICPATH", png.getPath()));
        a.findViewById(R.id.tv_submit).performClick();
        // String.valueOf turns a missing cover into "null", which never starts with base, so the
        // wait holds until the uploaded address is in the cache.
        await(() -> String.valueOf(UserCache.getInstance().getCache().user_info.upload_cover).startsWith(base + "files/"));
    }
}
