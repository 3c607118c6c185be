// Stand-in for giftplayer (com.meikai.giftplayer, not served): decodes no video; reports start and end for an existing file.
package com.meikai.giftplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.io.File;

public class GiftVideoView extends FrameLayout {
    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());
    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    private OnVideoStartedListener startedListener;
    private OnVideoEndedListener endedListener;
    private MediaPlayer mediaPlayer;
    private String path;

    public GiftVideoView(Context context) {
        super(context);
    }

    public GiftVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        startedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        endedListener = listener;
    }

    public void setVideoFromSD(String path) {
        this.path = path;
        final boolean exists = path != null && new File(path).exists();
        // Fires started (only for an existing file) and then ended on the next main-loop pass,
        // showing no frames; the real view reports the end when playback finishes.
        MAIN.post(() -> {
            if (exists && startedListener != null) startedListener.onVideoStarted();
            if (endedListener != null) endedListener.onVideoEnded();
        });
    }

    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }

    public void releasePlayer() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }
}
