/*
 * Gives out a makeup, fills its layers from a directory path, sets its strength and resets it.
 */
package com.talvetra.doki.effects

import com.talvetra.doki.media.entity.MakeUp

/**
 * A makeup: its layers, loaded from the folders of a makeup directory, and its intensity.
 */
interface MakeUpConfig {
    fun getMakeup(): MakeUp

    fun reset()

    fun loadLayers(baseDir: String)

    fun setIntensity(intensity: Float)
}
