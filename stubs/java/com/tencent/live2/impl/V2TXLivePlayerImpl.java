// Stand-in for Tencent LiteAV SDK 9.1 (its native .so cannot load on a desktop JVM): only the members the app calls; keeps state and reports events, renders no video.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView view;
    private V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private String url;
    private boolean playing, audioPaused, videoPaused;
    private int volume = 100, session;
    private float minCache = 1, maxCache = 5;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        return 0;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        fillMode = mode;
        return 0;
    }

    @Override
    public int startPlay(String url) {
        // Any non-empty URL counts as reachable: on the next main-thread turn it reports connected
        // and first video and audio unless stopped or restarted first; the SDK reports these only
        // once the stream arrives and calls onError when it cannot.
        if (url == null || url.isEmpty()) return -2;
        this.url = url;
        playing = true;
        final int s = ++session;
        main.post(() -> {
            if (observer == null || !playing || s != session) return;
            observer.onConnected(this, new Bundle());
            observer.onVideoPlaying(this, true, new Bundle());
            observer.onAudioPlaying(this, true, new Bundle());
        });
        return 0;
    }

    @Override
    public int stopPlay() {
        playing = false;
        session++;
        return 0;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return 0;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return 0;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return 0;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return 0;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        this.volume = volume;
        return 0;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        if (minTime < 0 || maxTime < minTime) return -2;
        minCache = minTime;
        maxCache = maxTime;
        return 0;
    }
}
