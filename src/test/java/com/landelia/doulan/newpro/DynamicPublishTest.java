/*
 * These tests register the test instance on the default EventBus and collect each DynamicResponse
 * and DynamicCommentResponse it receives, so feed and comment loads can be awaited by list size.
 * The first test publishes an 8 by 8 PNG through PublishDynamicActivity, reads the feed back
 * through DynamicApi, then likes the item and comments on it through CommentActivity. The second
 * test uploads a 20 by 200 PNG over a hand-built multipart request, then opens the picture
 * library's external preview on the returned address. tearDown unregisters the instance after each
 * test.
 */
package com.landelia.doulan.newpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.PublishDynamicActivity;
import com.landelia.doulan.newpro.module.dynamic.CommentActivity;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.upload.PictureImageEngine;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Dynamics: a picture post from the publish screen (typed into its page-wide field, sent with the top bar's 发布) shows in the feed; a like and a comment show on the next fetch. The picture preview the screen opens shows a tall picture at an address in its long-image view. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPublishTest extends AppTest {

    /**
     * Copy-on-write lists, because events are added on whichever thread posts them while the test
     * thread reads sizes and elements.
     */
    private final List<DynamicResponse> feeds = new CopyOnWriteArrayList<>();
    private final List<DynamicCommentResponse> comments = new CopyOnWriteArrayList<>();

    /**
     * With the default thread mode, these handlers run on the thread that posts the event.
     */
    @Subscribe
    public void onFeed(DynamicResponse r) {
        feeds.add(r);
    }

    @Subscribe
    public void onComments(DynamicCommentResponse r) {
        comments.add(r);
    }

    @After
    public void tearDown() {
        // Unregisters so the instance no longer receives events after the test.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The size is recorded before the request, so the wait ends only on a response newer than any
     * already seen. The latest response's data.data is read, and null is returned when it holds no
     * items.
     */
    private DynamicItem fetchFirst(DynamicApi api) throws InterruptedException {
        int n = feeds.size();
        api.loadVideoPhotos("1", "0", true);
        await(() -> feeds.size() > n);
        List<DynamicItem> items = feeds.get(feeds.size() - 1).data.data;
        return items.isEmpty() ? null : items.get(0);
    }

    @Test
    public void publishedPictureShowsInFeedWithLikeAndComment() throws Exception {
        loadConfig();
        signIn("13800000101");
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        DynamicApi api = new DynamicApi(app);
        // The feed must be empty before anything is published.
        assertEquals(null, fetchFirst(api));

        File png = new File(app.getFilesDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The 8 by 8 bitmap is written as PNG into the app's files dir and then handed to the
            // screen as the picked media.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setRealPath(png.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked pictures reach the screen through the selectorList extra.
        Intent intent = new Intent(app, PublishDynamicActivity.class).putParcelableArrayListExtra("selectorList", picked);
        PublishDynamicActivity a = Robolectric.buildActivity(PublishDynamicActivity.class, intent).setup().get();

        // No text: the screen refuses before anything is sent.
        tapOn(a.findViewById(R.id.tv_publish));
        // Publishing with no text must show the hint string as a toast, leave the screen open, and
        // send nothing, so the feed is still empty.
        await(() -> a.getString(R.string.publish_edit_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(null, fetchFirst(api));

        // The text field spans the page, so a sentence reads while it is typed.
        TextView text = a.findViewById(R.id.et_content);
        text.setText("first post from the night market");
        tapOn(text);
        // The width check uses integer math; with a 480 px decor the field must be wider than
        // 480*3/4 = 360 px.
        assertTrue(text.getWidth() > a.getWindow().getDecorView().getWidth() * 3 / 4);
        tapOn(a.findViewById(R.id.tv_publish));
        // The screen finishes only after a successful publish, so the feed is fetched after that.
        await(a::isFinishing);
        DynamicItem item = fetchFirst(api);
        assertEquals("first post from the night market", item.title);
        assertEquals(1, item.imgs.size());
        // zancount arrives as a string, hence "0" and not 0.
        assertEquals("0", item.zancount);

        api.like(item);
        // like updates zan on the same item object, so the test waits on that field.
        await(() -> item.zan == 1);
        // Comments are written on the screen the feed opens for an item.
        org.robolectric.android.controller.ActivityController<CommentActivity> cc = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("DYNAMIC", item)).setup();
        CommentActivity c = cc.get();
        TextView count = c.findViewById(R.id.tv_num);
        // The screen's own first load of comments is the first response; the test waits for it
        // before sending.
        await(() -> comments.size() == 1);
        // Send is clicked once with the field empty, then again after text is set.
        c.findViewById(R.id.tv_send).performClick();
        ((TextView) c.findViewById(R.id.input_edit)).setText("nice");
        c.findViewById(R.id.tv_send).performClick();
        // The screen takes the list on the main thread, after this test's own subscriber saw it.
        await(() -> comments.size() == 2 && "1".equals(count.getText().toString()));
        // The comment screen is destroyed before the feed is fetched again.
        cc.destroy();
        DynamicItem again = fetchFirst(api);
        // The refetched item must show the like in both zan and zancount, and the one comment in
        // commentcount.
        assertEquals(1, again.zan);
        assertEquals("1", again.zancount);
        assertEquals("1", again.commentcount);
    }

    @Test
    public void tallPictureAtAnAddressPreviewsInLongImageView() throws Exception {
        signIn("13800000102");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20 by 200 bitmap, ten times taller than wide, is encoded to PNG in memory for upload.
        Bitmap.createBitmap(20, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The upload is a raw multipart POST with boundary xx: each part opens with --xx, then its
        // headers, a blank line and the body, and --xx-- ends the request.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "v4/upload/upload_image").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
        try (OutputStream o = c.getOutputStream()) {
            // The token part carries the account's token from the stub server, and the file part
            // carries the PNG bytes.
            o.write(("--xx\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + StubServer.tokenOf("13800000102")
                    + "\r\n--xx\r\nContent-Disposition: form-data; name=\"file\"; filename=\"tall.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            o.write(png.toByteArray());
            o.write("\r\n--xx--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request; the uploaded picture's address is taken from
        // data.url of the JSON reply.
        String url = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        LocalMedia media = new LocalMedia();
        // The path is the remote address, so the preview has to load the picture over the network.
        media.setPath(url);
        media.setMimeType("image/png");

        // Opened as the publish screen opens its preview.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openExternalPreview starts the preview from host. Robolectric does not launch it, so the
        // started intent is taken from host and the preview activity is built from it.
        PictureSelector.create(host).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                .imageEngine(PictureImageEngine.createGlideEngine()).openExternalPreview(0, new ArrayList<>(List.of(media)));
        PictureExternalPreviewActivity preview = Robolectric.buildActivity(PictureExternalPreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> {
            // The view is looked up on each poll, since the preview may create it only once the
            // picture has been loaded.
            SubsamplingScaleImageView longImage = preview.findViewById(com.luck.picture.lib.R.id.longImg);
            return longImage != null && longImage.isShown() && longImage.hasImage();
        });
    }
}
