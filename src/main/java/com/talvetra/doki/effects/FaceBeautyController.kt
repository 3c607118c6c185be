/*
 * Converts between per-effect slider values and the raw fields of one FaceBeautyParams object,
 * scaling each value by its own constant from BeautyRatio. setEffectValue picks a private setter
 * by BeautyFaceID, and that setter multiplies the value by the ratio and stores it. getEffectValue
 * picks the matching private getter, which divides the stored field by the same ratio, so a
 * written value reads back about unchanged. A ratio of zero makes the getter return 0.0f, and so
 * does an ID that matches no branch. reset and getBeautyParams work on the same params instance
 * that the setters change in place.
 */
package com.talvetra.doki.effects

import com.talvetra.doki.media.entity.BeautyFaceID
import com.talvetra.doki.media.entity.BeautyRatio
import com.talvetra.doki.media.entity.FaceBeautyParams

class FaceBeautyController : BeautyEffect {

    /**
     * The one instance that every setter writes into and every getter reads from. The private
     * setter stops outside code from swapping it, but its fields still change in place, and
     * getBeautyParams hands out this same object.
     */
    var params: FaceBeautyParams = FaceBeautyParams()
        private set

    /**
     * Stores the scaled value in skin_whitening. For example, if the whitening ratio were 0.8, a
     * value of 0.5 would store 0.4. skinColor divides by the same ratio to give back 0.5.
     */
    private fun setSkinColor(value: Float) {
        this.params.skin_whitening = (value * BeautyRatio.BEAUTY_FACE_TYPE_WHITENING_RATIO)
    }

    private fun setTeethWhiten(value: Float) {
        this.params.teeth_whiten = (value * BeautyRatio.BEAUTY_FACE_TYPE_TEETH_WHITEN_RATIO)
    }

