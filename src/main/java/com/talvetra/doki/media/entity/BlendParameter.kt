/*
 * Holds a blend mode name that may be null and an intensity that defaults to 1.
 */
package com.talvetra.doki.media.entity

/**
 * One blend step of a makeup layer, read from its metadata JSON.
 */
class BlendParameter {
    var blendMode: String? = null
    var intensity: Float = 1f
}
