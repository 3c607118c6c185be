/*
 * Adjusts warp settings on top of BeautyWarpFilter. buildWarpParams takes the parameters the
 * parent builds and overrides two switches before returning them. applyBeautyLevel routes one
 * slider value by beautyVersion, either to its own faceParams field or to the thin-face or big-eye
 * level.
 */
package com.mm.beauty.facebeauty

import com.core.glcore.cv.i_2
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.momocv.SingleFaceInfo
import com.momocv.beauty.BeautyWarpParams
import sdk.core.beauty.warp.BeautyWarpFilter

class FaceWarpAdjuster : BeautyWarpFilter() {
    
    /**
     * Whatever the parent set, gradual switching ends off and every level group gets
     * thinface_euler_switch_ on; an empty group list changes only the gradual switch.
     */
    override fun buildWarpParams(sdkParams: i_2?, faceInfo: SingleFaceInfo?): BeautyWarpParams {
        val params = super.buildWarpParams(sdkParams, faceInfo)
        
        params.face_warp_gradual_switch_ = false
        
        for (levelGroup in params.warp_level_group_) {
            levelGroup.thinface_euler_switch_ = true
        }
        
        return params
    }
    
    /**
     * Types outside the nineteen listed ones change nothing in either version branch.
     */
    fun applyBeautyLevel(type: SimpleBeautyType, value: Float) {
        // Both branches give the value unchanged, for example THIN_FACE 0.6 stays 0.6.
        val level = when (type) {
            SimpleBeautyType.THIN_FACE, SimpleBeautyType.JAW_SHAPE,
            SimpleBeautyType.FACE_WIDTH, SimpleBeautyType.CHIN_LENGTH,
            SimpleBeautyType.FOREHEAD, SimpleBeautyType.SHORTEN_FACE,
            SimpleBeautyType.BIG_EYE, SimpleBeautyType.EYE_TILT,
            SimpleBeautyType.EYE_DISTANCE,
            SimpleBeautyType.NOSE_LIFT, SimpleBeautyType.NOSE_SIZE,
            SimpleBeautyType.NOSE_WIDTH, SimpleBeautyType.NOSE_RIDGE_WIDTH,
            SimpleBeautyType.NOSE_TIP_SIZE, SimpleBeautyType.LIP_THICKNESS,
            SimpleBeautyType.MOUTH_SIZE, SimpleBeautyType.EYE_HEIGHT,
            SimpleBeautyType.CHEEKBONE_WIDTH, SimpleBeautyType.JAW_WIDTH -> value * 1.0f
            else -> value
        }
        
        // Versions 10, 103 and 104 give each listed type its own faceParams field; for example
        // MOUTH_SIZE 0.3 sets lip_size_ to 0.3 and JAW_SHAPE sets chin_width_.
        when (beautyVersion) {
            10, 103, 104 -> {
                when (type) {
                    SimpleBeautyType.THIN_FACE -> faceParams.mm_thin_face_ = level
                    SimpleBeautyType.JAW_SHAPE -> faceParams.chin_width_ = level
                    SimpleBeautyType.FACE_WIDTH -> faceParams.face_width_ = level
                    SimpleBeautyType.CHIN_LENGTH -> faceParams.chin_length_ = level
                    SimpleBeautyType.FOREHEAD -> faceParams.forehead_ud_ = level
                    SimpleBeautyType.SHORTEN_FACE -> faceParams.short_face_ = level
                    SimpleBeautyType.BIG_EYE -> faceParams.eye_size_ = level
                    SimpleBeautyType.EYE_TILT -> faceParams.eye_tilt_ratio_ = level
                    SimpleBeautyType.EYE_DISTANCE -> faceParams.eye_distance_ = level
                    SimpleBeautyType.EYE_HEIGHT -> faceParams.eye_height_ = level
                    SimpleBeautyType.NOSE_LIFT -> faceParams.nose_lift_ = level
                    SimpleBeautyType.NOSE_SIZE -> faceParams.nose_size_ = level
                    SimpleBeautyType.NOSE_WIDTH -> faceParams.nose_width_ = level
                    SimpleBeautyType.NOSE_RIDGE_WIDTH -> faceParams.nose_ridge_width_ = level
                    SimpleBeautyType.NOSE_TIP_SIZE -> faceParams.nose_tip_size_ = level
                    SimpleBeautyType.LIP_THICKNESS -> faceParams.lip_thickness_ = level
                    SimpleBeautyType.MOUTH_SIZE -> faceParams.lip_size_ = level
                    SimpleBeautyType.CHEEKBONE_WIDTH -> faceParams.cheekbone_width_ = level
                    SimpleBeautyType.JAW_WIDTH -> faceParams.jaw_width_ = level
                    else -> {}
                }
            }
            else -> {
                // Any other version keeps only THIN_FACE and BIG_EYE, so EYE_TILT or NOSE_SIZE
                // values are dropped here.
                when (type) {
                    SimpleBeautyType.THIN_FACE -> thinFaceLevel = level
                    SimpleBeautyType.BIG_EYE -> bigEyeLevel = level
                    else -> {}
                }
            }
        }
    }
}
