/*
 * Process-wide holder for the latest face, eye and lip float arrays and the face and eye ready
 * flags. All state sits in static fields reached through INSTANCE, so every caller shares the same
 * values. No synchronization is applied.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils;

import org.jetbrains.annotations.Nullable;

public final class FloatDataCache {

    public static final FloatDataCache INSTANCE = new FloatDataCache();

    @Nullable
    private static float[] faceData;
    @Nullable
    private static float[] eyeData;
    private static boolean faceReady;
    @Nullable
    private static float[] lipData;
    private static boolean eyeReady;
    private FloatDataCache() {}

    public final boolean isEyeReady() {
        return eyeReady;
    }

    public final boolean isFaceReady() {
        return faceReady;
    }

    @Nullable
    public final float[] getLipData() {
        return lipData;
    }

    @Nullable
    public final float[] getEyeData() {
        return eyeData;
    }

    @Nullable
    public final float[] getFaceData() {
        return faceData;
    }

    /**
     * Reads the same flag as isEyeReady; isFaceFlagSet below likewise mirrors isFaceReady.
     */
    public final boolean isEyeFlagSet() {
        return eyeReady;
    }

    public final boolean isFaceFlagSet() {
        return faceReady;
    }

    /**
     * Clears all three arrays and both flags together; resetFlags below clears only the flags and
     * keeps the arrays.
     */
    public final void reset() {
        faceData = (float[])null;
        eyeData = (float[])null;
        faceReady = false;
        lipData = (float[])null;
        eyeReady = false;
    }

    public final void resetFlags() {
        faceReady = false;
        eyeReady = false;
    }

    public final void setEyeReady(boolean ready) {
        eyeReady = ready;
    }

    public final void setFaceReady(boolean ready) {
        faceReady = ready;
    }

    public final void setLipData(@Nullable float[] data) {
        lipData = data;
    }

    public final void setEyeData(@Nullable float[] data) {
        eyeData = data;
    }

    public final void setFaceData(@Nullable float[] data) {
        faceData = data;
    }

}
