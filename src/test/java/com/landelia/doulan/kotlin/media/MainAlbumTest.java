/*
 * Walks from the main screen's play dialog to its album entry. A user who has done identity auth
 * gets the picture selector. The test answers that request itself with a small video file that the
 * shadow decoder has a frame for, publishes it, finds it in its dynamics with a cover the server
 * serves, and follows the avatar to the poster's page to check the video and dynamics counts. A
 * user without auth gets the verify prompt instead, and no gallery starts. The helpers walk
 * started intents and the view tree.
 */
package com.landelia.doulan.kotlin.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.account.MessageCentreTest;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.kotlin.module.verify.VerifyAnchorIdentityActivity;
import com.landelia.doulan.kotlin.module.verify.VerifyTipStyleDialog;
import com.landelia.doulan.newpro.module.dynamic.adapter.DynamicAdapter;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.tab_four.mydynamic.activity.MyDynamicActivity;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The main screen's "+" -> album: a verified anchor publishes a video from the gallery; anyone else is asked to verify. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainAlbumTest extends AppTest {

    /**
     * Grants camera and microphone first, so those permissions are already held when the main
     * screen starts; idling after the play button's click lets its dialog show.
     */
    private static KMainActivity playDialogOf(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        KMainActivity main = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup().get();
        main.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The next screen the main screen starts whose class is the picture selector's. */
    private static Intent gallery(KMainActivity main) {
        Intent next;
        // Drains started intents in order until one belongs to the picture selector's package; the
        // intents skipped on the way are consumed and cannot be read again.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.luck.picture.lib.")) return next;
        }
        return null;
    }


    /** The next screen that this one started, built from its intent. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Builds the activity named by the intent, using that intent, so it starts as the app
        // asked; if nothing was started, i is null and this throws.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** An anchor's video from the album is uploaded (to the OSS replacement) and listed with its cover; the avatar opens the poster's page with its video. */
    @Test
    public void anchorsAlbumVideoIsPublished() throws Exception {
        String phone = "13800002301";
        loadConfig();
        String me = signIn(phone);
        // Identity auth, then a second signIn so the cached user is loaded again after the auth.
        post(phone, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        signIn(phone);
        KMainActivity main = playDialogOf(phone);
        main.getPlayDialog().findViewById(R.id.ll_album).performClick();
        Intent[] picker = new Intent[1];
        // Stops at the selector's intent or at the first crash; picker[0] holds the intent because
        // a lambda cannot assign a local variable.
        await(() -> (picker[0] = gallery(main)) != null || !crashes.isEmpty());
        assertTrue(crashes.toString(), crashes.isEmpty());

        // The gallery answers with the picked video, as its own activity does; the device's decoder gives its first frame.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // A few bytes are written so the file exists on disk.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The shadow retriever returns an 8x8 frame at time 1 for this path.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        media.setRealPath(video.getPath());
        media.setMimeType("video/mp4");
        // The result is packed with PictureSelector's own helper and delivered to the exact intent
        // the main screen started.
        shadowOf(main).receiveResult(picker[0], Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The main screen reacts to the result by starting the publish screen.
        Activity publish = next(main);
        ((TextView) publish.findViewById(R.id.et_content)).setText("我的视频");
        publish.findViewById(R.id.tv_publish).performClick();
        // The publish screen finishing marks that the upload and the post are done.
        await(() -> publish.isFinishing() || !crashes.isEmpty());
        assertTrue(crashes.toString(), crashes.isEmpty());

        // Listed in my dynamics with its cover, a picture the server serves.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called on a bare host so the intent it starts can be taken and built.
        MyDynamicActivity.start(host);
        Activity mine = next(host);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 1);
        DynamicItem item = ((DynamicAdapter) list.getAdapter()).getItem(0);
        assertEquals("我的视频", item.title);
        // The cover URL is fetched and must come back with an image content type.
        assertTrue(new URL(item.imgs.get(0)).openConnection().getContentType().startsWith("image/"));

        // With two picture posts besides, its avatar opens my page; its video tab counts and lists the video alone, by its cover; the dynamics tab lists all three.
        MessageCentreTest.postPicture(phone);
        MessageCentreTest.postPicture(phone);
        // Row 0 is the video post; the list was not reloaded after the two picture posts.
        tapOn(list.getChildAt(0).findViewById(R.id.iv_head_image));
        Activity page = next(mine);
        assertEquals(UserDetailActivity1.class, page.getClass());
        View decor = page.getWindow().getDecorView();
        // The tab labels carry the counts: one video, and three dynamics made of the video and two
        // pictures.
        await(() -> textView(decor, "视频 1") != null && textView(decor, "动态 3") != null);
        tapOn(textView(decor, "视频 1"));
        // Counts items in the list holding img_bg; the count stays -1 until such a list exists.
        await(() -> items(decor, R.id.img_bg) == 1 || !crashes.isEmpty());
        assertTrue(crashes.toString(), crashes.isEmpty());
        tapOn(textView(decor, "动态 3"));
        await(() -> items(decor, R.id.iv_head_image) == 3);
    }

    /** How many items the list holding the first view with this id has; -1 while there is none. */
    private static int items(View root, int id) {
        // Walks up from the first view with this id to its enclosing RecyclerView; a parent that
        // is not a View ends the walk with null.
        View v = root.findViewById(id);
        while (v != null && !(v instanceof RecyclerView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount();
    }

    /** The TextView under root showing exactly this text, or null. */
    private static TextView textView(View root, String text) {
        // Depth-first search in child order, returning the first exact match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = textView(((ViewGroup) root).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void othersAreAskedToVerify() throws Exception {
        loadConfig();
        signIn("13800002302");
        KMainActivity main = playDialogOf("13800002302");
        main.getPlayDialog().findViewById(R.id.ll_album).performClick();
        ShadowLooper.idleMainLooper();
        // The album tap shows the verify prompt instead of the gallery.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyTipStyleDialog);
        // No selector intent was started.
        assertNull(gallery(main));
        // The prompt's confirm, worded, goes on to the anchor verification.
        TextView go = ((VerifyTipStyleDialog) ShadowDialog.getLatestDialog()).getBinding().message;
        // The prompt's message view holds "去认证" and acts as its confirm.
        assertEquals("去认证", go.getText().toString());
        go.performClick();
        assertEquals(VerifyAnchorIdentityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
