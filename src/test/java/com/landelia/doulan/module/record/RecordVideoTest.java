/*
 * Walks the record-on-the-spot path from the plus panel to the publish page. The user signs in,
 * posts identity auth to the server and signs in again; the panel is then reached through the
 * router by its string tag. Each hop is a captured intent replayed into buildActivity: panel to
 * pre screen, pre screen to recorder, recorder to publish page. The video path travels as an extra
 * on the last hop. The pre screen is built twice from the same intent, first without the camera
 * and audio permissions and then with them, to compare the two outcomes.
 */
package com.landelia.doulan.module.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.dynamic.activity.publish.PublishVideoActivity;
import com.landelia.doulan.module.room.PlusFunctionActivity;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The more-function panel's "record on the spot": camera leave, the recorder (camera stand-in), its file handed to the video publish page. */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest extends AppTest {
    /**
     * One phone for the sign-ins and the auth post, so all of them act on the same account.
     */
    static final String PHONE = "13800001551";

    @Test
    public void recordedVideoGoesToPublish() throws Exception {
        loadConfig();
        String me = signIn(PHONE);
        post(PHONE, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        // Signing in again after the auth post means the cached user is taken after the auth.
        signIn(PHONE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.build("PLUSFUNCTIONACTIVITY").navigate(from, null);
        PlusFunctionActivity panel = Robolectric.buildActivity(PlusFunctionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The first tap opens the video choices and the second picks recording. The resulting
        // start is caught on the panel rather than run.
        panel.findViewById(R.id.videoLL).performClick();
        panel.findViewById(R.id.tv_take_video).performClick();
        Intent pre = shadowOf(panel).getNextStartedActivity();
        assertEquals(RecordVideoPreActivity.class.getName(), pre.getComponent().getClassName());

        // no leave to use the camera and microphone: told so, nothing opens
        RecordVideoPreActivity denied = Robolectric.buildActivity(RecordVideoPreActivity.class, pre).setup().get();
        assertTrue(denied.isFinishing());
        Intent asked = shadowOf(denied).getNextStartedActivity();
        // Either no start at all, or a start with no component, counts as nothing opened.
        assertTrue(asked == null || asked.getComponent() == null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Permission_tip_camera_audio_failure), ShadowToast.getTextOfLatestToast());

        // Granted on the application shadow, so the permissions hold for the second build from the
        // same pre intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RecordVideoPreActivity granted = Robolectric.buildActivity(RecordVideoPreActivity.class, pre).setup().get();
        Intent rec = shadowOf(granted).getNextStartedActivity();
        assertEquals(RecordVideoActivity.class.getName(), rec.getComponent().getClassName());

        RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, rec).setup().get();
        recorder.findViewById(R.id.iv_start).performClick();
        // closing while recording is ignored
        recorder.findViewById(R.id.iv_close).performClick();
        assertFalse(recorder.isFinishing());
        // The stop control ends recording. Idling the main looper runs the work queued on the main
        // thread before the finish and the next start are checked.
        recorder.findViewById(R.id.stopRL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(recorder.isFinishing());
        Intent publish = shadowOf(recorder).getNextStartedActivity();
        assertEquals(PublishVideoActivity.class.getName(), publish.getComponent().getClassName());
        String path = publish.getStringExtra("VIDEOPATH");
        // The path must sit in a video folder and be named after the user id and a number, for
        // example ".../video/42_123.mp4". The path doubles as the assertion's failure message.
        assertTrue(path, path.matches(".*/video/" + me + "_\\d+\\.mp4"));

        // the publish page takes the recorded file (no picker); it still asks for a text
        PublishVideoActivity page = Robolectric.buildActivity(PublishVideoActivity.class, publish).setup().get();
        assertNull(shadowOf(page).getNextStartedActivity());
        page.findViewById(R.id.tv_publish).performClick();
        // Publishing with an empty text shows the edit hint as a toast.
        assertEquals(page.getString(R.string.publish_edit_hint), ShadowToast.getTextOfLatestToast());
    }
}
