/*
 * Keeps beauty levels, makeup, age and gender for detected faces, and turns each camera frame's
 * face data into the warp structure handed to the processing engine. Two maps hold FaceParameter
 * objects: faceMap follows the faces of the current detection, while cacheMap keeps the last
 * settings so they survive clearFaces and are copied back onto a face when updateFaceParameter
 * processes it again. updateFrame is the per-frame entry point. It rebuilds faceMap only when the
 * face count changes, refreshes warpParams on every call, and then hands over makeup layers that
 * were parked while no cached face existed. applyBeautyValue scales a 0..100 slider value by a
 * per-item ratio and writes it into whichever of the two maps has an entry; the private readers
 * divide by the same ratios.
 */
package com.talvetra.doki.media

import android.text.TextUtils
import android.util.Log
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.media.entity.BeautyFaceID
import com.talvetra.doki.media.entity.BeautyRatio
import com.talvetra.doki.media.entity.FaceBeautyParams
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeUp
import com.talvetra.doki.media.entity.MakeupLayer
import com.momocv.SingleFaceInfo
import com.momocv.beauty.BeautyWarpInfo
import com.momocv.beauty.BeautyWarpParams
import com.momocv.beauty.XCameraWarpLevelParams
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 美颜相关参数的存储与映射
 */
class FaceBeautyManager private constructor() {

    /**
     * Holds the single manager. Because the constructor is private, callers reach it through
     * instance, and every part of the program shares the same maps and warpParams.
     */
    private object InstanceHolder {
        val instance = FaceBeautyManager()
    }

    companion object {
        /**
         * Key under which every face is stored in both maps. Only this class may assign it, and
         * none of the code here does, so faceMap and cacheMap can each hold at most one entry at a
         * time.
         */
        var userIdKey: String = "USER_ID"
            private set

        @JvmStatic
        val instance: FaceBeautyManager = InstanceHolder.instance
    }

    /**
     * Face count from the last frame that triggered a rebuild. updateFrame compares the incoming
     * count against it to decide whether to rebuild faceMap, and clearFaces resets it to 0.
     * setFaceCount can change it from outside, which changes whether the next frame rebuilds.
     */
    private var faceCount: Int = 0

    /**
     * Makeup level (0..100) parked together with pendingLayers while cacheMap is empty.
     * updateFrame passes it to applyMakeUpLayers once faces are present and then resets it to 0.
     */
    private var pendingLevel: Int = 0

    /**
     * 主数据存储。
     */
    private var faceMap: ConcurrentHashMap<String, FaceParameter> = ConcurrentHashMap()

    /**
     * 缓存数据存储。
     */
    private var cacheMap: ConcurrentHashMap<String, FaceParameter> = ConcurrentHashMap()
    /**
     * Layers parked by applyMakeUpLayersTo while no cached face exists. Because this is a
     * copy-on-write list, any iteration sees a stable snapshot even while the list is cleared and
     * refilled.
     */
    private var pendingLayers: MutableList<MakeupLayer> = CopyOnWriteArrayList()
    var warpInfo: BeautyWarpInfo = BeautyWarpInfo()
    /**
     * The same object is filled in place by buildWarpParams frame after frame, so anyone holding
     * it reads whatever the most recent frame with faces wrote.
     */
    val warpParams: BeautyWarpParams = BeautyWarpParams()

    /**
     * 将瘦鼻比例设置到当前人脸参数。
     * @param value 瘦鼻比例（滑杆值 / 100 * 2）
     */
    private fun applyNoseWidth(userId: String, value: Float) {
        // Nose width arrives on the doubled scale. Slider 75 becomes 75 / 100 * 2 = 1.5, which is
        // stored as 1.5 × NOSE_WIDTH_RATIO in each map that has an entry for userId. A userId
        // present in neither map changes nothing.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.nose_width_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO * value
        }

