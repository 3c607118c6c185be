/*
 * One setter that takes the filter's strength as a float.
 */
package com.talvetra.doki.filter.basic

/**
 * A filter whose strength can be set, 0 (off) to 1.
 */
interface IntensityAdjustable {
    fun setIntensity(intensity: Float)
}
