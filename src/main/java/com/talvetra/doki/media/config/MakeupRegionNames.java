/*
 * Holds fixed identifier strings for makeup regions, one private static field each, read through
 * getters on the single INSTANCE; the private constructor prevents other instances, and nothing in
 * the class changes the values.
 */
package com.talvetra.doki.media.config;

import org.jetbrains.annotations.NotNull;

public final class MakeupRegionNames {

    /**
     * Values are lower-case with underscores and in places differ from the field names; for
     * example, lips2 holds "lips_2", so match on the returned string rather than the Java name.
     */
    @NotNull private static String remove = "remove";

    @NotNull private static String blush = "blush";

    @NotNull private static String faceShadows = "face_shadows";

    @NotNull private static String lips2 = "lips_2";

    @NotNull private static String eyeLids = "eye_lids";

    @NotNull private static String eyeBrow = "eye_brow";

    @NotNull private static String pupil = "pupil";

    @NotNull private static String eyeShadow = "eye_shadow";

    @NotNull private static String eyeSparkle = "eye_sparkle";

    public final static MakeupRegionNames INSTANCE = new MakeupRegionNames();

    private MakeupRegionNames() {
    }

    @NotNull
    public final String getRemove() {
        return remove;
    }

    @NotNull
    public final String getBlush() {
        return blush;
    }

    @NotNull
    public final String getFaceShadows() {
        return faceShadows;
    }

    @NotNull
    public final String getLips2() {
        return lips2;
    }

    @NotNull
    public final String getEyeLids() {
        return eyeLids;
    }

    @NotNull
    public final String getEyeBrow() {
        return eyeBrow;
    }

    @NotNull
    public final String getPupil() {
        return pupil;
    }

    @NotNull
    public final String getEyeShadow() {
        return eyeShadow;
    }

    /**
     * Like every getter here, it returns its field unchanged.
     */
    @NotNull
    public final String getEyeSparkle() {
        return eyeSparkle;
    }

}
