/*
 * Holds the strings that name makeup effect types and the face landmark type; code anywhere can
 * read them, but only this object can reassign them.
 */
package com.talvetra.doki.media.entity

object MetaDataConstants {

    /**
     * These are var with private set rather than const, so they are read through getters at run
     * time and cannot be used where a compile-time constant is required.
     */
    var TYPE_BLEND: String = "Blend"
        private set

    var TYPE_LUT_BLEND: String =   "LutBlend"
        private set

    var TYPE_LIP_STICK:String = "LipStick"
        private set

    var TYPE_EYES_AREA_BLEND:String = "EyesAreaBlend"
        private set

    var TYPE_PUPIL:String = "Pupil"
        private set

    var TYPE_PUPIL_BLEND:String = "PupilBlend"
        private set

    var TYPE_FACE_HIGH_LIGHT_SHADOW:String = "FaceHighlightShadow"
        private set

    var TYPE_DEFAULT_FACE_BLUSH:String = "DefaultFaceBlush"
        private set

    var TYPE_EYEBROW_BLEND:String = "EyeBrowBlend"
        private set

    var TYPE_TEETH:String = "Teeth"
        private set

    var TYPE_BLEND_AWEME = "BeautyBlend"
        private set

    var TYPE_SCREEN_BLEND_AWEME = "BeautyScreenBlend"
        private set

    var TYPE_BLEND_SOFTLIGHT =   "BeautySoftLightBlend"
        private set

    /**
     * Unlike the TYPE_ entries, this names a landmark type.
     */
    var LANDMARK_TYPE_FACE:String =   "makeup"
        private set
}
