/*
 * Keeps per-face landmark data from each frame's vision result and fills one reused warp-parameter
 * object for the first detected face. update is the entry point. It clears the cache when there
 * are no faces or the face count has changed, then rebuilds the cache from the first face through
 * cacheFaceParameters. After that, applyBeautyWarp refreshes that face's entry and the warp
 * parameters. Both paths swap width and height for quarter-turn restore angles before
 * FaceLandmarkHelper turns the landmarks into clip-space and normalized arrays.
 */
package com.talvetra.doki.media

import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.effects.BeautyEffect
import com.talvetra.doki.effects.MakeUpConfig
import com.talvetra.doki.media.entity.FaceParameter
import com.momocv.beauty.BeautyWarpParams
import com.momocv.beauty.XCameraWarpLevelParams
import java.util.concurrent.ConcurrentHashMap

class FaceParamManager {
    /** zone face param */
    private val beautyWarpParams = BeautyWarpParams()
    /**
     * Keyed by the tracker's face id, so an entry survives across frames while that id stays the
     * same.
     */
    private val faceParamMap = ConcurrentHashMap<Int, FaceParameter>()
    /**
     * Face count at the last cache rebuild; 0 after a clear, so a nonzero count forces a rebuild.
     */
    private var lastFaceCount : Int = 0

    /**
     * Returns the cached entry for the id, or a new FaceParameter that is not put in the map, so
     * writes to it are not kept.
     */
    private fun findFaceParameter(faceID: Int) : FaceParameter {
        var parameter: FaceParameter? = faceParamMap[faceID]
        if (parameter == null) {
            parameter = FaceParameter()
            return parameter
        }
        return parameter
    }

    private fun applyBeautyWarp(mmInfo: MMCVInfo,
                                beauty: BeautyEffect,
                                makeup: MakeUpConfig) {
        // Returns before touching beautyWarpParams when there is no usable face, so the previous
        // frame's values stay in it.
        if (mmInfo.faceData == null || mmInfo.faceCount() == 0 ||
            mmInfo.faceData.facesinfo_ == null || mmInfo.faceData.facesinfo_.isEmpty()) {
            return
        }

        // face data
        beautyWarpParams.image_width_ = mmInfo.imageWidth
        beautyWarpParams.image_height_ = mmInfo.imageHeight
        beautyWarpParams.is_stable_ = false
        beautyWarpParams.multifaces_switch_ = true
        beautyWarpParams.fliped_show_ = mmInfo.isFlipped
        beautyWarpParams.warp_type_ = 10
        val degrees = mmInfo.restoreDegree
        beautyWarpParams.restore_degree_ = degrees
        val rotate = mmInfo.rotateDegree
        beautyWarpParams.rotate_degree_ = rotate
        beautyWarpParams.face_warp_gradual_switch_ = true
        // Each one-slot array is rebuilt per call and holds only the first face.
        beautyWarpParams.warp_level_group_ = arrayOfNulls<XCameraWarpLevelParams>(1)
        beautyWarpParams.landmarks104_ = arrayOfNulls<FloatArray>(1)
        beautyWarpParams.euler_angle_ = arrayOfNulls<FloatArray>(1)
        var imageWidth = mmInfo.imageWidth
        var imageHeight = mmInfo.imageHeight
        // Swaps only for odd multiples of 90: 90 or 270 turns 1280x720 into 720x1280, while 0, 180
        // or 45 leave it as is.
        if (degrees % 90 == 0 && degrees % 180 != 0) {
            val temp = imageWidth
            imageWidth = imageHeight
            imageHeight = temp
        }
        val face = mmInfo.faceData.facesinfo_[0]
        val parameter = findFaceParameter(face.tracking_id_)
        parameter.xCameraWarpLevelParams = beauty.warpLevelParams()
        parameter.makeUp = makeup.makeUpData()
        parameter.landMark104 = face.landmarks_104_
        parameter.landMark137 = face.landmarks_137_
        parameter.landMark222 = face.landmarks_222_
        parameter.eulerAngles = face.euler_angles_
        parameter.faceBoundArray = face.face_rect_

        // The previous buffer is passed in and the returned array is stored back in its place.
        parameter.pointVertexCoord104 = FaceLandmarkHelper.instance.toClipSpace(
            parameter.landMark104!!, imageWidth, imageHeight,
            parameter.pointVertexCoord104
        )
        if (parameter.landMark137 != null) {
            parameter.pointVertexCoord137 = FaceLandmarkHelper.instance.toClipSpace(
                parameter.landMark137!!, imageWidth, imageHeight,
                parameter.pointVertexCoord137
            )
            parameter.pointLandMark137 = FaceLandmarkHelper.normalizePoints(
                parameter.landMark137!!, imageWidth,
                imageHeight, parameter.pointLandMark137
            )
        }

        if (parameter.landMark222 != null) {
            // The two buffers go in as one array; result[0] is taken as the clip-space array and
            // result[1] as the normalized one.
            val result = FaceLandmarkHelper.instance.buildClipAndUv(
                parameter.landMark222!!,
                imageWidth,
                imageHeight,
                arrayOf(parameter.pointVertexCoord222, parameter.pointVertexCoord222Normalized)
            )
            parameter.pointVertexCoord222 = result[0]
            parameter.pointVertexCoord222Normalized = result[1]
        }

        parameter.pointLandMark104 = FaceLandmarkHelper.normalizePoints(
            parameter.landMark104!!, imageWidth,
            imageHeight, parameter.pointLandMark104
        )
        // The warp landmarks are built from the raw 104 points, not from the clip-space or
        // normalized copies.
        parameter.faceWarpLandMark104 = FaceLandmarkHelper.instance.applyMidlineBlend(
            face.landmarks_104_,
            parameter.faceWarpLandMark104
        )


        beautyWarpParams.landmarks104_[0] = parameter.faceWarpLandMark104
        beautyWarpParams.euler_angle_[0] = face.euler_angles_
        // eye_size_ is then zeroed on this stored copy, so the warp gets no eye enlargement
        // whatever level the effect holds.
        beautyWarpParams.warp_level_group_[0] = parameter.xCameraWarpLevelParams.clone_2()
        //关闭局部放大功能
        beautyWarpParams.warp_level_group_[0].eye_size_ = 0f
    }

