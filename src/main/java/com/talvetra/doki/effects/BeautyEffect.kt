/*
 * Reads and writes beauty amounts by string effect id, resets them, and gives out the object
 * holding them.
 */
package com.talvetra.doki.effects

import com.talvetra.doki.media.entity.FaceBeautyParams

/**
 * Face beauty values by BeautyFaceID, kept in one FaceBeautyParams.
 */
interface BeautyEffect {
    fun getEffectValue(effectID: String): Float

    fun setEffectValue(effectID: String, value: Float)

    fun reset()

    fun getBeautyParams(): FaceBeautyParams
}
