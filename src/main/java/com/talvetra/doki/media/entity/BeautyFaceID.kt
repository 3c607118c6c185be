package com.talvetra.doki.media.entity

/**
 * 美妆分类枚举ID
 */
object BeautyFaceID {
    /**
     * Empty id standing for no category.
     */
    val NONE:String = ""

    //皮肤美白
    val SKIN:String = "skin"

    //肤色
    val SKIN_COLOR:String = "skin_color"

    //法令纹
    val NASOLABIAL_FOLDS:String = "nasolabial_folds"

    //瘦脸
    val THIN_FACE:String = "thin_face"

    //下颌骨
    val JAW_SHAPE:String = "jaw_shape"

    //面部长度
    val FACE_WIDTH:String = "face_width"

    //下巴
    val CHIN_LENGTH:String = "chin_length"

    //额头
    val FOREHEAD:String = "forehead"

    //缩脸
    val SHORTEN_FACE:String = "shorten_face"

    //眼睛明亮
    val EYE_SPARKLE:String = "eye_sparkle"

    //大眼
    val BIG_EYE:String = "big_eye"

    //眼睛高度 (眼距)
    val EYE_HEIGHT:String = "eye_height"

    //眼睛倾斜度
    val EYE_TILT:String = "eye_tilt"

    //眼睛间距 (眼距)
    val EYE_DISTANCE:String = "eye_distance"

    //眼下光滑
    val SKIN_SMOOTHING_EYES:String = "skin_smoothing_eyes"

    //眼皮光滑
    val SKIN_SMOOTHING_EYES_LIDS:String = "skin_smoothing_eyes_lids"

    //鼻梁高度 (鼻子高度)
    val NOSE_LIFT:String = "nose_lift"

    //鼻头抬高 (鼻子高度)
    val NOSE_SIZE:String = "nose_size"

    //鼻头宽度
    val NOSE_WIDTH:String = "nose_width"

    //鼻梁宽度
    val NOSE_RIDGE_WIDTH:String = "nose_ridge_width"

    //鼻头大小
    val NOSE_TIP_SIZE:String = "nose_tip_size"

    //口唇厚度
    val LIP_THICKNESS:String = "lip_thickness"

    //嘴巴大小
    val MOUTH_SIZE:String = "mouth_size"

    //牙齿美白
    val TEETH_WHITEN:String = "teeth_whiten"

    /**
     * 面部亮度
     */
    val FACE_ILLUMINATION:String = "face_illumination"
}
