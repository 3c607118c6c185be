// Stand-in for Tencent LiteAV SDK 9.1 (its native .so cannot load on a desktop JVM): only the members the app calls; keeps state and reports events, renders no video.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final V2TXLiveDef.V2TXLiveMode mode;
    private V2TXLivePusherObserver observer;
    private TXCloudVideoView view;
    private String url;
    private boolean pushing, cameraOn, micOn, encoderMirror, audioPaused, videoPaused, customProcess;
    private boolean frontCamera = true;
    private V2TXLiveDef.V2TXLiveAudioQuality audioQuality = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;
    private V2TXLiveDef.V2TXLiveVideoEncoderParam videoParam;
    private final TXDeviceManager deviceManager = new TXDeviceManager() {
        private float zoom = 1;
        private boolean torch, autoFocus = true;

        @Override
        public boolean isFrontCamera() {
            return frontCamera;
        }

        @Override
        public int switchCamera(boolean front) {
            frontCamera = front;
            return 0;
        }

        @Override
        public int enableCameraTorch(boolean enable) {
            torch = enable;
            return 0;
        }

        @Override
        public int setCameraZoomRatio(float zoomRatio) {
            zoom = zoomRatio;
            return 0;
        }

        @Override
        public int enableCameraAutoFocus(boolean enable) {
            autoFocus = enable;
            return 0;
        }
    };

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
        this.mode = mode;
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (observer != null) r.run();
        });
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        return 0;
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        encoderMirror = mirror;
        return 0;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        // Opens no camera: every call reports a first video frame on the next main-thread turn,
        // where the SDK reports it once capture really starts.
        this.frontCamera = frontCamera;
        cameraOn = true;
        post(() -> observer.onCaptureFirstVideoFrame());
        return 0;
    }

    @Override
    public int stopCamera() {
        cameraOn = false;
        return 0;
    }

    @Override
    public int startMicrophone() {
        micOn = true;
        post(() -> observer.onCaptureFirstAudioFrame());
        return 0;
    }

    @Override
    public int stopMicrophone() {
        micOn = false;
        return 0;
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
    public int startPush(String url) {
        // Contacts no server: any non-empty URL gets Connecting and then ConnectSuccess on the
        // next main-thread turns, the second skipped if stopPush ran in between; the SDK reports
        // success only after the connection is made.
        if (url == null || url.isEmpty()) return -2;
        this.url = url;
        pushing = true;
        post(() -> observer.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting, "", new Bundle()));
        post(() -> {
            if (pushing) observer.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "", new Bundle());
        });
        return 0;
    }

    @Override
    public int stopPush() {
        pushing = false;
        return 0;
    }

    @Override
    public int isPushing() {
        return pushing ? 1 : 0;
    }

    @Override
    public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        audioQuality = quality;
        return 0;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        videoParam = param;
        return 0;
    }

    /**
     * Only stores the flag; no frames ever reach onProcessVideoFrame, which the SDK calls for each
     * frame when this is enabled.
     */
    @Override
    public int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat, V2TXLiveDef.V2TXLiveBufferType bufferType) {
        customProcess = enable;
        return 0;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
