/*
 * Drives UploadPhotoActivity, which a plain activity starts through its static start method with
 * one photo path under "paths". Publishing without text must show the hint. The comment-setting
 * page is replayed twice, cancelling once and confirming once, and each time the resulting label
 * is checked. With text entered, the page must finish, and the user's videos on the server must
 * then hold the title and an uploaded image address.
 */
package com.landelia.doulan.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingActivity;
import com.landelia.doulan.newpro.module.live.activity.UploadPhotoActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start-show panel's photo upload page (opened with the chosen paths as StartShowView opens it): publishing without text is refused; its comment setting page opens; cancel keeps the setting, confirm changes it; a post with text and the picture reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoTest extends AppTest {

    /**
     * Performs the same comment-setting round trip as the publish page's helper, here on
     * UploadPhotoActivity, whose comment row and label use the same ids.
     */
    static String commentSetting(UploadPhotoActivity p, int option, int button) {
        p.findViewById(R.id.publishcommentLL).performClick();
        Intent open = shadowOf(p).getNextStartedActivity();
        CommentSettingActivity c = Robolectric.buildActivity(CommentSettingActivity.class, open).setup().get();
        c.findViewById(option).performClick();
        c.findViewById(button).performClick();
        shadowOf(p).receiveResult(open, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        return text(p, R.id.tv_publish_comment);
    }

    @Test
    public void commentSettingOpensAndApplies() throws Exception {
        String me = signIn("13800002201");
        // An empty temporary .jpg is created on disk and passed as the chosen photo path.
        File photo = File.createTempFile("photo", ".jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        Intent intent = new Intent();
        intent.putExtra("paths", paths);
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called with a plain activity as the caller, so the intent it starts can be read
        // back from that activity and used to build the page.
        UploadPhotoActivity.start(panel, intent);
        UploadPhotoActivity p = Robolectric.buildActivity(UploadPhotoActivity.class, shadowOf(panel).getNextStartedActivity()).setup().get();

        // No text has been entered yet, so clicking the top publish button only shows the text
        // hint.
        p.findViewById(R.id.tv_publish_top).performClick();
        assertEquals(p.getString(R.string.publish_edit_hint), ShadowToast.getTextOfLatestToast());

        String all = p.getString(R.string.publish_comment_all);
        assertEquals(all, text(p, R.id.tv_publish_comment));
        // Cancelling discards ll_no, so the label stays at "all".
        assertEquals(all, commentSetting(p, R.id.ll_no, R.id.left_btn));
        // Confirming ll_friend switches the label to the friends setting.
        assertEquals(p.getString(R.string.publish_comment_friend), commentSetting(p, R.id.ll_friend, R.id.right_btn));

        ((EditText) p.findViewById(R.id.et_text)).setText("live pics");
        p.findViewById(R.id.tv_publish_top).performClick();
        // Waiting until the page finishes means the post has been sent before the server is
        // queried.
        await(p::isFinishing);
        String mine = post("13800002201", "v4/user/user_videos", "user_id=" + me);
        // The first imgs entry must be an http address containing /files/, which shows the
        // temporary photo was uploaded.
        assertTrue(mine, mine.contains("\"title\":\"live pics\"") && mine.matches("(?s).*\"imgs\":\\[\"http[^\"]*/files/.*"));
    }
}
