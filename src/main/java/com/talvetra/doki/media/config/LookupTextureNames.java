/*
 * Holds fixed PNG file names for lookup tables and masks, one private static string per texture,
 * each exposed through a getter on the single INSTANCE. The private constructor allows no other
 * instance, so callers read a name as LookupTextureNames.INSTANCE.getFaceMask() and similar. The
 * fields are not final, but nothing in the class reassigns them, so each getter returns the
 * literal its field was initialized with.
 */
package com.talvetra.doki.media.config;

import org.jetbrains.annotations.NotNull;

public final class LookupTextureNames {

    /**
     * Names are bare file names with no directory part.
     */
    @NotNull private static String blendLookupLarge = "blend_lookup_table_l.png";

    @NotNull private static String blendLookup = "blend_lookup_table.png";


    @NotNull private static String colorCurve = "CXColorEnhancementCurve.png";

    @NotNull private static String colorLookup = "CXColorEnhancementLookup.png";

    @NotNull private static String colorLookupX = "CXColorEnhancementLookupX.png";

    @NotNull private static String faceShadowMask = "faceshadow_mask.png";

    @NotNull private static String faceDefectsMask = "face_defects_mask.png";

    @NotNull private static String skinQMask2 = "skin_q_mask_2.png";

    @NotNull private static String faceMask = "face_mask.png";

    @NotNull private static String faceMask137 = "face_mask_137.png";

    @NotNull private static String lipsHighlightMask = "lips_highlight_mask.png";

    @NotNull private static String lipsMask137 = "lips_mask_137.png";

    @NotNull private static String lipsMaskYc137 = "lips_mask_yc_137.png";

    @NotNull private static String toothMask137 = "tooth_mask_137.png";

    @NotNull private static String lookupTableTw = "lookup_table.tw.png";

    @NotNull private static String pupilMask = "pupil_mask.png";

    @NotNull private static String pupilLookupMask = "pupil_lookup_mask.png";

    @NotNull private static String quhei = "quhei.png";

    @NotNull private static String skinSmoothingMask = "skin_smoothing_mask.png";

    @NotNull private static String teethWhitenMask = "teeth_whiten_mask.png";

    /**
     * Static initialization runs in textual order, so this instance is created after the name
     * fields above, and the names are already set by the time INSTANCE exists.
     */
    public final static LookupTextureNames INSTANCE = new LookupTextureNames();

    /**
     * Kept private and empty so that INSTANCE stays the only instance; it sets nothing because all
     * state is static.
     */
    private LookupTextureNames() {
    }

    /**
     * These are instance methods over static fields, so any instance would return the same values,
     * and INSTANCE is the only one.
     */
    @NotNull
    public final String getBlendLookupLarge() {
        return blendLookupLarge;
    }

    @NotNull
    public final String getBlendLookup() {
        return blendLookup;
    }

    @NotNull
    public final String getColorCurve() {
        return colorCurve;
    }

    @NotNull
    public final String getColorLookup() {
        return colorLookup;
    }

    @NotNull
    public final String getColorLookupX() {
        return colorLookupX;
    }

    @NotNull
    public final String getFaceShadowMask() {
        return faceShadowMask;
    }

    @NotNull
    public final String getFaceDefectsMask() {
        return faceDefectsMask;
    }

    @NotNull
    public final String getFaceMask137() {
        return faceMask137;
    }

    @NotNull
    public final String getFaceMask() {
        return faceMask;
    }

    @NotNull
    public final String getLipsHighlightMask() {
        return lipsHighlightMask;
    }

    @NotNull
    public final String getLipsMask137() {
        return lipsMask137;
    }

    @NotNull
    public final String getLipsMaskYc137() {
        return lipsMaskYc137;
    }

    @NotNull
    public final String getLookupTableTw() {
        return lookupTableTw;
    }

    @NotNull
    public final String getPupilLookupMask() {
        return pupilLookupMask;
    }

    @NotNull
    public final String getPupilMask() {
        return pupilMask;
    }

    @NotNull
    public final String getQuhei() {
        return quhei;
    }

    @NotNull
    public final String getSkinQMask2() {
        return skinQMask2;
    }

    @NotNull
    public final String getSkinSmoothingMask() {
        return skinSmoothingMask;
    }

    @NotNull
    public final String getTeethWhitenMask() {
        return teethWhitenMask;
    }

    /**
     * Returns the tooth mask name; getTeethWhitenMask returns a different file, so callers choose
     * the texture by which getter they call.
     */
    @NotNull
    public final String getToothMask137() {
        return toothMask137;
    }

}
