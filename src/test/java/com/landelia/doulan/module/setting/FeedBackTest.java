/*
 * Opens the feedback page from help, submits it empty and checks that nothing reached the server.
 * It then fills the text and submits again, and checks that the page finishes and the server's
 * feedback list contains the text.
 */
package com.landelia.doulan.module.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.setting.help.FeedBackActivity;
import com.landelia.doulan.module.setting.help.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help page's feedback entry: an empty form is refused on the screen; a filled one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends AppTest {

    @Test
    public void sendFeedback() throws Exception {
        String phone = "13800000801";
        signIn(phone);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.tv_submit).performClick();
        // The pause gives any send the empty form might start time to reach the server before the
        // list is read.
        Thread.sleep(300);
        await(() -> true);
        assertFalse(a.isFinishing());
        // The list contains "userid" only when it has an entry, so its absence means no feedback
        // was stored.
        assertFalse(post(phone, "v4/user/feedback_list", "").contains("userid"));
        ((EditText) a.findViewById(R.id.et_what)).setText("the list is slow");
        a.findViewById(R.id.tv_submit).performClick();
        await(a::isFinishing);
        assertTrue(post(phone, "v4/user/feedback_list", "").contains("the list is slow"));
    }
}