        // The cached entry gets the same value so it is still there after clearFaces, when
        // updateFaceParameter copies the cache back onto a re-detected face. When both maps hold
        // the same object, this repeats the write above.
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.nose_width_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO * value
        }
    }

    /**
     * 将短脸参数设置到当前人脸参数。
     * @param value 短脸比例（滑杆值 / 100）
     */
    private fun applyShortenFace(userId: String, value: Float) {
        // Short face uses the single scale. Slider 40 gives 0.4, stored as 0.4 ×
        // SHORTEN_FACE_RATIO; readShortenFace divides by the same ratio and returns 0.4.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.short_face_ =
                BeautyRatio.BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.short_face_ =
                BeautyRatio.BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO * value
        }
    }

    /**
     * 将磨皮参数设置到当前人脸参数。
     * @param value 磨皮比例（滑杆值 / 100）
     */
    private fun applySkinSmooth(userId: String, value: Float) {
        // Writes faceMap first and then cacheMap, like the other setters. readSkinSmooth reads
        // this value back from faceMap rather than cacheMap, so it reports 0 once faceMap has been
        // cleared.
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.skin_smooth =
                BeautyRatio.BEAUTY_FACE_TYPE_DERMABRASION_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.skin_smooth =
                BeautyRatio.BEAUTY_FACE_TYPE_DERMABRASION_RATIO * value
        }
    }

    /**
     * 将美白参数设置到当前人脸参数。
     * @param value 美白比例（滑杆值 / 100）
     */
    private fun applySkinWhitening(userId: String, value: Float) {
        // Whitening uses the single scale. Slider 100 gives 1.0, so the stored value equals
        // WHITENING_RATIO itself, and slider 0 stores 0.
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.skin_whitening =
                BeautyRatio.BEAUTY_FACE_TYPE_WHITENING_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.skin_whitening =
                BeautyRatio.BEAUTY_FACE_TYPE_WHITENING_RATIO * value
        }
    }

    /**
     * 将牙齿美白参数设置到当前人脸参数。
     * @param value 美白比例（滑杆值 / 100）
     */
    private fun applyTeethWhiten(userId: String, value: Float) {
        // Teeth whitening uses the single scale: slider 30 stores 0.3 × TEETH_WHITEN_RATIO in each
        // entry present.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.teeth_whiten =
                BeautyRatio.BEAUTY_FACE_TYPE_TEETH_WHITEN_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.teeth_whiten =
                BeautyRatio.BEAUTY_FACE_TYPE_TEETH_WHITEN_RATIO * value
        }
    }

    /**
     * 将瘦脸参数设置到当前人脸参数。
     * @param value 瘦脸比例（滑杆值 / 100）
     */
    private fun applyThinFace(userId: String, value: Float) {
        // Thin face is written to mm_thin_face_ scaled by MANDIBLE_RATIO; readMandible is the
        // matching reader.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.mm_thin_face_ =
                BeautyRatio.BEAUTY_FACE_TYPE_MANDIBLE_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.mm_thin_face_ =
                BeautyRatio.BEAUTY_FACE_TYPE_MANDIBLE_RATIO * value
        }

    }

    /**
     * 按美颜项把滑杆值（0~100）分发到对应的人脸参数
     */
    private fun applyBeautyItem(beautyItem: String, userId: String, value: Int) {

        // Each item uses one of two scales: 0..100 becomes 0..1 (value / 100) or 0..2 (value / 100
        // * 2), so slider 50 gives 0.5 or 1.0. An id that matches no branch falls through without
        // effect, because this when is a statement with no else branch.
        when (beautyItem) {
            BeautyFaceID.SKIN -> {     // 磨皮
                applySkinSmooth(userId, value.toFloat() / 100)
            }

            BeautyFaceID.SKIN_COLOR -> { // 美白
                applySkinWhitening(userId, value.toFloat() / 100)
            }

            BeautyFaceID.NASOLABIAL_FOLDS -> { // 去法令纹
                applyNasolabialFolds(userId, value.toFloat() / 100)
            }

            BeautyFaceID.THIN_FACE -> { // 瘦脸 Thin face
                applyThinFace(userId, value.toFloat() / 100)
            }

            // JAW_SHAPE lands in chin_width_ through applyChinWidth, and FACE_WIDTH below lands in
            // face_width_ through applyFaceLift. The ids and field names differ, so follow the
            // called method when tracing an item.
            BeautyFaceID.JAW_SHAPE -> { // 面部 大小
                applyChinWidth(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.CHIN_LENGTH -> { // 下巴 长度
                applyChinLength(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.FOREHEAD -> { // 额头 Forehead
                applyForehead(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.SHORTEN_FACE -> { // 短脸
                applyShortenFace(userId, value.toFloat() / 100)
            }

            BeautyFaceID.FACE_WIDTH -> { // 瘦腮
                applyFaceLift(userId, value.toFloat() / 100)
            }

            BeautyFaceID.EYE_SPARKLE -> { // 亮眼
                applyEyeSparkle(userId, value.toFloat() / 100)
            }

            BeautyFaceID.BIG_EYE -> { // 大眼
                applyBigEye(userId, value.toFloat() / 100)
            }

            BeautyFaceID.EYE_HEIGHT -> { // 眼睛 高低
                applyEyeHeight(userId, value.toFloat() / 100)
            }

            BeautyFaceID.EYE_TILT -> { // 眼睛 倾斜度
                applyEyeTilt(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.EYE_DISTANCE -> { // 眼睛 距离
                applyEyeDistance(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.SKIN_SMOOTHING_EYES -> { // 去眼袋
                applyEyeBag(userId, value.toFloat() / 100)
            }

            BeautyFaceID.SKIN_SMOOTHING_EYES_LIDS -> { // 去眼睑
                applyEyeLids(userId, value.toFloat() / 100)
            }

            BeautyFaceID.NOSE_LIFT -> { // 高鼻梁
                applyNoseLift(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.NOSE_SIZE -> { // 鼻子 大小
                applyNoseSize(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.NOSE_WIDTH -> { // 鼻子 宽度
                applyNoseWidth(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.NOSE_RIDGE_WIDTH -> { // 鼻梁 宽度
                applyNoseRidge(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.NOSE_TIP_SIZE -> { // 鼻尖 大小
                applyNoseTip(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.LIP_THICKNESS -> { // 厚度 嘴
                applyLipThickness(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.MOUTH_SIZE -> { // 嘴巴 大小
                applyLipSize(userId, value.toFloat() / 100 * 2)
            }

            BeautyFaceID.TEETH_WHITEN -> { // 牙齿 美白
                applyTeethWhiten(userId, value.toFloat() / 100)
            }

            BeautyFaceID.FACE_ILLUMINATION -> { // 光照
                applyFaceIllumination(userId, value.toFloat() / 100)
            }
        }
    }

    /**
     * 将美颜项的滑杆值（0~100）写入当前用户的人脸参数
     */
    fun applyBeautyValue(beautyItem: String, value: Int) {
        // Always targets userIdKey, the only key the maps use. Before any face has been stored in
        // either map, the value is not written anywhere and is not remembered for later.
        applyBeautyItem(beautyItem, userIdKey, value)
    }

    /**
     * 将去法令纹参数设置到当前人脸参数
     */
    private fun applyNasolabialFolds(userId: String, value: Float) {
        // Single scale: slider 20 stores 0.2 × NASOLABIAL_FOLDS_RATIO, and readNasolabialFolds
        // divides the ratio back out.
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.nasolabialFoldsAmount =
                (BeautyRatio.BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO * value)
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.nasolabialFoldsAmount =
                (BeautyRatio.BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO * value)
        }
    }

    /**
     * 将鼻子高度设置到当前人脸参数。
     * @param value 高度比例（滑杆值 / 100 * 2）
     */
    private fun applyNoseLift(userId: String, value: Float) {
        // Doubled scale: slider 25 gives 0.5, stored as 0.5 × NOSE_HEIGHT_RATIO.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.nose_lift_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.nose_lift_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO * value
        }
    }

    /**
     * 将嘴唇厚度设置到当前人脸参数。
     * @param value 厚度比例（滑杆值 / 100 * 2）
     */
    private fun applyLipThickness(userId: String, value: Float) {
        // Doubled scale: slider 100 gives 2.0 × LIP_THICKNESS_RATIO, the largest value that
        // applyBeautyValue can produce here.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.lip_thickness_ =
                BeautyRatio.BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.lip_thickness_ =
                BeautyRatio.BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO * value
        }
    }

    /**
     * 将前额设置到当前人脸参数。
     * @param value 比例（滑杆值 / 100 * 2）
     */
    private fun applyForehead(userId: String, value: Float) {
        // Forehead is written to forehead_ud_ on the doubled scale, times FOREHEAD_RATIO.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.forehead_ud_ =
                BeautyRatio.BEAUTY_FACE_TYPE_FOREHEAD_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.forehead_ud_ =
                BeautyRatio.BEAUTY_FACE_TYPE_FOREHEAD_RATIO * value
        }
    }

    /**
     * 将脸型大小设置到当前人脸参数。
     * @param value 脸型大小比例（滑杆值 / 100 * 2）
     */
    private fun applyChinWidth(userId: String, value: Float) {
        // Stored in chin_width_ with FACE_CUT_RATIO. readChinWidth divides by the same ratio, so
        // an input of 1.2 reads back as 1.2.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.chin_width_ =
                BeautyRatio.BEAUTY_FACE_TYPE_FACE_CUT_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.chin_width_ =
                BeautyRatio.BEAUTY_FACE_TYPE_FACE_CUT_RATIO * value
        }

    }

    /**
     * 将下巴长度设置到当前人脸参数。
     * @param value 长度比例（滑杆值 / 100 * 2）
     */
    private fun applyChinLength(userId: String, value: Float) {
        // Doubled scale times CHIN_RATIO, written to chin_length_ in each entry that exists.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.chin_length_ =
                BeautyRatio.BEAUTY_FACE_TYPE_CHIN_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.chin_length_ =
                BeautyRatio.BEAUTY_FACE_TYPE_CHIN_RATIO * value

        }
    }

    /**
     * 将瘦腮比例设置到当前人脸参数。
     * @param value 瘦腮比例（滑杆值 / 100）
     */
    private fun applyFaceLift(userId: String, value: Float) {
        // Writes face_width_ with FACE_LIFT_RATIO on the single scale: slider 60 gives 0.6 ×
        // FACE_LIFT_RATIO.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.face_width_ =
                BeautyRatio.BEAUTY_FACE_TYPE_FACE_LIFT_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.face_width_ =
                BeautyRatio.BEAUTY_FACE_TYPE_FACE_LIFT_RATIO * value
        }
    }

    /**
     * 将大眼比例设置到当前人脸参数。
     * @param value 大眼比例（滑杆值 / 100）
     */
    private fun applyBigEye(userId: String, value: Float) {
        // The stored face keeps this value. When no face is in error, buildWarpParams zeroes
        // eye_size_ only on the clone it hands over, so this value reaches warpParams only in the
        // error branch.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.eye_size_ = BeautyRatio.BEAUTY_FACE_TYPE_BIG_EYES_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.eye_size_ = BeautyRatio.BEAUTY_FACE_TYPE_BIG_EYES_RATIO * value
        }
    }

    /**
     * 将眼睛高低设置到当前人脸参数。
     * @param value 高低比例（滑杆值 / 100）
     */
    private fun applyEyeHeight(userId: String, value: Float) {
        // Single scale times EYE_HEIGHT_RATIO, written to eyeHeight.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.eyeHeight =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.eyeHeight =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO * value
        }
    }

    /**
     * 将眼睛倾斜度设置到当前人脸参数。
     * @param value 倾斜度（滑杆值 / 100 * 2）
     */
    private fun applyEyeTilt(userId: String, value: Float) {
        // Doubled scale times EYE_ANGLE_RATIO, written to eye_tilt_ratio_; readEyeAngle is its
        // reader.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.eye_tilt_ratio_ =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.eye_tilt_ratio_ =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO * value
        }
    }

    /**
     * 将眼睛距离设置到当前人脸参数。
     * @param value 距离比例（滑杆值 / 100 * 2）
     */
    private fun applyEyeDistance(userId: String, value: Float) {
        // Doubled scale times EYE_DISTANCE_RATIO: slider 10 gives 0.2 × EYE_DISTANCE_RATIO.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.eye_distance_ =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.eye_distance_ =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO * value
        }
    }

    /**
     * 将去眼袋设置到当前人脸参数。
     * @param value 比例（滑杆值 / 100）
     */
    private fun applyEyeBag(userId: String, value: Float) {
        // Eye bag removal is stored in eyesAreaAmount, single scale times EYE_BAG_RATIO.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.eyesAreaAmount =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_BAG_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.eyesAreaAmount =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_BAG_RATIO * value
        }

    }

    /**
     * 将去眼睑设置到当前人脸参数。
     * @param value 比例（滑杆值 / 100）
     */
    private fun applyEyeLids(userId: String, value: Float) {
        // Single scale times EYES_LIDS, written to eye_lids.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.eye_lids = BeautyRatio.BEAUTY_FACE_TYPE_EYES_LIDS * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.eye_lids = BeautyRatio.BEAUTY_FACE_TYPE_EYES_LIDS * value
        }
    }

    /**
     * 将亮眼设置到当前人脸参数。
     * @param value 比例（滑杆值 / 100）
     */
    private fun applyEyeSparkle(userId: String, value: Float) {
        // Single scale times EYE_SPARKLE_RATIO, written to eyeSparkle.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.eyeSparkle =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_SPARKLE_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.eyeSparkle =
                BeautyRatio.BEAUTY_FACE_TYPE_EYE_SPARKLE_RATIO * value
        }
    }

    /**
     * 将嘴型大小设置到当前人脸参数。
     * @param value 大小比例（滑杆值 / 100 * 2）
     */
    private fun applyLipSize(userId: String, value: Float) {
        // Reached through the MOUTH_SIZE id: doubled scale times LIP_SIZE_RATIO, written to
        // lip_size_.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.lip_size_ =
                BeautyRatio.BEAUTY_FACE_TYPE_LIP_SIZE_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.lip_size_ =
                BeautyRatio.BEAUTY_FACE_TYPE_LIP_SIZE_RATIO * value
        }
    }

    /**
     * 将鼻尖大小设置到当前人脸参数。
     * @param value 大小比例（滑杆值 / 100 * 2）
     */
    private fun applyNoseTip(userId: String, value: Float) {
        // Doubled scale times NOSE_POINT_RATIO, written to nose_tip_size_.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.nose_tip_size_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_POINT_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.nose_tip_size_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_POINT_RATIO * value
        }
    }

    /**
     * 将鼻梁宽度设置到当前人脸参数。
     * @param value 鼻梁宽度比例（滑杆值 / 100 * 2）
     */
    private fun applyNoseRidge(userId: String, value: Float) {
        // Doubled scale times NOSE_BRIDGE_RATIO, written to nose_ridge_width_.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.nose_ridge_width_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.nose_ridge_width_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO * value
        }
    }

    /**
     * 将鼻子大小设置到当前人脸参数。
     * @param value 鼻子大小比例（滑杆值 / 100 * 2）
     */
    private fun applyNoseSize(userId: String, value: Float) {
        // Doubled scale times NOSE_SIZE_RATIO, written to nose_size_.
        ensureFace(userId)
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.nose_size_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO * value
        }
        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.nose_size_ =
                BeautyRatio.BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO * value
        }
    }

    /**
     * 将人脸光照设置到当前人脸参数。
     * @param value 光照比例（滑杆值 / 100）
     */
    private fun applyFaceIllumination(userId: String, value: Float) {
        // Single scale times FACE_ILLUMINATION_RATIO. Only entries already present in a map are
        // written.
        if (faceMap.containsKey(userId)) {
            val face = faceMap[userId]!!
            face.xCameraWarpLevelParams.faceIllumination =
                BeautyRatio.BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO * value
        }

        if (cacheMap.containsKey(userId)) {
            val face = cacheMap[userId]!!
            face.xCameraWarpLevelParams.faceIllumination =
                BeautyRatio.BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO * value
        }
    }

    /**
     * 设置人脸美妆
     * @param makeUp MakeUp对象
     * @param userId 人脸ID（userId 键）
     */
    fun applyMakeUp(makeUp: MakeUp, userId: String) {
        // Replaces the whole makeUp object on each present, visible entry, and a face marked
        // isHide keeps its current makeup. Each map is checked on its own, so a hidden faceMap
        // entry can be skipped while a visible cached entry is still written.
        if (faceMap.containsKey(userId) && faceMap[userId] != null) {
            if (!faceMap[userId]!!.isHide) {
                faceMap[userId]?.makeUp = makeUp
            }
        }

        if (cacheMap.containsKey(userId) && cacheMap[userId] != null) {
            if (!cacheMap[userId]!!.isHide) {
                cacheMap[userId]?.makeUp = makeUp
            }
        }
    }

    /**
     * 设置叠加美妆。
     * @param layers 美妆图层
     * @param level 强度 0~100
     */
    fun applyMakeUpLayers(layers: List<MakeupLayer>, level: Int) {
        applyMakeUpLayersTo(userIdKey, layers, level)
    }

    /**
     * 将叠加美妆状态写入指定 key 的参数；尚无缓存数据时先暂存，待检测到人脸后再写入。
     */
    fun applyMakeUpLayersTo(key: String, layers: List<MakeupLayer>, level: Int) {
        // An empty list returns at once and leaves both the current layers and any parked layers
        // untouched; clearMakeUp is the path that removes layers.
        if (layers.size == 0) {
            return
        }


        // With no cached face there is nowhere to write yet, so the list and level are parked,
        // replacing anything parked earlier. updateFrame hands them back here once faces exist.
        // faceMap is not consulted for this decision.
        if (cacheMap.isEmpty()) {
            pendingLayers.clear()
            pendingLayers.addAll(layers)
            pendingLevel = level
            return
        }

        // The cached entry gets the full list, its first layer also stored in the layers map under
        // key, and the level scaled to 0..1: level 80 gives 0.8.
        if (cacheMap.containsKey(key)) {
            cacheMap[key]!!.makeUp.layersList.clear()
            cacheMap[key]!!.makeUp.layersList.addAll(layers)
            cacheMap[key]!!.makeUp.layers.put(key, layers[0])
            cacheMap[key]!!.makeUp.value = (level.toFloat() / 100)
        }

        // faceMap's entry gets the list and level but not the layers-map entry. When both maps
        // hold the same object, that object ends up with all three anyway.
        if (faceMap.containsKey(key) && faceMap[key] != null) {
            faceMap[key]!!.makeUp.layersList.apply {
                clear()
                addAll(layers)
            }
            faceMap[key]!!.makeUp.value = (level.toFloat() / 100)
        }
    }

    /**
     * 设置人脸参数。
     * @param params FaceBeautyParams
     * @param userId 人脸ID（userId 键），若不存在则忽略
     */
    fun applyFaceParams(params: FaceBeautyParams, userId: String) {
        // Swaps in the given params object as a whole on visible entries, replacing every level
        // set earlier through applyBeautyValue; hidden entries keep theirs.
        if (faceMap.containsKey(userId) && faceMap[userId] != null) {
            if (!faceMap[userId]!!.isHide) {
                faceMap[userId]!!.xCameraWarpLevelParams = params
            }
        }

        if (cacheMap.containsKey(userId) && cacheMap[userId] != null) {
            if (!cacheMap[userId]!!.isHide) {
                cacheMap[userId]!!.xCameraWarpLevelParams = params
            }
        }
    }

    /**
     * 设置年龄和性别。
     * @param age 年龄
     * @param sex 性别
     * @param userId 人脸ID（userId 键），若不存在则忽略
     */
    fun setAgeAndGender(age: Int, sex: Int, userId: String) {
        // Uses the same visibility rule as applyMakeUp. updateFaceParameter later copies age and
        // gender from the cache onto a re-tracked face.
        if (faceMap.containsKey(userId) && faceMap[userId] != null) {
            if (!faceMap[userId]!!.isHide) {
                faceMap[userId]!!.age = age
                faceMap[userId]!!.gender = sex
            }
        }

        if (cacheMap.containsKey(userId) && cacheMap[userId] != null) {
            if (!cacheMap[userId]!!.isHide) {
                cacheMap[userId]!!.age = age
                cacheMap[userId]!!.gender = sex
            }
        }
    }

    /**
     * 更新 WarpParams
     */
    fun updateWarpParams(mmcvInfo: MMCVInfo) {
        // The return value of buildWarpParams is discarded, so results are read through
        // warpParams.
        buildWarpParams(mmcvInfo)
    }

    /**
     * 获取当前识别的人脸数
     * @return faceCount 识别的人脸数
     */
    fun getFaceCount(): Int {
        // Reports the count stored at the last rebuild or by setFaceCount, not the number of
        // faceMap entries, which is at most one.
        return faceCount;
    }

    /**
     * 设置当前识别的人脸数
     */
    fun setFaceCount(count: Int) {
        // Only the field changes and faceMap is left as it is. The next updateFrame rebuilds only
        // if its incoming count differs from this value.
        faceCount = count
    }

    /**
     * 清空所有的人脸数据
     */
    fun clearFaces() {
        // Only the live faces and the count are dropped; cacheMap and the parked layers stay.
        // Settings made earlier therefore survive and are copied onto the next face
        // updateFaceParameter finds. A count of 0 makes the next frame with faces differ from it,
        // so that frame rebuilds.
        faceMap.clear()
        faceCount = 0
    }

    /**
     * 清空所有的美妆
     */
    fun clearMakeUp() {
        // Empties only the layer lists on the stored entries and the parked list. makeUp.value and
        // the makeUp layers map keep their contents.
        if (faceMap.containsKey(userIdKey) ) {
             faceMap[userIdKey]!!.makeUp.layersList.clear()
        }

        if (cacheMap.containsKey(userIdKey) ) {
            cacheMap[userIdKey]!!.makeUp.layersList.clear()
        }
        pendingLayers.clear()
        pendingLevel = 0
    }

    /**
     * 清空所有数据
     */
    fun clearAll() {
        // Drops both maps and the parked layers. faceCount is left as it is, so the next
        // updateFrame rebuilds only if its face count differs from the old value.
        faceMap.clear()
        cacheMap.clear()
        pendingLayers.clear()
        pendingLevel = 0
    }

    /**
     * 获取识别完成的人脸数据集合
     * @return Collection<FaceParameter>
     */
    fun getDetectedFaces(): Collection<FaceParameter> {
        // Returns a new list, so later changes to faceMap do not alter it. updateFaceParameter
        // sets the complete flag only when it copies cached settings onto the face.
        return faceMap.values.filter { it.isFaceDetectComplete }.toMutableList()
    }

    /**
     * 根据 faceId 获取当前人脸
     * @param id Int 人脸识别帧的ID
     * @return 找不到时为 null
     */
    fun getFaceById(id: Int): FaceParameter? {
        // Linear scan that returns the first match. With the single key in use, it checks at most
        // one face.
        for (entry in faceMap.entries) {
            if (entry.value.faceID == id) return entry.value
        }
        return null
    }

    /**
     * @return Collection<FaceParameter>
     */
    fun getFaces(): Collection<FaceParameter> {
        // Returns the map's live values view, not a copy, so it reflects later puts and clears.
        // Iterating it while another thread updates the map does not throw
        // ConcurrentModificationException.
        return faceMap.values
    }

    /**
     * 获取人脸参数
     */
    private fun readSkinSmooth(userId: String): Float {
        // Inverse of applySkinSmooth: the stored value divided by the same ratio, so 0.5 ×
        // DERMABRASION_RATIO reads back as 0.5. A missing entry yields 0. This reader uses
        // faceMap; the others use cacheMap.
        return when {
            faceMap.containsKey(userId) ->
                faceMap[userId]!!.xCameraWarpLevelParams.skin_smooth / BeautyRatio.BEAUTY_FACE_TYPE_DERMABRASION_RATIO

            else -> 0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readSkinWhitening(userId: String): Float {
        // Returns the value on the 0..1 setter scale, not the 0..100 slider: a stored 0.7 ×
        // WHITENING_RATIO reads back as 0.7, which is slider 70.
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.skin_whitening / BeautyRatio.BEAUTY_FACE_TYPE_WHITENING_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readNasolabialFolds(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.nasolabialFoldsAmount / BeautyRatio.BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO
        } else {
            0f
        }
    }


    /**
     * 获取人脸参数
     */
    private fun readMandible(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.mm_thin_face_ / BeautyRatio.BEAUTY_FACE_TYPE_MANDIBLE_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readChinWidth(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.chin_width_ / BeautyRatio.BEAUTY_FACE_TYPE_FACE_CUT_RATIO
        } else {
            0f
        }
    }


    /**
     * 获取人脸参数
     */
    private fun readChinLength(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.chin_length_ / BeautyRatio.BEAUTY_FACE_TYPE_CHIN_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readForehead(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.forehead_ud_ / BeautyRatio.BEAUTY_FACE_TYPE_FOREHEAD_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readShortenFace(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.short_face_ / BeautyRatio.BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readFaceLift(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.face_width_ / BeautyRatio.BEAUTY_FACE_TYPE_FACE_LIFT_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readBigEyes(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.eye_size_ / BeautyRatio.BEAUTY_FACE_TYPE_BIG_EYES_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readEyeHeight(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.eyeHeight / BeautyRatio.BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readEyeAngle(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.eye_tilt_ratio_ / BeautyRatio.BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readEyeDistance(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.eye_distance_ / BeautyRatio.BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readEyeBag(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.eyesAreaAmount / BeautyRatio.BEAUTY_FACE_TYPE_EYE_BAG_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readEyeLids(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.eye_lids / BeautyRatio.BEAUTY_FACE_TYPE_EYES_LIDS
        } else {
            0f
        }
    }


    /**
     * 获取人脸参数
     */
    private fun readLipSize(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.lip_size_ / BeautyRatio.BEAUTY_FACE_TYPE_LIP_SIZE_RATIO
        } else {
            0f
        }
    }


    /**
     * 获取人脸参数
     */
    private fun readNoseTip(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.nose_tip_size_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_POINT_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readNoseWidth(userId: String): Float {
        // Nose width was stored on the doubled scale, so the result is in 0..2. A stored 1.5 ×
        // NOSE_WIDTH_RATIO returns 1.5, and multiplying by 50, not 100, recovers slider 75.
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.nose_width_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO
        } else {
            0f
        }
    }


    /**
     * 获取人脸参数
     */
    private fun readNoseRidge(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.nose_ridge_width_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readNoseLift(userId: String): Float {
        // Doubled scale like readNoseWidth; 0 is returned when the cache holds no entry for
        // userId.
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.nose_lift_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readNoseSize(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.nose_size_ / BeautyRatio.BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readFaceIllumination(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.faceIllumination / BeautyRatio.BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO
        } else {
            0f
        }
    }

    /**
     * 获取人脸参数
     */
    private fun readLipThickness(userId: String): Float {
        return if (cacheMap.containsKey(userId)) {
            cacheMap[userId]!!.xCameraWarpLevelParams.lip_thickness_ / BeautyRatio.BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO
        } else {
            0f
        }
    }

    /**
     * 是否有人脸处于错误状态。
     * @return 有任一脸处于错误状态则为 true
     */
    fun hasErrorFace(): Boolean {
        // Returns false for an empty map. buildWarpParams asks it for every face it processes, to
        // choose how the level params are passed.
        return getFaces().any { faceInfo ->
            faceInfo.isErrorFace
        }
    }

    /**
     * 构建 BeautyWarpParams 结构，供核心处理流程使用。
     * @param mmcvInfo 预览帧信息
     * @return BeautyWarpParams 或 null（无人脸）
     */
    private fun buildWarpParams(mmcvInfo: MMCVInfo): BeautyWarpParams? {
        // Reads facesinfo_ and returns null when videoInfo is missing or the list is null or empty;
        // in that case warpParams keeps whatever the previous frame wrote, since nothing is reset here.
        val faceList = mmcvInfo.videoInfo?.facesinfo_
        if (faceList == null || faceList.size == 0) return null

        // Width and height are taken from the frame as given; only the landmark conversion below
        // uses the swapped size.
        val imgW = mmcvInfo.width
        val imgH = mmcvInfo.height

        warpParams.image_width_ = imgW;
        warpParams.image_height_ = imgH

        // These flags are fixed whatever the frame contains; only the flip flag and the two
        // degrees come from mmcvInfo.
        warpParams.is_stable_ = false

        warpParams.multifaces_switch_ = true
        warpParams.fliped_show_ = mmcvInfo.flipShow

        warpParams.warp_type_ = 10
        warpParams.restore_degree_ = mmcvInfo.restoreDegree
        warpParams.rotate_degree_ = mmcvInfo.rotateDegree

        warpParams.face_warp_gradual_switch_ = true
        // The arrays are sized to this frame's face list and replaced on each call. Slot i
        // therefore matches face i of facesinfo_, and no slot remains from an earlier frame with
        // more faces.
        val sz = mmcvInfo.videoInfo.facesinfo_.size
        warpParams.warp_level_group_ = arrayOfNulls<XCameraWarpLevelParams>(sz)
        warpParams.landmarks104_ = arrayOfNulls<FloatArray>(sz)
        warpParams.euler_angle_ = arrayOfNulls<FloatArray>(sz)

        // 兼容横竖屏
        val screenWidth: Int
        val screenHeight: Int
        // Width and height swap only for odd multiples of 90. 90, 270 and -90 satisfy the test
        // (Kotlin's % keeps the sign, so -90 % 180 = -90); 0 and 180 do not. A 1280×720 frame at
        // 90 converts landmarks against 720×1280. updateFaces applies the same rule to its preview
        // size, so the two must change together.
        if (mmcvInfo.restoreDegree % 90 == 0 && mmcvInfo.restoreDegree % 180 != 0) {
            screenWidth = mmcvInfo.height
            screenHeight = mmcvInfo.width
        } else {
            screenWidth = mmcvInfo.width
            screenHeight = mmcvInfo.height
        }

        // 写入参数：逐脸从实体参数映射到 native 结构
        for ((i, info) in mmcvInfo.videoInfo.facesinfo_.withIndex()) {
            // A tracking id not in faceMap gets a fresh FaceParameter that is never stored, so the
            // landmarks written onto it serve only this frame's arrays. Each face must carry 104
            // landmarks, because the conversions below assert non-null.
            val face = findOrCreateFace(info.tracking_id_)
            face.landMark104 = info.landmarks_104_
            face.landMark137 = info.landmarks_137_
            face.eulerAngles = info.euler_angles_
            face.faceBoundArray = info.face_rect_
            // The face's current array is passed in, and the return value replaces it.
            face.pointVertexCoord104 =
                FaceLandmarkHelper.instance.toClipSpace(
                    face.landMark104!!,
                    screenWidth,
                    screenHeight,
                    face.pointVertexCoord104
                )

            // 137-point data is optional. When it is absent, the face's 137-point clip-space and
            // normalized arrays keep what they held before.
            if (face.landMark137 != null) {
                face.pointVertexCoord137 = FaceLandmarkHelper.instance.toClipSpace(
                    face.landMark137!!,
                    screenWidth, screenHeight, face.pointVertexCoord137
                )

                face.pointLandMark137 = FaceLandmarkHelper.normalizePoints(
                        face.landMark137!!, screenWidth, screenHeight, face.pointLandMark137)
                }

            face.pointLandMark104 = FaceLandmarkHelper.normalizePoints(face.landMark104!!, screenWidth, screenHeight, face.pointLandMark104)
            // The warp landmarks come from applyMidlineBlend on the raw 104 points, not from the
            // converted arrays above, and slot i of landmarks104_ refers to the same array the
            // face holds.
            face.faceWarpLandMark104 = FaceLandmarkHelper.instance.applyMidlineBlend(info.landmarks_104_, face.faceWarpLandMark104)
            warpParams.landmarks104_[i] = face.faceWarpLandMark104
            // Euler angles go in as the frame delivered them. In the non-error branch below, the
            // level params are cloned and eye_size_ is zeroed on the clone only: a stored
            // eye_size_ of 0.3 stays 0.3 on the face while its slot carries 0.
            warpParams.euler_angle_[i] = info.euler_angles_

            // 存在错误人脸时，直接使用已有人脸的参数
            if (hasErrorFace()) {
                // When any face is in the error state, the level params come from getFaces() by
                // position i, not from the tracked face, and are passed by reference, so changes
                // made to the group later also reach the stored face. faceMap keyed by userIdKey
                // holds at most one entry, so a position with no stored face uses the tracked face.
                warpParams.warp_level_group_[i] = (getFaces().elementAtOrNull(i) ?: face).xCameraWarpLevelParams
            } else {
                // 使用当前人脸参数的副本
                warpParams.warp_level_group_[i] = face.xCameraWarpLevelParams.clone()
                // 大眼参数置零
                warpParams.warp_level_group_[i]?.eye_size_  = 0f
            }
        }
        // Returns the shared warpParams object itself, not a copy.
        return warpParams
    }

    /**
     * 将给定的 MMCVInfo 帧信息写入内部数据：人脸数变化时刷新人脸数据，
     * 每帧更新 [warpParams]，并在检测到人脸后写入暂存的叠加美妆。
     */
    fun updateFrame(mmcvInfo: MMCVInfo) {
        // A frame with no video info or zero faces empties faceMap and sets faceCount to 0 before
        // the comparison below. A drop from 2 faces to 0 then compares 0 with 0 and skips the
        // rebuild.
        if (mmcvInfo.videoInfo == null || mmcvInfo.faceCount == 0) {
            clearFaces()
        }
        // Rebuilds only when the count changes: 0 → 1 rebuilds, a following frame with 1 face
        // skips, and 1 → 2 rebuilds again. updateFaces must run before updateFaceList, because the
        // latter looks up tracking ids in the faceMap the former has just rebuilt; faceCount is
        // updated last.
        if (faceCount != mmcvInfo.faceCount) {
            // 更新人脸数据
            updateFaces(mmcvInfo)
            updateFaceList(mmcvInfo)
            faceCount = mmcvInfo.faceCount
        }
        // 更新warpParams
        updateWarpParams(mmcvInfo)

        // Parked layers wait until a frame has faces and faceMap has an entry. When a cached face
        // exists, applyMakeUpLayers copies them into that face's layer list with addAll, so
        // clearing pendingLayers afterwards does not empty what was just written.
        if (mmcvInfo.faceCount > 0 && faceMap.size > 0 && pendingLayers.size > 0) {
            applyMakeUpLayers(pendingLayers, pendingLevel)
            pendingLayers.clear()
            pendingLevel = 0
        }
    }

    /**
     * Runs only when the face count has changed. Faces missing from this frame drop out, because
     * faceMap is rebuilt from this frame's list alone.
     */
    private fun updateFaces(mmcvInfo: MMCVInfo) {
/**
 * 将 SDK 返回的人脸关键点与姿态数据整合到 `faceMap`：
 * 1. 逐个将 `SingleFaceInfo` 的 104 关键点、137 关键点、欧拉角拷贝到 `FaceParameter`，
 *    并记录 `previewWidth/Height`。
 * 2. 调用 `FaceLandmarkHelper.toClipSpace` 生成 `pointVertexCoord*`，
 *    调用 `normalizePoints` 生成 `pointLandMark*`。
 * 3. 按 `SingleFaceInfo.tracking_id_`（即 `FaceParameter.faceID`）查找已有人脸，若已存在则
 *    更新 `faceMap` 中对应条目；否则生成新的 UUID 并放入 `updateMap`。最后清空 `faceMap`
 *    并写入 `updateMap` 中的人脸。
 */

        val faces = mmcvInfo.videoInfo.facesinfo_
        // This frame's list size, not mmcvInfo.faceCount, decides the finder colour below.
        val faceCounts = faces.size

        // 按单次回调构建新的 Map
        val updateMap = HashMap<String, FaceParameter>(faces.size)

        // 遍历识别到的每张脸，拷贝引擎返回的数据
        for (face in faces) {
            val face1k = FaceParameter()

            face1k.landMark104 = face.landmarks_104_
            face1k.landMark137 = face.landmarks_137_
            face1k.eulerAngles = face.euler_angles_

            // 记录跟踪 ID
            face1k.faceID = face.tracking_id_

            // Every face is stamped on each rebuild. An already known face does not take this
            // time, since only landmarks, angles, preview size and possibly the colour are copied
            // onto it.
            face1k.detectTime = System.currentTimeMillis()

            // 多张人脸时设置取景框颜色
            if (faceCounts > 1) {
                // The fixed string is used for frames with more than one face and an empty string
                // otherwise. An existing face adopts it only while its detection is not complete.
                face1k.finderColor = "#FFFFFF"
            } else {
                face1k.finderColor = ""
            }

            // 根据旋转角度确定最终画布尺寸，并缓存到 FaceParameter
            val isRotate =
                mmcvInfo.restoreDegree % 90 == 0 && mmcvInfo.restoreDegree % 180 != 0
            // Same rule as in buildWarpParams: a 1280×720 frame at 270 gives a preview of
            // 720×1280.
            face1k.previewWidth = if (isRotate) mmcvInfo.height else mmcvInfo.width
            face1k.previewHeight = if (isRotate) mmcvInfo.width else mmcvInfo.height

            // 计算裁剪空间顶点坐标与归一化关键点
            face1k.pointVertexCoord104 = FaceLandmarkHelper.instance.toClipSpace(
                face1k.landMark104!!,
                face1k.previewWidth,
                face1k.previewHeight,
                face1k.pointVertexCoord104
            )
            if (face1k.landMark137 != null) {
                face1k.pointVertexCoord137 = FaceLandmarkHelper.instance.toClipSpace(
                    face1k.landMark137!!,
                    face1k.previewWidth,
                    face1k.previewHeight,
                    face1k.pointVertexCoord137
                )
                face1k.pointLandMark137 = FaceLandmarkHelper.normalizePoints(
                    face1k.landMark137!!,
                    face1k.previewWidth,
                    face1k.previewHeight,
                    face1k.pointLandMark137
                )
            }
            face1k.pointLandMark104 = FaceLandmarkHelper.normalizePoints(
                face1k.landMark104!!,
                face1k.previewWidth,
                face1k.previewHeight,
                face1k.pointLandMark104
            )

            // 判断是否为已有人脸：已有则刷新关键点、姿态与尺寸，其他字段保留原值
            var isNew = true
            // Matching is by tracking id. A matched entry keeps its key, settings and makeup, but
            // the converted arrays computed above on face1k are discarded for it; buildWarpParams
            // recomputes them later in the same updateFrame call.
            for (entry in faceMap.entries.iterator()) {
                val entryVal = entry.value
                if (entryVal.faceID == face1k.faceID) {
                    entryVal.landMark104 = face1k.landMark104
                    entryVal.landMark137 = face1k.landMark137
                    entryVal.eulerAngles = face1k.eulerAngles
                    entryVal.previewWidth = face1k.previewWidth
                    entryVal.previewHeight = face1k.previewHeight

                    // 识别未完成时才更新取景框颜色
                    if (!entryVal.isFaceDetectComplete) {
                        entryVal.finderColor = face1k.finderColor
                    }
                    updateMap[entry.key] = entryVal
                    isNew = false
                    break
                }
            }

            if (isNew) {
                // A new face gets a random UUID as its key and userId. The key is used only inside
                // updateMap, since the rewrite below stores every face under userIdKey.
                val key = UUID.randomUUID().toString()
                face1k.userId = key
                updateMap[key] = face1k
            }
        }

        // 按当前检测结果重写 faceMap，统一使用 userIdKey 作为键
        faceMap.clear()
        // Every put uses the same key, so each one replaces the previous. With two tracked faces,
        // faceMap ends with whichever comes last in HashMap iteration order.
        for (entry in updateMap.entries.iterator()) {
            faceMap.put(userIdKey, entry.value)
        }
        updateMap.clear()
    }


    /**
     * 将单张人脸的检测结果与缓存中的参数合并，并以 [userIdKey] 为键写回 faceMap。
     *
     * @param info 单张人脸的检测结果
     * @param firstDetect 是否首次检测
     */
    fun updateFaceParameter(info: SingleFaceInfo, firstDetect: Boolean) {
        // 通过 tracking_id_ 找到 faceMap 中对应的键
        val faceKey = findUserKeyByFaceId(info.tracking_id_)
        // An empty key means the tracking id is not in faceMap, and the face is skipped. With one
        // stored face, only the frame face whose tracking id matches it gets past this check.
        if (!TextUtils.isEmpty(faceKey)) {
            val faceParameter: FaceParameter? = faceMap[faceKey]
            if (faceParameter != null) {
                // 将缓存中的历史状态拷贝回来
                if (cacheMap.containsKey(userIdKey)) {
                    // A cached entry means settings exist from an earlier face. Identity, style,
                    // level params, makeup, corner points, age, gender and analysis data are
                    // copied onto the live face, which is marked complete with a new createTime.
                    // firstDetect takes the caller's flag, and applicationFirstDetect is set to
                    // false. cacheMap keeps its own entry unchanged.
                    val historyParameter = cacheMap[userIdKey]
                    faceParameter.userId = historyParameter!!.userId
                    faceParameter.style = historyParameter.style
                    faceParameter.styleId = historyParameter.styleId
                    faceParameter.styleVersion = historyParameter.styleVersion
                    faceParameter.xCameraWarpLevelParams = historyParameter.xCameraWarpLevelParams
                    faceParameter.makeUp = historyParameter.makeUp
                    Log.d(
                        "MMEdiaSDK", "[FilterConfigHelper updateFilterConfig] " +
                                ""
                    )
                    faceParameter.isParamsChanged = historyParameter.isParamsChanged
                    faceParameter.topLeft = historyParameter.topLeft
                    faceParameter.topRight = historyParameter.topRight
                    faceParameter.bottomLeft = historyParameter.bottomLeft
                    faceParameter.bottomRight = historyParameter.bottomRight
                    faceParameter.age = historyParameter.age
                    faceParameter.gender = historyParameter.gender
                    faceParameter.recognizeNum = historyParameter.recognizeNum
                    faceParameter.skinQuality = historyParameter.skinQuality
                    faceParameter.faceShape = historyParameter.faceShape
                    faceParameter.firstDetect = firstDetect
                    faceParameter.applicationFirstDetect = false
                    faceParameter.isFaceDetectComplete = true
                    faceParameter.createTime = System.currentTimeMillis()
                    faceParameter.data1k = historyParameter.data1k
                    faceParameter.data10k = historyParameter.data10k
                } else {
                    // With no cache yet, the live object itself becomes the cache entry. From then
                    // on both maps hold the same object until one of them is cleared.
                    // isFaceDetectComplete is not set on this path.
                    cacheMap[userIdKey] = faceParameter
                }

                // 以统一的 userIdKey 重新写回 faceMap
                faceMap.remove(faceKey)
                // The face ends up under userIdKey whatever key it was found under, so faceMap
                // still holds a single entry.
                faceMap.put(userIdKey, faceParameter)
            }
        }
    }

    fun updateFaceList(mmcvInfo: MMCVInfo) {
        // Passes true as firstDetect for every face, so each rebuild marks the matching face as a
        // first detection. mmcvInfo.videoInfo must be non-null here.
        for (face in mmcvInfo.videoInfo.facesinfo_) {
            updateFaceParameter(face, true)
        }
    }

    /**
     * 通过 SDK 返回的 faceId 查找 faceMap 中对应的键，找不到时返回空串。
     */
    private fun findUserKeyByFaceId(faceId: Int): String {
        // The first matching key wins. When nothing matches, the result is the string that
        // updateFaceParameter's TextUtils.isEmpty check rejects.
        for (entry in faceMap.entries) {
            if (entry.value.faceID == faceId) return entry.key
        }
        return ""
    }

    /**
     * 按 faceId 查找人脸参数（多个匹配时取最后一个），找不到则新建一个（不放入 faceMap）。
     */
    private fun findOrCreateFace(faceId: Int): FaceParameter {
        // Callers always get an object back. A created one is not put into faceMap, so writes to
        // it are not seen through getFaces or getFaceById.
        var found: FaceParameter? = null
        for (face in faceMap.values) {
            if (face.faceID == faceId) found = face
        }
        return found ?: FaceParameter()
    }

    private fun ensureFace(userId: String) {
    }
}