    /**
     * update calls this only after a nonzero face count. It replaces the map entry for the first
     * face's id with a new FaceParameter that also records the swapped preview size.
     */
    private fun cacheFaceParameters(mmInfo: MMCVInfo) {
        val face = mmInfo.faceData.facesinfo_[0]
        if (face != null) { // Track the parameters
            val parameter = FaceParameter()
            parameter.landMark104 = face.landmarks_104_
            parameter.landMark137 = face.landmarks_137_
            parameter.eulerAngles = face.euler_angles_
            parameter.faceID = face.tracking_id_
            var imageWidth = mmInfo.imageWidth
            var imageHeight = mmInfo.imageHeight
            val degrees = mmInfo.restoreDegree
            if (degrees % 90 == 0 && degrees % 180 != 0) { //应该旋转
                val temp = imageWidth
                imageWidth = imageHeight
                imageHeight = temp
            }
            parameter.previewWidth = imageWidth // preview width
            parameter.previewHeight = imageHeight // preview height
            parameter.pointVertexCoord104 = FaceLandmarkHelper.instance.toClipSpace(
                parameter.landMark104!!, parameter.previewWidth,
                parameter.previewHeight, parameter.pointVertexCoord104
            )
            if (parameter.landMark137 != null) {
                parameter.pointVertexCoord137 = FaceLandmarkHelper.instance.toClipSpace(
                    parameter.landMark137!!,
                    parameter.previewWidth, parameter.previewHeight,
                    parameter.pointVertexCoord137
                )
                parameter.pointLandMark137 = FaceLandmarkHelper.normalizePoints(
                    parameter.landMark137!!, parameter.previewWidth,
                    parameter.previewHeight, parameter.pointLandMark137
                )
            }
            parameter.pointLandMark104 = FaceLandmarkHelper.normalizePoints(
                parameter.landMark104!!,
                parameter.previewWidth,
                parameter.previewHeight, parameter.pointLandMark104
            )
            // Entries are written only here; applyBeautyWarp changes existing entries but adds
            // none.
            faceParamMap[face.tracking_id_] = parameter
        }
    }

    fun getFaceParameters(): Collection<FaceParameter> {
        // ConcurrentHashMap.values is a live view, so later updates and clears show through it.
        return faceParamMap.values
    }

    fun reset() {
        faceParamMap.clear()
        lastFaceCount = 0
    }

    fun update(
        mmInfo: MMCVInfo,
        beauty: BeautyEffect,
        makeup: MakeUpConfig
    ) {
        // For example, going from 1 face to 2 clears the map. Going from 1 to 1 keeps it, and
        // applyBeautyWarp then updates the entry in place.
        if (mmInfo.faceData == null || mmInfo.faceCount() == 0 || lastFaceCount != mmInfo.faceCount()) {
            faceParamMap.clear()
            lastFaceCount = 0
        }

        // After a clear this is true for any nonzero count; with zero faces it is false, so
        // nothing is cached.
        if (lastFaceCount != mmInfo.faceCount()) {
            cacheFaceParameters(mmInfo)
            lastFaceCount = mmInfo.faceCount()
        }

        // Runs every frame, even without a rebuild, and returns early when there are no faces.
        applyBeautyWarp(mmInfo, beauty, makeup)
    }

}
