/*
 * Drives PublishPicActivity under Robolectric as a signed-in user and checks the post on the
 * server. The first test opens the page through the router and clicks publish while text, then the
 * picture, is still missing. It replays the comment-setting round trip by building the started
 * CommentSettingActivity and returning its result by hand, and it simulates a gallery pick by
 * returning a list of file paths. The user's videos are then read back from the server. The second
 * test fills the photo grid with four gallery pictures and then adds a camera shot written into
 * the file behind the capture uri.
 */
package com.landelia.doulan.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingActivity;
import com.landelia.doulan.module.dynamic.activity.publish.PublishPicActivity;
import com.landelia.doulan.router.ActivityRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The picture post page (the plus menu's entry): text and a picture are required; the comment setting is chosen on its page (cancel keeps it); a post with a text and a picture reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PublishPicTest extends AppTest {
    static final String PHONE = "13800002801";

    /**
     * Replays one visit to the comment-setting page. The row click starts CommentSettingActivity,
     * and the test builds that activity from the same intent and clicks an option and then a
     * button. Its result code and intent are handed back to the publish page as if it had
     * returned. The method returns the label the page then shows, so a cancel leaves the old label
     * and a confirm shows the new one.
     */
    static String commentSetting(PublishPicActivity p, int option, int button) {
        p.findViewById(R.id.publishcommentLL).performClick();
        // This must be read straight after the click, because getNextStartedActivity takes the
        // intent off Robolectric's queue.
        Intent open = shadowOf(p).getNextStartedActivity();
        CommentSettingActivity c = Robolectric.buildActivity(CommentSettingActivity.class, open).setup().get();
        c.findViewById(option).performClick();
        c.findViewById(button).performClick();
        // The result is tied to the very intent that was started, so the page treats it as the
        // answer to its own request.
        shadowOf(p).receiveResult(open, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        return text(p, R.id.tv_publish_comment);
    }

    @Test
    public void checksAndCommentSetting() throws Exception {
        String me = signIn(PHONE);
        Activity plus = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening the page through the route name checks that the route leads to this page, and
        // the page is then built from the intent the route started.
        ActivityRouter.build("PUBLISHPICACTIVITY").navigate(plus, null);
        PublishPicActivity p = Robolectric.buildActivity(PublishPicActivity.class, shadowOf(plus).getNextStartedActivity()).setup().get();
        // At this point neither text nor a picture is set. The first toast is the text hint, so
        // the text check runs before the picture check.
        p.findViewById(R.id.btn_publish).performClick();
        assertEquals(p.getString(R.string.publish_edit_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_text)).setText("hello");
        p.findViewById(R.id.btn_publish).performClick();
        // With text present but no picture, the toast now names the missing picture.
        assertEquals(p.getString(R.string.publish_tip_no_pic), ShadowToast.getTextOfLatestToast());

        String all = p.getString(R.string.publish_comment_all);
        assertEquals(all, text(p, R.id.tv_publish_comment));
        // ll_no followed by left_btn throws the choice away, so the label stays at the default
        // "all".
        assertEquals(all, commentSetting(p, R.id.ll_no, R.id.left_btn));
        // ll_friend followed by right_btn confirms the choice, so the label changes to the friends
        // setting.
        assertEquals(p.getString(R.string.publish_comment_friend), commentSetting(p, R.id.ll_friend, R.id.right_btn));

        // a picture from the gallery (the add tile, then the dialog's gallery row): the post reaches the server
        ((RecyclerView) p.findViewById(R.id.rv_photo)).getChildAt(0).performClick();
        // The latest dialog is the one the add tile opened, and clicking this row starts the
        // picking activity that is read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f0909b2).performClick();
        Intent pick = shadowOf(p).getNextStartedActivity();
        // A real 8 by 8 PNG is written to app storage, so the path handed back points at a
        // readable image.
        File png = new File(p.getFilesDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> pics = new ArrayList<>();
        pics.add(png.getPath());
        // The chosen paths go back as an ArrayList of strings under the "PICS" extra.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("PICS", pics));
        p.findViewById(R.id.btn_publish).performClick();
        // Publishing runs asynchronously. Waiting for the page to finish lets the upload and the
        // post complete before the server is queried.
        await(p::isFinishing);
        String mine = post(PHONE, "v4/user/user_videos", "user_id=" + me);
        // The regex needs the first imgs entry to be an http address whose path contains /files/.
        // Because [^"]* cannot cross a quote, /files/ must fall inside that first string.
        assertTrue(mine, mine.contains("\"title\":\"hello\"") && mine.matches("(?s).*\"imgs\":\\[\"http[^\"]*/files/.*"));
    }

    /** Four pictures from the gallery and a fifth from the camera: the add tile stays for a sixth. */
    @Test
    public void fifthPhotoFromTheCameraKeepsTheAddTile() throws Exception {
        signIn("13800002802");
        // This page is built without an intent, unlike the one opened through the router in the
        // first test.
        PublishPicActivity p = Robolectric.buildActivity(PublishPicActivity.class).setup().get();
        RecyclerView grid = p.findViewById(R.id.rv_photo);
        grid.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f0909b2).performClick();
        Intent pick = shadowOf(p).getNextStartedActivity();
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pics.add(picture("pic" + i + ".png").getPath());
        }
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("PICS", pics));
        // Four pictures plus the add tile make five items.
        assertEquals(5, grid.getAdapter().getItemCount());

        // Granting the camera permission beforehand lets the camera row start the capture intent
        // straight away.
        shadowOf(p.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // as on a device, the app's storage (kept from the first test of this JVM) lies on external storage
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.tempDir).getParentFile().toPath());
        // The fifth child is the add tile, and it has to be laid out before it can be clicked.
        await(() -> grid.getChildCount() == 5);
        grid.getChildAt(4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.firstText).performClick();
        Intent camera = shadowOf(p).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its shot into the file behind the uri (external-path "external")
        String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().substring("/external/".length());
        // A real picture is copied into that file before RESULT_OK is returned, so the page finds
        // a shot where it expects one.
        Files.copy(picture("shot.png").toPath(), new File(new File(StoragePaths.tempDir).getParentFile(), shot).toPath());
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Five pictures plus the add tile make six items, so there is still room to add a sixth
        // picture.
        assertEquals(6, grid.getAdapter().getItemCount());
    }
}
