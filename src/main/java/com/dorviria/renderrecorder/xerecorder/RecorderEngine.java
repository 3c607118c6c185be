/*
 * Declares the operations of a recorder engine: setting the library path, scene, surfaces and
 * recording parameters, and then starting, pausing, stopping and releasing a recording.
 * RecorderEngineImpl implements it here, passing most calls to a RecorderCore.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.graphics.Point;

import com.dorviria.renderrecorder.xerecorder.core.RecorderCore;
import com.dorviria.xeengine.XE3DEngine;

public interface RecorderEngine {

    void setLibraryPath(String outputFile);

    XE3DEngine getEngine();

    void loadScene(String sceneFile);

    /**
     * XERecorderView supplies 16000 Hz, 2 channels, 64000 bit/s and a 5242880-byte cap.
     */
    void setupRecorder(Point outputSize, int orientation, int sampleRate, int channels, int audioBitrate, int maxFileSize);

    void setRecorderCallback(RecorderCore.RecorderCallback recorderCallback);

    void setSurface(Object window);

    void startRecord(String config, RecorderCore.RecordConfig recordConfig);

    void setMusic(String musicId);

    void setRecordListener(RecorderCore.RecordListener recordListener);

    void setFrameSize(Point previewSize, int i);

    String getRecordedPath();

    void pauseRecord();

    void setDisplay(Object surface);

    void stop();

    void release();
}
