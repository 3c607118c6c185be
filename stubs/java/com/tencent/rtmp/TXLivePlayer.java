// Stand-in for Tencent LiteAV SDK 9.1 (its native .so cannot load on a desktop JVM): only the members the app calls; keeps state and reports events, renders no video.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0, PLAY_TYPE_LIVE_FLV = 1, PLAY_TYPE_VOD_FLV = 2, PLAY_TYPE_VOD_HLS = 3,
            PLAY_TYPE_VOD_MP4 = 4, PLAY_TYPE_LIVE_RTMP_ACC = 5, PLAY_TYPE_LOCAL_VIDEO = 6;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;
    private String url;
    private int type, renderMode, renderRotation, seekPos, volume = 100;
    private boolean playing, paused, muted, autoPlay = true;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) return -1;
        url = playUrl;
        type = playType;
        playing = true;
        paused = false;
        seekPos = 0;
        // Only these two events are posted, each with an empty Bundle; onNetStatus is never called
        // in this stub, unlike the SDK, which reports network status periodically while playing.
        event(TXLiveConstants.PLAY_EVT_CONNECT_SUCC);
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        return 0;
    }

    private void event(int e) {
        final Bundle b = new Bundle();
        main.post(() -> {
            // An event queued before stopPlay is dropped once it reaches the main looper.
            if (listener != null && playing) listener.onPlayEvent(e, b);
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (playing) paused = false;
    }

    public int seek(int time) {
        seekPos = time;
        return 0;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
