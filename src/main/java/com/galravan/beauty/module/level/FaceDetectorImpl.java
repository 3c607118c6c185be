/*
 * Checks that every required model path maps to an existing file, records whether loading
 * succeeded and reports through the callback; isEnabled always returns true.
 */
package com.galravan.beauty.module.level;

import java.io.File;
import java.util.HashMap;

import app.callback.StringArrayCallback;

/**
 * The face detector. Detection itself runs in the face-detection SDK; this keeps which model files
 * it was loaded with.
 */
public class FaceDetectorImpl implements IBeautyVersionLevel {
    /**
     * getModelPaths returns a copy, so callers cannot change this array.
     */
    private static final String[] MODEL_PATHS = {};
    private volatile boolean loaded;

    @Override
    public void detectFaces(HashMap<String, String> request, StringArrayCallback cb) {
        String[] files = new String[MODEL_PATHS.length];
        for (int i = 0; i < MODEL_PATHS.length; i++) {
            String f = request.get(MODEL_PATHS[i]);
            // The first missing key or absent file marks the detector unloaded and reports null at
            // once; later paths are not checked.
            if (f == null || !new File(f).exists()) {
                loaded = false;
                cb.onResult(null);
                return;
            }
            files[i] = f;
        }
        loaded = true;
        cb.onResult(files);
    }

    @Override
    public String[] getModelPaths() {
        return MODEL_PATHS.clone();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
