/*
 * Ties an XE3DEngine to a RecorderCore so that one object drives both. Most calls go straight to
 * the core. setRecorderCallback registers this object as the core's callback and stores the
 * caller's, so start, draw and release events pass through here first. On start, the engine is
 * launched at previewSize with libraryPath. Each draw renders the loaded scene, or the default one
 * when none is loaded, before the caller is told. On release, the engine is ended and dropped.
 * setupRecorder or setFrameSize must set previewSize before start, and setRecorderCallback must
 * come before the core reports events, since those handlers call listener directly.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.Point;

import com.dorviria.core.handle.ReleasableHandleImpl;
import com.dorviria.renderrecorder.xerecorder.core.RecorderCore;
import com.dorviria.xeengine.XE3DEngine;

public class RecorderEngineImpl implements RecorderEngine, RecorderCore.RecorderCallback {

    private Context context;
    private XE3DEngine engine;
    private ReleasableHandleImpl handle;
    private String libraryPath;
    private Point previewSize;
    private String sceneId;
    RecorderCore recorderCore;
    RecorderCore.RecorderCallback listener;

    public RecorderEngineImpl(Context context) {
        this.engine = new XE3DEngine(context,"XEPreviewRecorderEngine");
        this.context = context;
        recorderCore = new RecorderCore();
    }

    private void startEngine() {
        engine.setLibraryPath(libraryPath);
        engine.runEngine(previewSize.x, previewSize.y);
        engine.clearBackground();
    }

    @Override
    public void onRelease() {
        engine.endEngine();
        // After this, getEngine returns null.
        engine = null;
        if (handle != null) {
            handle.destroy();
            handle = null;
        }
        listener.onRelease();
    }

    @Override
    public void onStart() {
        startEngine();
        listener.onStart();
    }

    @Override
    public void stop() {
        recorderCore.stop();
    }

    @Override
    public XE3DEngine getEngine() {
        return engine;
    }

    @Override
    public void loadScene(String sceneId) {
        // The argument is passed as the scene to load, while a new id is made from this object's
        // string form plus the current ms, so each load gets its own id for onDrawFrame to render.
        this.sceneId = toString() + System.currentTimeMillis();
        engine.loadSceneWithId(sceneId, this.sceneId);
    }

    @Override
    public void setupRecorder(Point outputSize, int orientation, int sampleRate, int channels, int audioBitrate, int maxFileSize) {
        // The output size is also the size startEngine runs the engine at.
        this.previewSize = outputSize;
        recorderCore.setupRecorder(outputSize, orientation, sampleRate, channels, audioBitrate, maxFileSize);
    }

    @Override
    public void setMusic(String musicPath) {
        recorderCore.setMusic(musicPath);
    }

    @Override
    public void onDrawFrame() {
        // sceneId is set only by loadScene; before that, the engine's default render is used.
        if (sceneId != null) {
            engine.render(sceneId);
        } else {
            engine.render();
        }
        listener.onDrawFrame();
    }

    @Override
    public void setFrameSize(Point previewSize, int i) {
        this.previewSize = previewSize;
        recorderCore.setFrameSize(previewSize, i);
    }

    @Override
    public String getRecordedPath() {
        return recorderCore.getRecordedPath();
    }

    @Override
    public void pauseRecord() {
        recorderCore.pauseRecord();
    }

    @Override
    public void setDisplay(Object surface) {
        recorderCore.setDisplay(surface);
    }

    @Override
    public void setSurface(Object texture) {
        recorderCore.setSurface(texture);
    }

    @Override
    public void setRecordListener(RecorderCore.RecordListener recordListener) {
        recorderCore.setRecordListener(recordListener);
    }

    @Override
    public void setLibraryPath(String outputFile) {
        this.libraryPath = outputFile;
        // Stored as well, because startEngine sets it again before running the engine.
        engine.setLibraryPath(outputFile);
    }

    @Override
    public void setRecorderCallback(RecorderCore.RecorderCallback recorderCallback) {
        this.listener = recorderCallback;
        // Registers this object rather than the caller with the core, so engine work happens
        // before the caller's callback.
        this.recorderCore.setRecorderCallback(this);
    }

    @Override
    public void release() {
    }

    @Override
    public void startRecord(String config, RecorderCore.RecordConfig recordConfig) {
        recorderCore.startRecord(config, recordConfig);
    }
}
