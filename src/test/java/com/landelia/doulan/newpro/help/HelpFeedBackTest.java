package com.landelia.doulan.newpro.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.HelpActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help: a category opens its questions; the feedback form wants a type, text and a photo, then reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedBackTest extends AppTest {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    @Test
    public void categoryAndFeedback() throws Exception {
        loadConfig();
        String phone = "13822220011";
        signIn(phone);
        // As tab four's function list (PersonalFunctionAdapter) opens it.
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView cates = help.findViewById(R.id.category_rv);
        await(() -> cates.getChildCount() > 0);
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
        form.findViewById(R.id.tv_send).performClick();          // no text
        content.setText("直播间打不开");
        form.findViewById(R.id.tv_send).performClick();          // no photo
        assertFalse(form.isFinishing());

        form.findViewById(R.id.iv_up_one).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCutPath(png.getPath());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        form.findViewById(R.id.tv_send).performClick();
        await(form::isFinishing);
        String list = post(phone, "v4/user/feedback_list", "");
        assertTrue(list, list.contains("直播间打不开"));
        assertEquals(1, list.split("直播间打不开", -1).length - 1);
    }
}
