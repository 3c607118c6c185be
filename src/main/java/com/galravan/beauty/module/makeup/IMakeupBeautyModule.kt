/*
 * Defines a BeautyModule that also handles makeup: it sets lip texture, clears, and applies a
 * beauty type, a makeup path or a Marker, with lip texture codes 0 to 4 in the companion.
 */
package com.galravan.beauty.module.makeup

import androidx.annotation.Keep
import beauty.marker.Marker
import com.galravan.beauty.module.beauty.BeautyModule
import com.galravan.beauty.module.beauty.SimpleBeautyType

interface IMakeupBeautyModule : BeautyModule {
    fun setLipTextureType(lipTextureType: Int)

    fun clear()

    fun applyBeautyType(beautyType: SimpleBeautyType)

    fun setMakeupPath(path: String)

    fun applyMakeup(makeup: Marker)

    @Keep
    companion object {
        // These codes are mutable vars, not constants, so any caller can reassign them.
        var LIP_TEXTURE_TYPE_DEFAULT = 0
        var LIP_TEXTURE_TYPE_NATURAL = 1
        var LIP_TEXTURE_TYPE_FROG = 2
        var LIP_TEXTURE_TYPE_MIRROR = 3
        var LIP_TEXTURE_TYPE_FLASH = 4
    }
}
