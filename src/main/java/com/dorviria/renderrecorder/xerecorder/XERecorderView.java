/*
 * A texture view that shows and records an XE3D scene through RecorderEngineImpl and can save one
 * frame as a scaled image. When its surface is available, it configures the engine with the value
 * from setOutputFile as library path, the output size, the orientation and fixed audio settings.
 * It then registers itself as callback and hands over the surface; when the surface goes away,
 * recording stops. Engine events come back here and are passed to an optional recorderListener.
 * setOutputFile and setOutputSize belong before the surface appears, and setOutputFile before
 * recording or setting music.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorviria.ViewAnnotation;
import com.dorviria.media.record.image.ImageScaler;
import com.dorviria.renderrecorder.xerecorder.core.RecorderCore;
import com.dorviria.widget.MTextureView;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.xnative.ITouchEventHandler;

@ViewAnnotation
public class XERecorderView extends MTextureView implements RecorderCore.RecorderCallback {
    private static final String TAG = "XERecorderView...";
    RecorderEngineImpl recorder;
    private String outputFile;
    private OnFinishListener saveCallback;
    private String fileName;
    private Point outputSize;
    /**
     * Set by setFrameCallback and cleared on the next drawn frame, so each request is handled
     * once.
     */
    private boolean pendingSave = false;

    private int orientation;
    private RecorderCore.RecorderCallback recorderListener;

    public XERecorderView(Context context) {
        this(context, null);
    }

    public XERecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        recorder = new RecorderEngineImpl(getContext());
    }

    public void setRecorderListener(RecorderCore.RecorderCallback recorderListener) {
        this.recorderListener = recorderListener;
    }

    @Override
    public void onRelease() {
        if (recorderListener != null) {
            recorderListener.onRelease();
        }
    }

    @Override
    public void onStart() {
        if (recorderListener != null) {
            recorderListener.onStart();
        }
    }

    public void setFrameCallback(String fileName, OnFinishListener callback) {
        this.fileName = fileName;
        this.saveCallback = callback;
        pendingSave = true;
    }

    public XERecorderView setOutputFile(String outputFile) {
        this.outputFile = outputFile;
        return this;
    }

    @Override
    protected ITouchEventHandler getEventHandler() {
        // Touch input is routed to the engine's window object.
        return recorder.getEngine().getWindow();
    }

    @Override
    public void onDrawFrame() {
        if (pendingSave) {
            pendingSave = false;
            // Scales fileName to outputSize, e.g. 720x1280 after setOutputSize(720, 1280); the
            // result string reaches saveCallback when scaling finishes.
            ImageScaler.scale(fileName, outputSize.x, outputSize.y, new ImageScaler.ResultCallback() {
                @Override
                public void onResult(String result) {
                    if (saveCallback != null) {
                        saveCallback.onFinish(result);
                    }
                }
            });
        }
        if (recorderListener != null) {
            recorderListener.onDrawFrame();
        }
    }

    public XE3DEngine getEngine() {
        return recorder.getEngine();
    }

    public void loadScene(String sceneFile) {
        recorder.loadScene(sceneFile);
    }

    public XERecorderView setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public XERecorderView setOutputSize(int width, int height) {
        outputSize = new Point(width, height);
        return this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        super.onSurfaceTextureAvailable(surfaceTexture, width, height);
        recorder.setLibraryPath(outputFile);
        // Audio is 16000 Hz, 2 channels and 64000 bit/s, with a 5242880-byte cap; outputSize also
        // becomes the engine's run size.
        recorder.setupRecorder(outputSize, orientation, SAMPLE_RATE, CHANNELS, AUDIO_BITRATE, MAX_FILE_SIZE);
        // The callback is registered after setup and before the surface is passed.
        recorder.setRecorderCallback(this);
        recorder.setSurface(surfaceTexture);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Recording stops before the base class handles the lost surface.
        recorder.stop();
        return super.onSurfaceTextureDestroyed(surfaceTexture);
    }

    public void startRecordWithConfig(String config, RecorderCore.RecordConfig recordConfig) {
        // TextUtils.isEmpty is true for both null and an empty string, so either throws.
        if (TextUtils.isEmpty(outputFile)) {
            throw new IllegalArgumentException("you should specify output file path first");
        }
        recorder.startRecord(config, recordConfig);
    }

    public void setMusic(String musicPath) {
        if (TextUtils.isEmpty(outputFile)) {
            throw new IllegalArgumentException("you should specify output file path first");
        }
        recorder.setMusic(musicPath);
    }

    public void setRecordListener(RecorderCore.RecordListener recordListener) {
        recorder.setRecordListener(recordListener);
    }

    public String getRecordedPath() {
        return recorder.getRecordedPath();
    }

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 2;
    private static final int AUDIO_BITRATE = 64000;
    /**
     * 5 * 1024 * 1024 = 5242880 bytes.
     */
    private static final int MAX_FILE_SIZE = 5 * 1024 * 1024;

    @ViewAnnotation
    public interface OnFinishListener {
        void onFinish(String result);
    }
}
