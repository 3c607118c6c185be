// Stand-in for Tencent LiteAV SDK 9.1 (its native .so cannot load on a desktop JVM): only the members the app calls; keeps state and reports events, renders no video.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public boolean enableAEC, highResolutionCapture, frontCamera = true, hardwareAcceleration = true, touchFocus = true, pureAudio;
    public int videoResolution, videoFPS = 20, videoBitrate = 1200, maxVideoBitrate = 1500, minVideoBitrate = 800, gop = 3;
    public Bitmap pauseImg;

    public void enableAEC(boolean enable) {
        enableAEC = enable;
    }

    public void enableHighResolutionCaptureMode(boolean enable) {
        highResolutionCapture = enable;
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setMaxVideoBitrate(int bitrate) {
        maxVideoBitrate = bitrate;
    }

    public void setMinVideoBitrate(int bitrate) {
        minVideoBitrate = bitrate;
    }

    public void setVideoEncodeGop(int gop) {
        this.gop = gop;
    }

    /**
     * The stub folds the mode into a boolean, so the hardware and auto modes both become true,
     * while the SDK keeps the int mode it was given.
     */
    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode != 0;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void enablePureAudioPush(boolean enable) {
        pureAudio = enable;
    }
}
