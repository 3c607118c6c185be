/*
 * Holds one swappable lookup filter inside a filter chain that attaches as the end filter of a
 * face filter group. setLookupPath loads a preset from a file, removes the previous inner filter
 * and registers the new one. clear removes the inner filter again. While no inner filter is
 * registered, newTextureReady forwards frames unchanged, so the chain can sit in the pipeline
 * before any lookup is chosen.
 */
package com.mm.beauty.lookup

import androidx.annotation.FloatRange
import app.filter.FaceFilterGroup
import beauty.marker.Marker
import beauty.preset.PresetFilterLoader
import com.galravan.beauty.effect.lookup.FaceModule
import com.dorviria.mcamera.filtermanager.MMFilter
import com.dorviria.mcamera.mask.FaceDetectSingleLineGroup
import com.dorviria.mcamera.mask.NormalFilter
import sdk.core.common.context.AppContextHolder
import project.android.imageprocessing.filter.Filter
import project.android.imageprocessing.filter.FilterChainBase
import project.android.imageprocessing.filter.SingleLineGroupFilter
import project.android.imageprocessing.source.TextureFrame
import java.io.File

class LookupBeautyFilter : FilterChainBase(), FaceModule {
    private  val destoryList: ArrayList<Filter> by lazy { ArrayList(1) }
    private  val lookupLevel: PresetFilterLoader by lazy { PresetFilterLoader() }
    private  var currentFilter: Filter? = null
    private  var lookupPath: String? = null
    override fun attachTo(marker: Marker) {
        val filterGroup = marker as FaceFilterGroup
        filterGroup.attachEndFilter(this)
    }

    override fun setLookupPath(path: String) {
        // Repeating the current path does nothing, so the filter is not rebuilt; clear resets
        // lookupPath, which lets the same path load again.
        if (path.isEmpty() || path == lookupPath) {
            return
        }
        val lutFile = File(path)
        if (!lutFile.exists()) {
            return
        }
        currentFilter?.let {
            removeFilter(it)
            currentFilter = null
        }
        val filterWrapper = lookupLevel.loadFilter(lutFile)
        // A missing preset yields a NormalFilter. So does a preset whose lookup, mhex and manifest
        // files are all absent. Otherwise the preset's process units become a
        // SingleLineGroupFilter. Example: a preset with no URLs at all goes straight to the group
        // built from its units.
        currentFilter = if (filterWrapper == null) {
            NormalFilter()
        } else {
            if (filterWrapper.lookupUrl == null && filterWrapper.lookupMhexUrl == null && filterWrapper.manifestUrl == null) {
                SingleLineGroupFilter(MMFilter.getFilterGroupByUnits(filterWrapper.processUnits, AppContextHolder.getContext()))
            } else {
                val lutPng = File(filterWrapper.lookupUrl ?: "")
                val lutMhex = File(filterWrapper.lookupMhexUrl ?: "")
                val manifestUrl = File(filterWrapper.manifestUrl ?: "")
                if (!lutPng.exists() && !manifestUrl.exists() && !lutMhex.exists()) {
                    NormalFilter()
                } else {
                    SingleLineGroupFilter(MMFilter.getFilterGroupByUnits(filterWrapper.processUnits, AppContextHolder.getContext()))
                }
            }
        }
        addFilter(currentFilter!!)
        lookupPath = path
        // The new filter starts at intensity 0, so the look stays invisible until setIntensity is
        // called with a real value.
        setIntensity(0f)
    }

    private fun removeFilter(filterChain: Filter) {
        // Unregisters the filter as both entry and exit of the chain under lockObject, and keeps a
        // reference to it in destoryList.
        synchronized(lockObject) {
            removeInitialFilter(filterChain)
            removeTerminalFilter(filterChain)
            filterChain.removeTarget(filterChain)
            destoryList.add(filterChain)
        }
    }

    private fun addFilter(filterChain: Filter) {
        synchronized(lockObject) {
            // Pointing the inner filter's output at this chain routes its result on to the chain's
            // own targets.
            registerInitialFilter(filterChain)
            filterChain.addTarget(this)
            registerTerminalFilter(filterChain)
            registerFilter(filterChain)
        }
    }

    override fun clear() {
        currentFilter?.let {
            removeFilter(it)
            currentFilter = null
            lookupPath = null
        }
    }

    override fun setIntensity(@FloatRange(from = 0.0,to = 1.0) intensity: Float) {
        // Only a SingleLineGroupFilter takes an intensity; a NormalFilter fallback ignores it.
        if (currentFilter != null&&currentFilter is SingleLineGroupFilter){
            val singleLineGroupFilter = (currentFilter as SingleLineGroupFilter);
            singleLineGroupFilter.setIntensity(intensity)
        }
    }

    override fun detachFrom(marker: Marker) {
        // Detaching expects a FaceDetectSingleLineGroup, not the FaceFilterGroup used in attachTo;
        // any other marker type throws ClassCastException.
        val filterGroup = marker as FaceDetectSingleLineGroup;
        filterGroup.removeFilterFromLine(this);
    }
    override fun newTextureReady(texture: Int, source: TextureFrame?, newData: Boolean) {
        if (initialFilters.size != 0) {
            super.newTextureReady(texture, source, newData)
        } else {
            // No lookup filter attached: hand the incoming texture straight to the targets
            width = source!!.width
            height = source.height
            for (f in targets) {
                f.newTextureReady(texture, this, newData)
            }
        }
    }
}
