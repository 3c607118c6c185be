/*
 * Walks the help and feedback screens with the stub server. HelpActivity's first category opens a
 * question list. Its feedback button opens a form that will not send without text or a photo. With
 * a photo picked through selectPicture, the form closes with a toast, and the user's feedback list
 * holds the text exactly once with an image under the server's files path. A second test picks two
 * photos for the same slot and expects one uploaded image. A third follows the message tab's first
 * row to HelpFeedBackActivity, and its online row to LIVChatActivity, whose userInfo extra must
 * hold the user id.
 */
package com.landelia.doulan.newpro.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.HelpActivity;
import com.landelia.doulan.module.message.MessageNavigator;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackActivity;
import com.landelia.doulan.newpro.module.tab_four.help_new.opinion.OpinionFeedBackActivity;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Help: a category opens its questions; the feedback form wants a type, text and a photo, then reaches the server with the photo picked in the picture selector, which the screen says, and a photo picked again for the same place replaces the first; the message tab's feedback row leads to the help page with the service chat. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedBackTest extends AppTest {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void categoryAndFeedback() throws Exception {
        loadConfig();
        String phone = "13822220011";
        signIn(phone);
        // As tab four's function list (PersonalFunctionAdapter) opens it.
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView cates = help.findViewById(R.id.category_rv);
        await(() -> cates.getChildCount() > 0);
        // Only the first category is opened; the question list is awaited on its adapter count,
        // not on laid-out children.
        cates.getChildAt(0).performClick();
        Activity type = next(help);
        RecyclerView questions = type.findViewById(R.id.recyclerView);
        await(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);

        help.findViewById(R.id.feed_back_btn).performClick();
        Activity form = next(help);
        RecyclerView tags = form.findViewById(R.id.recycler_view);
        await(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        EditText content = form.findViewById(R.id.et_content);
        // Each of these two sends lacks one required input, so the form must stay open, as checked
        // below.
        form.findViewById(R.id.tv_send).performClick();          // no text
        content.setText("直播间打不开");
        form.findViewById(R.id.tv_send).performClick();          // no photo
        assertFalse(form.isFinishing());

        selectPicture(form, form.findViewById(R.id.iv_up_one), picture("shot.png"), true);
        form.findViewById(R.id.tv_send).performClick();
        await(form::isFinishing);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        String list = post(phone, "v4/user/feedback_list", "");
        assertTrue(list, list.contains("直播间打不开"));
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one
        // counts occurrences. One submission gives 2 parts and 1 match; a double send would give 3
        // parts and 2.
        assertEquals(1, list.split("直播间打不开", -1).length - 1);
        // The image must come back as a URL under the stub server's base, which shows the picked
        // photo was uploaded.
        assertTrue(list, list.contains("\"images\":\"" + base + "files/"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void replacedPhotoIsSentAlone() throws Exception {
        loadConfig();
        String phone = "13822220013";
        signIn(phone);
        Activity form = Robolectric.buildActivity(OpinionFeedBackActivity.class).setup().get();
        RecyclerView tags = form.findViewById(R.id.recycler_view);
        await(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        ((EditText) form.findViewById(R.id.et_content)).setText("换一张截图");
        selectPicture(form, form.findViewById(R.id.iv_up_one), picture("first.png"), true);
        // Both picks target iv_up_one, so the second must replace the first, not add to it.
        selectPicture(form, form.findViewById(R.id.iv_up_one), picture("second.png"), true);
        form.findViewById(R.id.tv_send).performClick();
        await(form::isFinishing);
        String list = post(phone, "v4/user/feedback_list", "");
        // Counting base + "files/" in the list gives the number of uploaded image URLs; a kept
        // first photo would make it 2. The list string is the assertion message shown on failure.
        assertEquals(list, 1, list.split(base + "files/", -1).length - 1);
    }

    @Test
    public void messageTabReachesServiceChat() throws Exception {
        loadConfig();
        String userid = signIn("13822220012");
        // The message tab as MessageNavigator opens it; its first row is the feedback row.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageNavigator.start(host);
        Activity tab = next(host);
        RecyclerView list = tab.findViewById(R.id.listRV);
        // Idling the main looper for 20 ms lets the list lay out, so that position 0 has a view
        // holder.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent i;
        // Other activities the tab started are skipped until the HelpFeedBackActivity intent
        // appears; if none matches, getNextStartedActivity returns null and the loop ends with an
        // exception.
        do i = shadowOf(tab).getNextStartedActivity(); while (!HelpFeedBackActivity.class.getName().equals(i.getComponent().getClassName()));
        Activity help = Robolectric.buildActivity(HelpFeedBackActivity.class, i).setup().get();
        help.findViewById(R.id.onlineLL).performClick();
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(LIVChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("userInfo").contains(userid));
    }
}
