/*
 * Drives the media picker through Robolectric by opening the album screen first, then building the
 * photo and video previews directly with the extras the grids pass, and clicking their confirm
 * buttons. Results are read from the static selection lists of SelectPhotoFragment and
 * SelectVideoFragment, which the previews write into, so each test opens the album before any
 * preview. The first test also switches the album to videos through its confirmation dialog and
 * checks that the video preview starts the upload screen. The second checks that a photo confirmed
 * twice is not added twice.
 */
package com.landelia.doulan.kotlin.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.AlbumChooseActivity;
import com.landelia.doulan.kotlin.activity.PhotoPreviewActivity;
import com.landelia.doulan.kotlin.activity.VideoPreviewActivity;
import com.landelia.doulan.newpro.module.live.activity.UploadVideoActivity1;
import com.landelia.doulan.newpro.module.live.fragment.SelectPhotoFragment;
import com.landelia.doulan.newpro.module.live.fragment.SelectVideoFragment;
import com.landelia.doulan.widget.activity.multipick.Image;
import com.landelia.doulan.widget.activity.multipick.Video;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The album picker (as the upload screens open it) and the photo and video previews its grids open. */
@RunWith(RobolectricTestRunner.class)
public class PickTest extends AppTest {

    @Test
    public void albumSwitchesToVideosThenPreviewsConfirm() throws Exception {
        AlbumChooseActivity album = Robolectric.buildActivity(AlbumChooseActivity.class).setup().get();
        // Runs the work the album posted to the main looper during setup, so its views are in
        // their first state before the checks.
        ShadowLooper.idleMainLooper();
        // Nothing chosen: the bottom button does nothing.
        assertFalse(album.findViewById(R.id.tv_bottom_ok).isClickable());
        // A photo of the grid (none ticked yet): ticked in the preview, then confirmed into the picker's selection.
        Image photo = new Image("/sdcard/DCIM/a.png", "a.png", 1);
        // With "size" 0 and an unticked photo, one tick makes the count in the confirm label 1.
        // The second test gets the same 1 from "size" 1 and a photo already ticked.
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class,
                new Intent().putExtra("image", photo).putExtra("size", 0)).setup().get();
        preview.findViewById(R.id.cl_switch).performClick();
        assertEquals("确定 (1)", text(preview, R.id.tv_ok));
        preview.findViewById(R.id.tv_ok).performClick();
        assertTrue(preview.isFinishing());
        // The preview writes into the static selection list shared with the album's photo grid,
        // and that list is where the confirmed photo is looked for.
        assertTrue(SelectPhotoFragment.selectedImages.contains(photo));

        album.findViewById(R.id.tv_video).performClick();
        // Leaving photos with one already chosen raises a dialog. Its tv_ok confirms the switch,
        // and idling lets the title change land.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("选择上传视频", text(album, R.id.tv_title));

        // A video of the grid: confirming keeps just it and goes on to the upload screen.
        Video video = new Video("/sdcard/DCIM/v.mp4", "v.mp4", 1);
        // isAlbum is true, as the album's grid opens it, and on that path confirm is expected to
        // start the upload screen.
        VideoPreviewActivity vp = Robolectric.buildActivity(VideoPreviewActivity.class,
                new Intent().putExtra("isAlbum", true).putExtra("video", video).putExtra("size", 0)).setup().get();
        vp.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, SelectVideoFragment.selectedVideos.size());
        // The next started activity is read from the preview's shadow, and only its component
        // class is compared.
        assertEquals(UploadVideoActivity1.class.getName(), shadowOf(vp).getNextStartedActivity().getComponent().getClassName());
        // crashes is the list kept by AppTest, and empty means nothing was recorded while these
        // screens ran.
        assertTrue(crashes.isEmpty());
    }

    /** A photo ticked already, previewed again and confirmed: it stays once in the picker's selection. */
    @Test
    public void confirmingATickedPhotoKeepsItOnce() throws Exception {
        // The album is set up but not kept: only its opening matters, before the previews touch
        // the selection.
        Robolectric.buildActivity(AlbumChooseActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Image photo = new Image("/sdcard/DCIM/b.png", "b.png", 1);
        PhotoPreviewActivity first = Robolectric.buildActivity(PhotoPreviewActivity.class,
                new Intent().putExtra("image", photo).putExtra("size", 0)).setup().get();
        first.findViewById(R.id.cl_switch).performClick();
        first.findViewById(R.id.tv_ok).performClick();
        // Marks the photo ticked, as it is after the first confirm, so the second preview opens
        // with it already chosen and "size" 1.
        photo.selected = true;
        PhotoPreviewActivity again = Robolectric.buildActivity(PhotoPreviewActivity.class,
                new Intent().putExtra("image", photo).putExtra("size", 1)).setup().get();
        assertEquals("确定 (1)", text(again, R.id.tv_ok));
        again.findViewById(R.id.tv_ok).performClick();
        // Counting occurrences, rather than using contains, is what catches a second add of the
        // same photo.
        assertEquals(1, Collections.frequency(SelectPhotoFragment.selectedImages, photo));
    }
}
