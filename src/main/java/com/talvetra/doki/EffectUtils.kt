package com.talvetra.doki

/**
 * Geometry helpers of the face effects.
 */
object EffectUtils {
    /**
     * Moves value away from (scale > 1) or toward center by scale.
     */
    @JvmStatic
    fun scaleFromCenter(center: Float, value: Float, scale: Float): Float = center + (value - center) * scale
}
