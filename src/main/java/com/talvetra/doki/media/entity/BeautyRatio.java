/*
 * Holds one float multiplier for each face beauty effect. A panel value is scaled by the matching
 * multiplier to give the effect's amount. Every ratio here is 1.0, so a panel value of 0.6 gives
 * an amount of 0.6. The class is final and has only constants, so it is used just as a place to
 * keep them.
 */
package com.talvetra.doki.media.entity;

/**
 * Scale from a panel value (0..1) to the amount of each face beauty effect.
 */
public final class BeautyRatio {
    /**
     * These are compile-time constants, so Java copies their values into the code that uses them;
     * changing a ratio takes effect only after that code is rebuilt.
     */
    public static final float BEAUTY_FACE_TYPE_BIG_EYES_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_CHIN_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_DERMABRASION_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_EYES_LIDS = 1.0f;
    public static final float BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_EYE_BAG_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_EYE_SPARKLE_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_FACE_CUT_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_FACE_LIFT_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_FOREHEAD_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_LIP_SIZE_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_MANDIBLE_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_NOSE_POINT_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_TEETH_WHITEN_RATIO = 1.0f;
    public static final float BEAUTY_FACE_TYPE_WHITENING_RATIO = 1.0f;
}
