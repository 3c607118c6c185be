/*
 * Turns one makeup layer's metadata into BlendModeFilters and replaces any filters set before. A
 * missing layer, metadata, resource list or parameter block leaves the filter with no layers. One
 * resource gives a single filter that uses the first blend mode and the default basic mask.
 * Several resources give one filter each, with blend mode and mask chosen by the same index.
 */
package com.talvetra.doki.makeup

import android.text.TextUtils
import com.talvetra.doki.makeup2.MakeupResourceManager
import com.talvetra.doki.face.effect.BlendModeFilter
import com.talvetra.doki.filter.basic.BaseMakeupFilter
import com.talvetra.doki.media.entity.MakeupLayer

/**
 * 妆容层滤镜
 */
class MakeupLayerFilter : BaseMakeupFilter() {

    override fun applyMakeupLayer(layer: MakeupLayer?) {
        clearLayerFilters()

        // Clearing happens before these returns, so a null layer still removes the old filters.
        val metaData = layer?.metaData ?: return
        val resourceNames = metaData.resourceNames ?: return
        val parameters = metaData.parameters ?: return

        /**
         * 只配置了一张基础底图
         * 单层混合模式
         */
        if (resourceNames.size == 1) {
            val modes = parameters.blendModes!!
            // Without any blend mode there is nothing to blend, so no filter is added.
            if (modes.size <= 0)
                return

            val filter = BlendModeFilter()

            val mfile = layer.path + resourceNames[0]
            val mtype = modes[0]!!
            filter.setMaskAPath(mfile)
            filter.setMaskBPath(resolveModeName())
            filter.setBlendMode(mtype)
            addFilter(filter);
        } else {
            resourceNames.forEachIndexed { index, s ->

                val filter = BlendModeFilter()

                // 多层混合模式
                val mfile = layer.path + s
                // blendParameters and blendModes are read by resource index, so both must be at
                // least as long as resourceNames.
                val mtype = parameters.blendParameters!!.get(index).type
                filter.setMaskAPath(mfile)
                filter.setMaskBPath(resolveModeName(mtype))
                filter.setBlendMode(parameters.blendModes!![index])
                addFilter(filter)

            }
        }
    }

    /**
     * Returns an empty string when there are no basic paths. A mode of "Light" takes the second
     * path; null or any other mode takes the first, which needs at least two paths for "Light".
     */
    private fun resolveModeName(mode: String? = null) : String {
        val basicPaths = MakeupResourceManager.getBasicResourcePaths()
        if (basicPaths.isEmpty())
            return ""
        return basicPaths[if (TextUtils.equals(mode, "Light")) 1 else 0]
    }

}
