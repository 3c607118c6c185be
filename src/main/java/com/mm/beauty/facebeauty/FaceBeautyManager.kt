/*
 * Holds one lazily built FaceBeautyParams and FaceWrapConfig shared by all callers; applyBeauty
 * has the given BeautyFeatures write a slider type's value into that shared params object.
 */
package com.mm.beauty.facebeauty

import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.talvetra.doki.config.IFaceWarpConfig
import com.talvetra.doki.media.entity.FaceBeautyParams
import beauty.switchmap.BeautyFeatures

object FaceBeautyManager {
    
    val faceBeautyParams: FaceBeautyParams by lazy { FaceBeautyParams() }
    val faceWrapConfig: IFaceWarpConfig by lazy { FaceWrapConfig() }
    
    fun applyBeauty(features: BeautyFeatures, type: SimpleBeautyType, value: Float) {
        features.applyAmount(faceBeautyParams, type, value)
    }
}
