/*
 * Runs the clip flow from the main screen. The play button opens a dialog whose take entry starts
 * the record screen. The record screen's start and end buttons record until the timer passes 5
 * seconds; a stop before that is refused with a toast. A later stop shows the done layout, and
 * confirming hands one mp4 LocalMedia to the publish page and finishes the record screen.
 */
package com.landelia.doulan.module.room.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.kotlin.activity.PublishDynamicActivity;
import com.landelia.doulan.module.room.anchor.normal.RecordScreenActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The record screen (main -> play -> take): a clip of at least 5 s is recorded and handed to the dynamic publish page. */
@RunWith(RobolectricTestRunner.class)
public class RecordClipTest extends AppTest {
    static final String PHONE = "13800000871";

    @Test
    public void recordAClipAndPublishIt() throws Exception {
        loadConfig();
        signIn(PHONE);
        post(PHONE, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        // signIn runs again after the identity post, so the signed-in state the app keeps is taken
        // after the server has recorded the auth.
        signIn(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        // Granting camera and audio up front lets the record screen start with no runtime
        // permission request in the way.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        KMainActivity main = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup().get();
        main.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        main.getPlayDialog().findViewById(R.id.ll_take).performClick();
        Intent next;
        // Skips any other starts until the record screen's; if the queue empties first, next is
        // null and the loop throws, failing the test.
        do next = shadowOf(main).getNextStartedActivity(); while (!RecordScreenActivity.class.getName().equals(next.getComponent().getClassName()));
        RecordScreenActivity rec = Robolectric.buildActivity(RecordScreenActivity.class, next).setup().get();

        rec.findViewById(R.id.rv_start).performClick();
        // The timer text is zero-padded minutes and seconds, so string order is time order:
        // "00:06" sorts after "00:05".
        await(() -> text(rec, R.id.tv_time).compareTo("00:01") >= 0);
        // Stopped before 5 s: refused, the recording goes on.
        rec.findViewById(R.id.iv_end).performClick();
        assertEquals("视频最短上传时间为5秒", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.iv_end).getVisibility());

        await(() -> text(rec, R.id.tv_time).compareTo("00:06") >= 0);
        rec.findViewById(R.id.iv_end).performClick();
        // The done layout appears only for a stop past the minimum length.
        assertEquals(View.VISIBLE, rec.findViewById(R.id.record_done_layout).getVisibility());
        rec.findViewById(R.id.determineLL).performClick();
        Intent publish = shadowOf(rec).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), publish.getComponent().getClassName());
        ArrayList<LocalMedia> clip = publish.getParcelableArrayListExtra("selectorList");
        assertEquals(1, clip.size());
        assertEquals("video/mp4", clip.get(0).getMimeType());
        // The clip's path lies under the app's temp folder in DCIM.
        assertTrue(clip.get(0).getPath().contains("/DCIM/DL/temp"));
        assertTrue(rec.isFinishing());
    }
}
