/*
 * Multi-face warp for AbsFaceWarpFilter's per-face path. For each face it fills one shared
 * BeautyWarpParams with the frame size, flip and rotation from mImageInfo and with that face's
 * warp levels, 104 landmarks and Euler angles. It then zeroes brow thickness and eye size and asks
 * CvProcessor for source and destination warp points. Warping runs only while faces exist and
 * isFlag is false.
 */
package com.talvetra.doki.filter.warp

import com.core.glcore.cv.CvProcessor
import com.talvetra.doki.media.entity.FaceParameter
import com.momocv.beauty.BeautyWarpInfo
import com.momocv.beauty.BeautyWarpParams

/**
 * DokiFaceWarpFilter
 *
 * Doki中使用的多人形变
 * 渐变的多人形变
 */
class DokiFaceWarpFilter : AbsFaceWarpFilter() {

    val params by lazy { BeautyWarpParams() }

    val info by lazy { BeautyWarpInfo() }

    private fun buildWarpParams(parameter: FaceParameter): BeautyWarpParams {
        // mImageInfo must be set through setMMCVInfo first; the !! throws otherwise.
        val info = mImageInfo!!
        // The lazily created params object is shared and overwritten on every call.
        val params = this.params
        params.image_width_ = info.width
        params.image_height_ = info.height
        params.is_stable_ = false
        params.multifaces_switch_ = true
        params.fliped_show_ = info.flipShow
        params.warp_type_ = 10
        params.restore_degree_ = info.restoreDegree
        params.rotate_degree_ = info.rotateDegree
        params.face_warp_gradual_switch_ = true
        params.warp_level_group_ = arrayOf(parameter.xCameraWarpLevelParams.clone())
        params.landmarks104_ = arrayOf(parameter.faceWarpLandMark104)
        params.euler_angle_ = arrayOf(parameter.eulerAngles)
        return params
    }

    override fun warpFace(parameter: FaceParameter): WarpPoint {
        val params = buildWarpParams(parameter)
        val len = params.warp_level_group_.size
        for (i in 0 until len) {
            params.warp_level_group_[i].apply {
                brows_thickness_ = 0f
                eye_size_ = 0f
            }
        }

        val info = this.info
        // When processWarp fails, mResult still holds the points from its last successful call.
        if (CvProcessor.getInstance().processWarp(params, info)) {
            mResult.srcPoints = info.src_warp_points_
            mResult.dstPoint = info.dst_warp_points_
        }
        return mResult
    }

    override fun hasFaces(): Boolean {
        return mFaceParameters?.isNotEmpty() == true && !isFlag
    }

    override val faceMode: Int
        get() = modeMulti
}
