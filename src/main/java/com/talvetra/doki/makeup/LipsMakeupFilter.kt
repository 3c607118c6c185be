/*
 * Builds a three-stage lip chain in a fixed order. The first stage is a LipMakeupFilter fed with a
 * hair mask path, the lip mask and an optional light image. The second is a LipGlossFilter that
 * reads the source filter's texture and is enabled only when the layer's highLighted parameter is
 * true. The third is a FaceMaskFilter given skin and hair mask paths. Shared resource paths come
 * from MakeupResourceManager once and are cached in layerConfig for every later layer.
 */
package com.talvetra.doki.makeup

import android.text.TextUtils
import com.talvetra.doki.makeup2.MakeupResourceManager
import com.talvetra.doki.filter.basic.BaseMakeupFilter
import com.talvetra.doki.filter.basic.BasicFilter
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.filter.program.FaceMaskFilter
import com.talvetra.doki.face.effect.LipGlossFilter
import com.talvetra.doki.face.effect.LipMakeupFilter
import com.talvetra.doki.media.entity.MakeupLayer

open class LipsMakeupFilter : BaseMakeupFilter() {
    private var sourceFilter: LipsSourceFilter? = null
    /**
     * Index 0 or 1 gives the hair mask, chosen by maskType, and index 2 gives the skin mask.
     */
    private var layerConfig: MutableList<String>? = null

    var textureFilter: BasicFilter? = null
    var lipsProgram: LipGlossFilter? = null
    var maskFilter: BasicFilter? = null
    private var highlighted = false

    /**
     * Rewires the current gloss program if it exists; otherwise createLipsFilter picks up the
     * texture on the next applyLayer.
     */
    fun setSourceFilter(filter: LipsSourceFilter) {
        sourceFilter = filter
        lipsProgram?.setLipTexture(filter.textOutID)
    }

    override fun applyLayer(layer: MakeupLayer?) {
        removeAllUnits()
        if (layer == null || layer.metaData == null ||
            layer.metaData!!.resourceNames == null ||
            layer.metaData!!.parameters == null
        ) {
            // Resetting here stops a highlight flag from an earlier layer from outliving a
            // rejected layer.
            highlighted = false
            return
        }//end if.

        textureFilter = createTextureFilter(layer)
        // createLipsFilter always constructs a LipGlossFilter, so this cast holds.
        lipsProgram = createLipsFilter(layer) as LipGlossFilter
        highlighted = layer.metaData!!.parameters!!.highLighted

        if (highlighted) {
            lipsProgram!!.enable()
        } else {
            lipsProgram!!.disable()
        }
        maskFilter = createMaskFilter(layer)

        // The addUnit order defines the chain order (texture, then gloss, then mask), since
        // isChained reports true.
        this.addUnit(textureFilter!!)
        this.addUnit(lipsProgram!!)
        this.addUnit(maskFilter!!)
    }

    override fun setIntensity(intensity: Float) {
        super.setIntensity(intensity)
        val filter = sourceFilter
        if (filter is IntensityAdjustable) {
            filter.applyIntensity(intensity)
        }//end if.
    }

    private fun createLipsFilter(layer: MakeupLayer): BasicFilter? {
        val lipsFilter = LipGlossFilter()

        sourceFilter?.let {
            lipsFilter.setLipTexture(it.textOutID)
        }//end if.
        return lipsFilter
    }

    private fun createMaskFilter(layer: MakeupLayer): BasicFilter? {
        val maskFilter = FaceMaskFilter()
        maskFilter.setFlagged(true)
        if (layerConfig == null) {
            layerConfig = MakeupResourceManager.getFullResourcePaths()
        }//end if.

        var hairData: String? = ""
        var skinData: String? = ""
        val faceMaskType = layer.metaData!!.parameters!!.maskType
        // maskType is lowercased before comparison, so "YC" or "yc" select index 1, while null,
        // empty or any other value selects index 0.
        if (TextUtils.isEmpty(faceMaskType) == false && TextUtils.equals(faceMaskType!!.toLowerCase(), "yc")) {
            hairData = if (layerConfig != null && layerConfig!!.isNotEmpty()) layerConfig!![1] else ""
        } else {
            hairData = if (layerConfig != null && layerConfig!!.isNotEmpty()) layerConfig!![0] else ""
        }//end if.
        // The skin path does not depend on maskType; it becomes an empty string when the cached
        // list is null or empty.
        skinData = if (layerConfig != null && layerConfig!!.isNotEmpty()) layerConfig!![2] else ""

        // Skin comes first and hair second here, while createTextureFilter passes hair as its
        // first argument.
        maskFilter.setTexturePaths(skinData, hairData)

        return maskFilter
    }

    private fun createTextureFilter(layer: MakeupLayer): BasicFilter? {
        val maskFilter = LipMakeupFilter()
        if (layerConfig == null) {
            layerConfig = MakeupResourceManager.getFullResourcePaths()
        }//end if.

        val lipMaskName = layer.path + layer.metaData!!.resourceNames!![0]
        var lipLightName = ""
        var lipLightBlendMode = ""
        // The blend mode is the text between the first and second dot of the second name:
        // "gloss.multiply.png" gives "multiply". With only one name, the light path and blend mode
        // stay empty strings.
        if (layer.metaData!!.resourceNames!!.size > 1) {
            lipLightBlendMode = layer.metaData!!.resourceNames!![1].split(".")[1]
            lipLightName = layer.path + layer.metaData!!.resourceNames!![1]
        }
        var hairData = ""
        val faceMaskType = layer.metaData!!.parameters!!.maskType
        if (TextUtils.isEmpty(faceMaskType) == false && TextUtils.equals(faceMaskType!!.toLowerCase(), "yc")) {
            hairData = if (layerConfig != null && layerConfig!!.isNotEmpty()) layerConfig!![1] else ""
        } else {
            hairData = if (layerConfig != null && layerConfig!!.isNotEmpty()) layerConfig!![0] else ""
        }//end if.
        maskFilter.setTexturePaths(hairData, lipMaskName, lipLightName)
        maskFilter.setBlendMode(lipLightBlendMode)
        return maskFilter
    }

    override fun isChained() = true
}
