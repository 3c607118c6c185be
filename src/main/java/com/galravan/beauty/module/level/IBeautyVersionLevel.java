/*
 * Describes a detector's required model paths, its loading from local files and whether it is
 * loaded and enabled; FaceDetectorImpl implements it.
 */
package com.galravan.beauty.module.level;

import java.util.HashMap;

import app.callback.StringArrayCallback;

/**
 * The face detector of a beauty version level: the models it needs and their loading.
 */
public interface IBeautyVersionLevel {
    /**
     * Loads the detector from the model files (model path -> local file); the callback gets the
     * files loaded, or null when one is missing.
     */
    void detectFaces(HashMap<String, String> request, StringArrayCallback cb);

    /**
     * The keys that detectFaces looks up in its request map.
     */
    String[] getModelPaths();

    boolean isLoaded();

    boolean isEnabled();
}
