/*
 * Follows a local video from the plus panel to the server. An identity-verified user opens
 * PlusFunctionActivity through the router and picks local video, and PublishVideoActivity starts
 * MultiVideoPickActivity by itself as it opens. The test answers that pick with a small file.
 * Publishing without text must show the hint and leave the server with no video. Publishing with
 * text must finish the page, and the stored video address must then serve the same bytes as the
 * local file.
 */
package com.landelia.doulan.module.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.dynamic.activity.publish.PublishVideoActivity;
import com.landelia.doulan.module.room.PlusFunctionActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.widget.activity.multipick.MultiVideoPickActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The more-function panel's local video: picked, published with a text, it reaches the server as the user's dynamic and plays from its stored address; no text is refused. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest extends AppTest {
    static final String PHONE = "13800002811";

    @Test
    public void pickedVideoIsPublished() throws Exception {
        loadConfig(); // the operators' config sends uploads through the "aliyun" route, to the OSS replacement
        String me = signIn(PHONE);
        // The second signIn comes after this verification post, so the session the app starts from
        // is taken after the verification.
        post(PHONE, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        signIn(PHONE);
        Application app = RuntimeEnvironment.getApplication();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.build("PLUSFUNCTIONACTIVITY").navigate(from, null);
        PlusFunctionActivity panel = Robolectric.buildActivity(PlusFunctionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        panel.findViewById(R.id.videoLL).performClick();
        panel.findViewById(R.id.tv_local_video).performClick();
        PublishVideoActivity page = Robolectric.buildActivity(PublishVideoActivity.class, shadowOf(panel).getNextStartedActivity()).setup().get();
        // The page started the picker while it was being set up, so its next started intent is the
        // picker's intent.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(MultiVideoPickActivity.class.getName(), pick.getComponent().getClassName());
        File video = new File(app.getFilesDir(), "clip.mp4");
        // Eight fixed bytes are written here, and the download at the end must return exactly
        // these bytes.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ArrayList<String> videos = new ArrayList<>();
        videos.add(video.getPath());
        // The picked file goes back as an ArrayList of paths under the "VIDEOS" extra.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("VIDEOS", videos));

        page.findViewById(R.id.tv_publish).performClick();
        assertEquals(page.getString(R.string.publish_edit_hint), ShadowToast.getTextOfLatestToast());
        // After the refused attempt the user's videos contain no video_address, so nothing was
        // posted.
        assertFalse(post(PHONE, "v4/user/user_videos", "user_id=" + me).contains("\"video_address\""));

        ((EditText) page.findViewById(R.id.et_text)).setText("my first clip");
        page.findViewById(R.id.tv_publish).performClick();
        await(page::isFinishing);
        String mine = post(PHONE, "v4/user/user_videos", "user_id=" + me);
        assertTrue(mine, mine.contains("\"title\":\"my first clip\""));
        // The post plays from its stored address: the uploaded file.
        String address = mine.replaceAll("(?s).*\"video_address\":\"([^\"]*)\".*", "$1");
        // Fetching the stored address over HTTP and comparing bytes checks that the uploaded file
        // is the one that plays.
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }
}