    /**
     * Writes mm_thin_face_ using the MANDIBLE ratio. thinFace must read the same field with the
     * same ratio.
     */
    private fun setThinFace(value: Float) {
        this.params.mm_thin_face_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_MANDIBLE_RATIO)
    }

    /**
     * Inverse of setBigEye. Float division by zero gives Infinity or NaN rather than throwing, so
     * the guard returns 0.0f instead. With a zero ratio, setBigEye also stores 0, so the result
     * stays 0 both ways.
     */
    private val bigEye: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_BIG_EYES_RATIO != 0.0f)
            this.params.eye_size_ / BeautyRatio.BEAUTY_FACE_TYPE_BIG_EYES_RATIO
        else
            0.0f

    private val chinLength: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_CHIN_RATIO != 0.0f)
            this.params.chin_length_ / BeautyRatio.BEAUTY_FACE_TYPE_CHIN_RATIO
        else
            0.0f

    /**
     * Reads eyesAreaAmount, which is the field that setEyeBag writes, and uses the EYE_BAG ratio
     * for SKIN_SMOOTHING_EYES.
     */
    private val eyeBag: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_EYE_BAG_RATIO != 0.0f)
            this.params.eyesAreaAmount / BeautyRatio.BEAUTY_FACE_TYPE_EYE_BAG_RATIO
        else
            0.0f

    private val eyeDistance: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO != 0.0f)
            this.params.eye_distance_ / BeautyRatio.BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO
        else
            0.0f

    private val eyeHeight: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO != 0.0f)
            this.params.eyeHeight / BeautyRatio.BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO
        else
            0.0f

    /**
     * The ratio constant here is BEAUTY_FACE_TYPE_EYES_LIDS, with no _RATIO suffix. setEyeLids
     * uses the same constant, and both must change together.
     */
    private val eyeLids: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_EYES_LIDS != 0.0f)
            this.params.eye_lids / BeautyRatio.BEAUTY_FACE_TYPE_EYES_LIDS
        else
            0.0f

    private val eyeSparkle: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_EYE_SPARKLE_RATIO != 0.0f)
            this.params.eyeSparkle / BeautyRatio.BEAUTY_FACE_TYPE_EYE_SPARKLE_RATIO
        else
            0.0f

    /**
     * Uses the EYE_ANGLE ratio on eye_tilt_ratio_, the same pair that setEyeTilt writes.
     */
    private val eyeTilt: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO != 0.0f)
            this.params.eye_tilt_ratio_ / BeautyRatio.BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO
        else
            0.0f

    private val faceIllumination: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO != 0.0f)
            this.params.faceIllumination / BeautyRatio.BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO
        else
            0.0f

    /**
     * Reads face_width_, and getEffectValue reaches it through FACE_WIDTH. The property name
     * differs from both the ID and the field.
     */
    private val faceLift: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_FACE_LIFT_RATIO != 0.0f)
            this.params.face_width_ / BeautyRatio.BEAUTY_FACE_TYPE_FACE_LIFT_RATIO
        else
            0.0f

    private val forehead: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_FOREHEAD_RATIO != 0.0f)
            this.params.forehead_ud_ / BeautyRatio.BEAUTY_FACE_TYPE_FOREHEAD_RATIO
        else
            0.0f

    /**
     * Reads chin_width_ with the FACE_CUT ratio for JAW_SHAPE. Keep it in step with setJawShape.
     */
    private val jawShape: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_FACE_CUT_RATIO != 0.0f)
            this.params.chin_width_ / BeautyRatio.BEAUTY_FACE_TYPE_FACE_CUT_RATIO
        else
            0.0f

    private val lipSize: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_LIP_SIZE_RATIO != 0.0f)
            this.params.lip_size_ / BeautyRatio.BEAUTY_FACE_TYPE_LIP_SIZE_RATIO
        else
            0.0f

    private val lipThickness: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO != 0.0f)
            this.params.lip_thickness_ / BeautyRatio.BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO
        else
            0.0f

    private val nasolabialFolds: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO != 0.0f)
            this.params.nasolabialFoldsAmount / BeautyRatio.BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO
        else
            0.0f

    private val noseLift: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO != 0.0f)
            this.params.nose_lift_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO
        else
            0.0f

    /**
     * Reads nose_ridge_width_, the field that NOSE_RIDGE_WIDTH writes through setNoseBridge.
     */
    private val noseBridge: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO != 0.0f)
            this.params.nose_ridge_width_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO
        else
            0.0f

    private val noseSize: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO != 0.0f)
            this.params.nose_size_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO
        else
            0.0f

    /**
     * Reads nose_tip_size_, the field that NOSE_TIP_SIZE writes through setNosePoint.
     */
    private val nosePoint: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_NOSE_POINT_RATIO != 0.0f)
            this.params.nose_tip_size_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_POINT_RATIO
        else
            0.0f

    private val noseWidth: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO != 0.0f)
            this.params.nose_width_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO
        else
            0.0f

    private val shortenFace: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO != 0.0f)
            this.params.short_face_ / BeautyRatio.BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO
        else
            0.0f

    /**
     * Uses the DERMABRASION ratio on skin_smooth. This is the value for the SKIN ID.
     */
    private val skinSmooth: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_DERMABRASION_RATIO != 0.0f)
            this.params.skin_smooth / BeautyRatio.BEAUTY_FACE_TYPE_DERMABRASION_RATIO
        else
            0.0f

    private val skinColor: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_WHITENING_RATIO != 0.0f)
            this.params.skin_whitening / BeautyRatio.BEAUTY_FACE_TYPE_WHITENING_RATIO
        else
            0.0f

    private val teethWhiten: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_TEETH_WHITEN_RATIO != 0.0f)
            this.params.teeth_whiten / BeautyRatio.BEAUTY_FACE_TYPE_TEETH_WHITEN_RATIO
        else
            0.0f

    private val thinFace: Float
        get() = if (BeautyRatio.BEAUTY_FACE_TYPE_MANDIBLE_RATIO != 0.0f)
            this.params.mm_thin_face_ / BeautyRatio.BEAUTY_FACE_TYPE_MANDIBLE_RATIO
        else
            0.0f

    /**
     * Scales the value up by the big-eye ratio. bigEye divides by the same ratio, so changing one
     * ratio name means changing both.
     */
    private fun setBigEye(value: Float) {
        this.params.eye_size_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_BIG_EYES_RATIO)
    }

    private fun setChinLength(value: Float) {
        this.params.chin_length_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_CHIN_RATIO)
    }

    /**
     * Writes eyesAreaAmount for SKIN_SMOOTHING_EYES. eyeBag reads it back.
     */
    private fun setEyeBag(value: Float) {
        this.params.eyesAreaAmount = (value * BeautyRatio.BEAUTY_FACE_TYPE_EYE_BAG_RATIO)
    }

    private fun setEyeDistance(value: Float) {
        this.params.eye_distance_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO)
    }

    private fun setEyeHeight(value: Float) {
        this.params.eyeHeight = (value * BeautyRatio.BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO)
    }

    private fun setEyeLids(value: Float) {
        this.params.eye_lids = (value * BeautyRatio.BEAUTY_FACE_TYPE_EYES_LIDS)
    }

    private fun setEyeSparkle(value: Float) {
        this.params.eyeSparkle = (value * BeautyRatio.BEAUTY_FACE_TYPE_EYE_SPARKLE_RATIO)
    }

    private fun setEyeTilt(value: Float) {
        this.params.eye_tilt_ratio_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO)
    }

    private fun setFaceIllumination(value: Float) {
        this.params.faceIllumination = (value * BeautyRatio.BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO)
    }

    /**
     * Writes face_width_ with the FACE_LIFT ratio. The FACE_WIDTH ID lands here.
     */
    private fun setFaceLift(value: Float) {
        this.params.face_width_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_FACE_LIFT_RATIO)
    }

    private fun setForehead(value: Float) {
        this.params.forehead_ud_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_FOREHEAD_RATIO)
    }

    private fun setJawShape(value: Float) {
        this.params.chin_width_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_FACE_CUT_RATIO)
    }

    private fun setLipSize(value: Float) {
        this.params.lip_size_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_LIP_SIZE_RATIO)
    }

    private fun setLipThickness(value: Float) {
        this.params.lip_thickness_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO)
    }

    private fun setNasolabialFolds(value: Float) {
        this.params.nasolabialFoldsAmount = (value * BeautyRatio.BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO)
    }

    private fun setNoseBridge(value: Float) {
        this.params.nose_ridge_width_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO)
    }

    private fun setNoseLift(value: Float) {
        this.params.nose_lift_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO)
    }

    private fun setNoseSize(value: Float) {
        this.params.nose_size_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO)
    }

    private fun setNosePoint(value: Float) {
        this.params.nose_tip_size_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_NOSE_POINT_RATIO)
    }

    private fun setNoseWidth(value: Float) {
        this.params.nose_width_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO)
    }

    private fun setShortenFace(value: Float) {
        this.params.short_face_ = (value * BeautyRatio.BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO)
    }

    private fun setSkinSmooth(value: Float) {
        this.params.skin_smooth = (value * BeautyRatio.BEAUTY_FACE_TYPE_DERMABRASION_RATIO)
    }

    /**
     * Picks the getter for an ID with String equality, and the first matching branch wins. Several
     * IDs map to differently named properties: SKIN goes to skinSmooth, FACE_WIDTH to faceLift,
     * SKIN_SMOOTHING_EYES to eyeBag, and MOUTH_SIZE to lipSize. The result is the stored field
     * divided by its ratio.
     */
    override fun getEffectValue(effectID: String): Float {

        // An unknown ID falls to else and returns 0.0f, so a caller cannot tell it apart from a
        // stored zero or a zero ratio.
        return when(effectID) {
            BeautyFaceID.SKIN -> this.skinSmooth
            BeautyFaceID.SKIN_COLOR -> this.skinColor
            BeautyFaceID.NASOLABIAL_FOLDS -> this.nasolabialFolds
            BeautyFaceID.THIN_FACE -> this.thinFace
            BeautyFaceID.JAW_SHAPE -> this.jawShape
            BeautyFaceID.CHIN_LENGTH -> this.chinLength
            BeautyFaceID.FOREHEAD -> this.forehead
            BeautyFaceID.SHORTEN_FACE -> this.shortenFace
            BeautyFaceID.FACE_WIDTH -> this.faceLift
            BeautyFaceID.EYE_SPARKLE -> this.eyeSparkle
            BeautyFaceID.BIG_EYE -> this.bigEye
            BeautyFaceID.EYE_HEIGHT -> this.eyeHeight
            BeautyFaceID.EYE_TILT -> this.eyeTilt
            BeautyFaceID.EYE_DISTANCE -> this.eyeDistance
            BeautyFaceID.SKIN_SMOOTHING_EYES -> this.eyeBag
            BeautyFaceID.SKIN_SMOOTHING_EYES_LIDS -> this.eyeLids
            BeautyFaceID.NOSE_LIFT -> this.noseLift
            BeautyFaceID.NOSE_SIZE -> this.noseSize
            BeautyFaceID.NOSE_WIDTH -> this.noseWidth
            BeautyFaceID.NOSE_RIDGE_WIDTH -> this.noseBridge
            BeautyFaceID.NOSE_TIP_SIZE -> this.nosePoint
            BeautyFaceID.LIP_THICKNESS -> this.lipThickness
            BeautyFaceID.MOUTH_SIZE -> this.lipSize
            BeautyFaceID.TEETH_WHITEN -> this.teethWhiten
            BeautyFaceID.FACE_ILLUMINATION -> this.faceIllumination
            else ->  0.0f
        }

    }

    /**
     * Resets through the existing params object instead of making a new one, so any reference
     * taken from getBeautyParams still points at the live values.
     */
    override fun reset() {
        this.params.reset()
    }

    /**
     * Returns the live instance, not a copy, so later setEffectValue calls show up through this
     * reference.
     */
    override fun getBeautyParams(): FaceBeautyParams {
        return this.params
    }

    /**
     * Each branch must use the same ID as getEffectValue for the same field and ratio. For
     * example, FACE_WIDTH with 0.6 stores 0.6 times the FACE_LIFT ratio in face_width_, and
     * reading FACE_WIDTH divides by that ratio to give 0.6. The when has no else, so an unknown ID
     * changes nothing.
     */
    override fun setEffectValue(effectID: String, value: Float) {
        when (effectID) {
            BeautyFaceID.SKIN -> this.setSkinSmooth(value)
            BeautyFaceID.SKIN_COLOR -> this.setSkinColor(value)
            BeautyFaceID.NASOLABIAL_FOLDS -> this.setNasolabialFolds(value)
            BeautyFaceID.THIN_FACE -> this.setThinFace(value)
            BeautyFaceID.JAW_SHAPE -> this.setJawShape(value)
            BeautyFaceID.CHIN_LENGTH -> this.setChinLength(value)
            BeautyFaceID.FOREHEAD -> this.setForehead(value)
            BeautyFaceID.SHORTEN_FACE -> this.setShortenFace(value)
            BeautyFaceID.FACE_WIDTH -> this.setFaceLift(value)
            BeautyFaceID.EYE_SPARKLE -> this.setEyeSparkle(value)
            BeautyFaceID.BIG_EYE -> this.setBigEye(value)
            BeautyFaceID.EYE_HEIGHT -> this.setEyeHeight(value)
            BeautyFaceID.EYE_TILT -> this.setEyeTilt(value)
            BeautyFaceID.EYE_DISTANCE -> this.setEyeDistance(value)
            BeautyFaceID.SKIN_SMOOTHING_EYES -> this.setEyeBag(value)
            BeautyFaceID.SKIN_SMOOTHING_EYES_LIDS -> this.setEyeLids(value)
            BeautyFaceID.NOSE_LIFT -> this.setNoseLift(value)
            BeautyFaceID.NOSE_SIZE -> this.setNoseSize(value)
            BeautyFaceID.NOSE_WIDTH -> this.setNoseWidth(value)
            BeautyFaceID.NOSE_RIDGE_WIDTH -> this.setNoseBridge(value)
            BeautyFaceID.NOSE_TIP_SIZE -> this.setNosePoint(value)
            BeautyFaceID.LIP_THICKNESS -> this.setLipThickness(value)
            BeautyFaceID.MOUTH_SIZE -> this.setLipSize(value)
            BeautyFaceID.TEETH_WHITEN -> this.setTeethWhiten(value)
            BeautyFaceID.FACE_ILLUMINATION -> this.setFaceIllumination(value)
        }
    }
}
