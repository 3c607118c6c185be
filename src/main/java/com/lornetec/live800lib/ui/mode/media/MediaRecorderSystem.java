/*
 * Extends the camera preview base with a MediaObject for recording output. setOutputDirectory
 * recreates the directory and builds the object, and startRecord creates a default one when none
 * exists yet. startRecord returns null, and stopRecord and onError have empty bodies.
 */
package com.lornetec.live800lib.ui.mode.media;

import android.graphics.Camera;
import android.media.MediaRecorder;
import android.text.TextUtils;

import java.io.File;

public class MediaRecorderSystem extends MediaRecorderBase implements MediaRecorder.OnErrorListener {
    private MediaRecorder mMediaRecorder;

    private MediaObject mMediaObject;

    private Camera camera;

    public MediaObject setOutputDirectory(String key, String outputFileDirectory, int maxDuration, int frameRate) {
        // An existing path is deleted and then recreated with mkdirs. A new MediaObject is built
        // only when mkdirs succeeds; otherwise the previous one, possibly null, is returned.
        if (!TextUtils.isEmpty(outputFileDirectory)) {
            File file = new File(outputFileDirectory);
            if (file.exists())
                file.delete();
            if (file.mkdirs()) {
                mMediaObject = new MediaObject(key, outputFileDirectory, maxDuration, frameRate);
            }
        }
        return mMediaObject;
    }

    @Override
    public MediaObject startRecord() {
        if (mMediaObject == null) {
            // 6000 is passed as maxDuration and 10 as frameRate.
            setOutputDirectory("缓存文件夹路径", "文件路径", 6000, 10);
        }
        return null;
    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }

}
