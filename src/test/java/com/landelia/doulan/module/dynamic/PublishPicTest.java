package com.landelia.doulan.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingActivity;
import com.landelia.doulan.module.dynamic.activity.publish.PublishPicActivity;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The picture post page (the plus menu's entry): text and a picture are required; the comment setting is chosen on its page (cancel keeps it). */
@RunWith(RobolectricTestRunner.class)
public class PublishPicTest extends AppTest {

    static String commentSetting(PublishPicActivity p, int option, int button) {
        p.findViewById(R.id.publishcommentLL).performClick();
        Intent open = shadowOf(p).getNextStartedActivity();
        CommentSettingActivity c = Robolectric.buildActivity(CommentSettingActivity.class, open).setup().get();
        c.findViewById(option).performClick();
        c.findViewById(button).performClick();
        shadowOf(p).receiveResult(open, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        return text(p, R.id.tv_publish_comment);
    }

    @Test
    public void checksAndCommentSetting() throws Exception {
        signIn("13800002801");
        Activity plus = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.build("PUBLISHPICACTIVITY").navigate(plus, null);
        PublishPicActivity p = Robolectric.buildActivity(PublishPicActivity.class, shadowOf(plus).getNextStartedActivity()).setup().get();
        p.findViewById(R.id.btn_publish).performClick();
        assertEquals(p.getString(R.string.publish_edit_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_text)).setText("hello");
        p.findViewById(R.id.btn_publish).performClick();
        assertEquals(p.getString(R.string.publish_tip_no_pic), ShadowToast.getTextOfLatestToast());

        String all = p.getString(R.string.publish_comment_all);
        assertEquals(all, text(p, R.id.tv_publish_comment));
        assertEquals(all, commentSetting(p, R.id.ll_no, R.id.left_btn));
        assertEquals(p.getString(R.string.publish_comment_friend), commentSetting(p, R.id.ll_friend, R.id.right_btn));
    }
}
