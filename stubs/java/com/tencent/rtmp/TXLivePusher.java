// Stand-in for Tencent LiteAV SDK 9.1 (its native .so cannot load on a desktop JVM): only the members the app calls; keeps state and reports events, renders no video.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

public class TXLivePusher {
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private TXCloudVideoView preview;
    private VideoCustomProcessListener processListener;
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private String url, recordPath;
    private boolean pushing, muted, screenCapture, frontCamera = true, mirror;
    private int videoQuality, beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
        frontCamera = config.frontCamera;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        preview = null;
    }

    public int startPusher(String url) {
        if (url == null || url.isEmpty()) return -1;
        this.url = url;
        // Only the state changes: nothing is captured or sent and no push event is reported,
        // unlike the SDK.
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void startScreenCapture() {
        screenCapture = true;
    }

    public void stopScreenCapture() {
        screenCapture = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean setMirror(boolean enable) {
        mirror = enable;
        return true;
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        beautyStyle = style;
        this.beautyLevel = beautyLevel;
        whitenessLevel = whiteningLevel;
        ruddinessLevel = ruddyLevel;
        return true;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        processListener = listener;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    public int startRecord(String videoFilePath) {
        if (!pushing && preview == null) return -1;
        recordPath = videoFilePath;
        return 0;
    }

    public int stopRecord() {
        if (recordPath == null) return -1;
        final TXRecordCommon.TXRecordResult r = new TXRecordCommon.TXRecordResult();
        // Recording always ends as failed and no file is written to the path, unlike the SDK,
        // which saves the recorded video there.
        r.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
        r.descMsg = "no video capture on this platform";
        r.videoPath = recordPath;
        recordPath = null;
        main.post(() -> {
            if (recordListener != null) recordListener.onRecordComplete(r);
        });
        return 0;
    }
}
