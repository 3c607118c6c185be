/*
 * Values are set one type at a time or from a preset per AutoBeautyType; the module attaches to
 * and detaches from a Marker.
 */
package com.galravan.beauty.module.beauty

import beauty.marker.Marker

/**
 * Face shape module: a value per SimpleBeautyType, and presets of such values per AutoBeautyType.
 */
interface BeautyModule {
    fun getPreset(type: AutoBeautyType): Map<SimpleBeautyType, Float>?

    fun setBeautyValue(type: SimpleBeautyType, value: Float)

    fun applyAutoPreset(type: AutoBeautyType)

    fun attachTo(marker: Marker)

    fun detachFrom(marker: Marker)
}
