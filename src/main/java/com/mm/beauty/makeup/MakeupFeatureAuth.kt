/*
 * Decides whether a makeup feature type string is switched on by mapping it to a feature key that
 * BeautyConfigLoader checks; the style type is tied to the makeup-layers switch instead.
 */
package com.mm.beauty.makeup

import beauty.detect.FilterSource
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.chain.BeautyConfigLoader
import com.mm.beauty.chain.BeautyKeys

class MakeupFeatureAuth : FilterSource() {
    /**
     * featureMap is public and mutable, so entries added later change which types count as
     * enabled.
     */
    var featureMap: HashMap<String, Any> = hashMapOf<String, Any>(
            SimpleBeautyType.MAKEUP_LIP.type to BeautyKeys.MakeUpFeature.FEATURE_MAKEUIP_LIP,
            SimpleBeautyType.MAKEUP_EYEBOW.type to BeautyKeys.MakeUpFeature.FEATURE_MAKEUIP_EYEBROW,
            SimpleBeautyType.MAKEUP_EYESHADOW.type to BeautyKeys.MakeUpFeature.FEATURE_MAKEUIP_EYESHADOW,
            SimpleBeautyType.MAKEUP_PUPIL.type to BeautyKeys.MakeUpFeature.FEATURE_MAKEUIP_PUPIL,
            SimpleBeautyType.MAKEUP_BLUSH.type to BeautyKeys.MakeUpFeature.FEATURE_MAKEUIP_BLUSH,
            SimpleBeautyType.MAKEUP_FACIAL.type to BeautyKeys.MakeUpFeature.FEATURE_MAKEUIP_FACIAL)

    fun isFeatureEnabled(feature: String): Boolean {
        return when (feature) {
            SimpleBeautyType.MAKEUP_STYLE.type -> {
                BeautyConfigLoader.isMakeUpLayersEnabled()
            }
            else -> if (featureMap[feature] != null) BeautyConfigLoader.isFeatureEnabled(featureMap[feature]!!) else false
        }
    }
}
