/*
 * Turns a makeup layer into two eye-effect units: one with the left-eye flag set and one without.
 * Both load the same mask image from the layer's first resource name and overlay the output
 * texture of inputTexture. The texture can be set before or after applyLayer, because both setters
 * store it and applyLayer reads it again when it builds the units. Intensity changes go to the
 * base filter and also to the input texture when that texture implements IntensityAdjustable.
 */
package com.talvetra.doki.makeup

import com.talvetra.doki.filter.basic.BaseMakeupFilter
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.face.effect.EyeEffectFilter
import com.talvetra.doki.media.entity.MakeupLayer
import project.android.imageprocessing.input.GLTextureOutputRenderer

class DualPassMakeupFilter : BaseMakeupFilter() {
    var inputTexture: GLTextureOutputRenderer? = null
        private set

    var highlightProgram: EyeEffectFilter? = null
    var normalProgram: EyeEffectFilter? = null

    /**
     * Only stores the texture, so units that already exist keep their old overlay ID until the
     * next applyLayer or setInputTexture.
     */
    fun setInputTextureOnly(texture: GLTextureOutputRenderer?) {
        this.inputTexture = texture
    }

    /**
     * Also pushes the new textOutID into any programs already built, so the order relative to
     * applyLayer does not matter.
     */
    fun setInputTexture(texture: GLTextureOutputRenderer) {
        this.inputTexture = texture
        highlightProgram?.setOverlayTexture(texture.textOutID)
        normalProgram?.setOverlayTexture(texture.textOutID)
    }

    /**
     * Units are cleared before validation, so a null or incomplete layer leaves this filter with
     * no units at all.
     */
    override fun applyLayer(layer: MakeupLayer?) {
        removeAllUnits()
        if (layer == null || layer.metaData ==null ||layer.metaData!!.resourceNames == null || layer.metaData!!.parameters == null) {
            return
        }

        // The path is built by direct concatenation with no separator, so layer.path must already
        // end with one; any resource names after the first are ignored.
        val maskPath = layer.path + layer.metaData!!.resourceNames!![0]
        highlightProgram = EyeEffectFilter()
        highlightProgram?.setLeftEye(true)
        normalProgram = EyeEffectFilter()
        normalProgram?.setLeftEye(false)

        highlightProgram?.setImagePath(maskPath)
        normalProgram?.setImagePath(maskPath)

        // While inputTexture is still null, both programs get a null overlay ID until
        // setInputTexture supplies one.
        highlightProgram?.setOverlayTexture(inputTexture?.textOutID)
        normalProgram?.setOverlayTexture(inputTexture?.textOutID)

        addUnit(highlightProgram!!)
        addUnit(normalProgram!!)
    }

    override fun setIntensity(intensity: Float) {
        super.setIntensity(intensity)
        val filter = inputTexture as? IntensityAdjustable
        filter?.applyIntensity(intensity)
    }

}
