/*
 * Reads a video address from the launch intent and plays it looping in a bare VideoView that fills
 * the screen. onGetIntent fills videoPath, and afterOnCreate then closes the screen when no
 * address was found. Playback pauses in onPause and starts again in onResumed.
 */
package com.landelia.doulan.module.room.viewer.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;

import java.io.Serializable;
import java.util.List;

/**
 * Plays a room's video or a video post full screen, in a loop. The video is VIDEOPATH, else the
 * selected item of the DYNAMIC list.
 */
public class VideoRoomActivity extends BaseRouterActivity {

    private VideoView videoView;
    private String videoPath;

    /**
     * Sets the target class on the caller's own intent, so its extras travel unchanged.
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, because Android requires it
     * there.
     */
    public static void launch(Context context, Intent intent) {
        intent.setClass(context, VideoRoomActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        videoPath = intent.getStringExtra("VIDEOPATH");
        Serializable list = intent.getSerializableExtra("DYNAMIC");
        // The list is only consulted when VIDEOPATH is missing or empty, and only if the DYNAMIC
        // extra really is a List.
        if (TextUtils.isEmpty(videoPath) && list instanceof List) {
            for (Object o : (List<?>) list) {
                // An item is taken when it is selected or while videoPath is still null. So the
                // last selected item wins; with none selected, the first item whose address is
                // non-null is kept.
                if (o instanceof DynamicItem && (((DynamicItem) o).sel || videoPath == null)) {
                    videoPath = ((DynamicItem) o).video_address;
                }
            }
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // The view is created in code rather than from a layout, so videoView is set before
        // afterOnCreate and the pause/resume hooks use it.
        videoView = new VideoView(this);
        setContentView(videoView);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // An empty result from onGetIntent ends the screen at once, before any listener or URI is
        // set.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        // Looping is set on the MediaPlayer once it is prepared, because the player exists only
        // from that callback on.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Resumes from the paused position; this also runs after afterOnCreate has already called
        // start.
        videoView.start();
    }
}
