/*
 * Names each adjustable beauty and makeup parameter and pairs it with a string key held in type.
 * Most keys are literal lowercase strings. The makeup entries take their keys from the matching
 * SimpleMakeupType constants, so those keys change whenever SimpleMakeupType's do, while
 * MAKEUP_LUT uses its own literal "makeuplut". Enum constructors are private, so the entries
 * listed here are the only instances.
 */
package com.galravan.beauty.module.beauty

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType

/**
 * Keys and entry names differ in form. SKIN_WHITENING maps to "skin_whitening" and MAKEUP_LUT to
 * "makeuplut", so any lookup by key must compare type strings rather than entry names.
 */
enum class SimpleBeautyType private constructor(
        val type :String
) {
    /**
     * 美白
     */
    SKIN_WHITENING("skin_whitening"),

    /**
     * 磨皮
     */
    SKIN_SMOOTH("skin_smooth"),

    /**
     * 锐化
     */
    SHARPEN("sharpen"),

    /**
     * 大眼
     */
    BIG_EYE("big_eye"),

    /**
     * 瘦脸
     */
    THIN_FACE("thin_face"),

    /**
     * 红润
     */
    RUDDY("ruddy"),


    /**
     * 下颌骨
     */
    JAW_SHAPE("jaw_shape"),


    /**
     * 脸宽
     */
    FACE_WIDTH("face_width"),

    /**
     * 下巴
     */
    CHIN_LENGTH("chin_length"),

    /**
     * 额头
     */
    FOREHEAD("forehead"),

    /**
     * 面部缩短
     */
    SHORTEN_FACE("shorten_face"),

    /**
     * 眼角
     */
    EYE_TILT("eye_tilt"),

    /**
     * 眼距
     */
    EYE_DISTANCE("eye_distance"),

    /**
     * 鼻梁
     */
    NOSE_LIFT("nose_lift"),

    /**
     * 鼻子整体
     */
    NOSE_SIZE("nose_size"),

    /**
     * 鼻翼
     */
    NOSE_WIDTH("nose_width"),

    /**
     * 鼻梁宽度
     */
    NOSE_RIDGE_WIDTH("nose_ridge_width"),

    /**
     * 鼻头
     */
    NOSE_TIP_SIZE("nose_tip_size"),

    /**
     * 唇部饱满度
     */
    LIP_THICKNESS("lip_thickness"),

    /**
     * 嘴巴大小
     */
    MOUTH_SIZE("mouth_size"),

    /**
     * 法令纹
     */
    NASOLABIAL_FOLDS("nasolabial_folds"),

    /**
     * 眼睛整体
     */
    EYE_HEIGHT("eye_height"),

    /**
     * 眼下淡化黑眼圈
     */
    EYE_BRIGHT("eye_bright"),

    /**
     * 去黑眼圈
     */
    SKIN_SMOOTHING_EYES("skin_smoothing_eyes"),

    /**
     * 颧骨宽度
     */
    CHEEKBONE_WIDTH("cheekbone_width"),

    /**
     * 下颚骨宽度
     */
    JAW_WIDTH("jaw_width"),

    /**
     * 美牙
     */
    TEETH_WHITE("teeth_white"),

    /**
     * 美妆——腮红
     */
    MAKEUP_BLUSH(SimpleMakeupType.BLUSH.type),

    /**
     * 美妆——眉毛
     */
    MAKEUP_EYEBOW(SimpleMakeupType.EYEBROW.type),

    /**
     * 美妆——眼影
     */
    MAKEUP_EYESHADOW(SimpleMakeupType.EYESHADOW.type),

    /**
     * 美妆——唇妆
     */
    MAKEUP_LIP(SimpleMakeupType.LIP.type),

    /**
     * 美妆——遮瑕
     */
    MAKEUP_FACIAL(SimpleMakeupType.FACIAL.type),

    /**
     * 美妆——瞳孔/眼线
     */
    MAKEUP_PUPIL(SimpleMakeupType.PUPIL.type),

    /**
     * 美妆——统一风格/整妆
     */
    MAKEUP_STYLE(SimpleMakeupType.MAKEUPSTYLE.type),

    /**
     * 美妆——整体滤镜/细节完善
     */
    MAKEUP_LUT("makeuplut");
}
