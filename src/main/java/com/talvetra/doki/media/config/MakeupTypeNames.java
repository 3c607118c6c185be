/*
 * Holds fixed type identifier strings for makeup resources plus a count, all static and read
 * through getters on the single INSTANCE created here.
 */
package com.talvetra.doki.media.config;

import org.jetbrains.annotations.NotNull;

/**
 * 手绘资源类型
 */
public final class MakeupTypeNames {

    @NotNull private static String makeupTypeBlend = "makeup_type_blend";

    @NotNull private static String makeupTypeShadowBlend = "makeup_type_shadow_blend";

    /**
     * The value begins with make_type_, not makeup_type_, so a prefix check on makeup_type_ will
     * not match it.
     */
    @NotNull private static String makeTypeEyeSparkle = "make_type_eye_sparkle";

    /**
     * 眉毛
     */
    @NotNull private static String makeupTypeEyeBrow = "makeup_type_eye_brow";

    @NotNull private static String makeupTypeEyeBlend = "makeup_type_eye_blend";

    /**
     * 瞳孔
     */
    @NotNull private static String makeupTypePupil = "makeup_type_pupil";

    /**
     * 口红
     */
    @NotNull private static String makeupTypeLipStick = "makeup_type_lip_stick";

    /**
     * This is a stored number that is not computed from the name fields, so adding or removing a
     * name here does not change it.
     */
    private static int typeCount = 10;

    public final static MakeupTypeNames INSTANCE = new MakeupTypeNames();

    private MakeupTypeNames() {
    }

    @NotNull
    public final String getMakeupTypeBlend() {
        return makeupTypeBlend;
    }

    @NotNull
    public final String getMakeupTypeShadowBlend() {
        return makeupTypeShadowBlend;
    }

    @NotNull
    public final String getMakeTypeEyeSparkle() {
        return makeTypeEyeSparkle;
    }

    /**
     * 眉毛
     */
    @NotNull
    public final String getMakeupTypeEyeBrow() {
        return makeupTypeEyeBrow;
    }

    @NotNull
    public final String getMakeupTypeEyeBlend() {
        return makeupTypeEyeBlend;
    }

    /**
     * 瞳孔
     */
    @NotNull
    public final String getMakeupTypePupil() {
        return makeupTypePupil;
    }

    /**
     * 口红
     */
    @NotNull
    public final String getMakeupTypeLipStick() {
        return makeupTypeLipStick;
    }

    /**
     * Returns the stored count as is; nothing in the class updates it.
     */
    public final int getTypeCount() {
        return typeCount;
    }
}
