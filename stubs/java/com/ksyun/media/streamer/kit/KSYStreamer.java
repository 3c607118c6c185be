// Stand-in for the KSY live streaming/player SDK (com.ksyun.media, not served; native codecs): only the members the app calls; keeps state, streams and decodes nothing.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.view.View;
import com.ksyun.media.streamer.filter.audio.AudioFilterMgt;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {
    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();
    private final AudioFilterMgt audioFilterMgt = new AudioFilterMgt(), bgmAudioFilterMgt = new AudioFilterMgt();
    private final GLRender glRender = new GLRender();
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private View preview;
    private String url, recordPath;
    private int previewWidth, previewHeight, targetWidth, targetHeight, audioSampleRate, audioKBitrate, encodeMethod, rotateDegrees, cameraFacing;
    private int videoKBitrate, maxVideoKBitrate, minVideoKBitrate;
    private float previewFps, targetFps, iFrameInterval;
    private boolean streaming, previewing, audioOnly, muteAudio, repeatLastFrame, torch, frontCameraMirror, recording;

    public KSYStreamer(Context context) {
    }

    public void setDisplayPreview(View view) {
        preview = view;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setPreviewResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setTargetResolution(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public void setPreviewFps(float fps) {
        previewFps = fps;
    }

    public void setTargetFps(float fps) {
        targetFps = fps;
    }

    public void setVideoKBitrate(int initVideoKBitrate, int maxVideoKBitrate, int minVideoKBitrate) {
        videoKBitrate = initVideoKBitrate;
        this.maxVideoKBitrate = maxVideoKBitrate;
        this.minVideoKBitrate = minVideoKBitrate;
    }

    public void setAudioSampleRate(int sampleRate) {
        audioSampleRate = sampleRate;
    }

    public void setAudioKBitrate(int kBitrate) {
        audioKBitrate = kBitrate;
    }

    public void setEncodeMethod(int method) {
        encodeMethod = method;
    }

    public void setRotateDegrees(int degrees) {
        rotateDegrees = degrees;
    }

    public void setIFrameInterval(float interval) {
        iFrameInterval = interval;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public boolean isFrontCamera() {
        return cameraFacing == 1;
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == 1 ? 0 : 1;
    }

    public boolean toggleTorch(boolean open) {
        if (isFrontCamera()) return false;
        torch = open;
        return true;
    }

    public void setFrontCameraMirror(boolean mirror) {
        frontCameraMirror = mirror;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return imgTexFilterMgt;
    }

    public AudioFilterMgt getAudioFilterMgt() {
        return audioFilterMgt;
    }

    public AudioFilterMgt getBGMAudioFilterMgt() {
        return bgmAudioFilterMgt;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    /**
     * Stored but never called, so no stream-opened info or error ever arrives; the SDK reports
     * connection results through these listeners.
     */
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void setMuteAudio(boolean mute) {
        muteAudio = mute;
    }

    public void setEnableRepeatLastFrame(boolean enable) {
        repeatLastFrame = enable;
    }

    public void startCameraPreview() {
        previewing = true;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public boolean startStream() {
        if (streaming || url == null) return false;
        streaming = true;
        return true;
    }

    public boolean stopStream() {
        boolean was = streaming;
        streaming = false;
        return was;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public boolean startRecord(String path) {
        // Always reports success and writes no file; the SDK records the stream to this path.
        recordPath = path;
        recording = true;
        return true;
    }

    public void stopRecord() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        streaming = false;
        recording = false;
        previewing = false;
    }
}
