/*
 * Assembles an image-processing chain from bit flags at construction, links each filter to the
 * next and feeds the last into this object. setMMCVInfo refreshes a face parameter manager with
 * each frame's data and then hands every chain filter what its interfaces ask for. Filters in
 * destroyingFilters are destroyed lazily, on the next texture or on destroy.
 */
package com.talvetra.doki.manager

import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.effects.BeautyEffect
import com.talvetra.doki.effects.LutProvider
import com.talvetra.doki.effects.MakeUpConfig
import com.talvetra.doki.effects.MakeupProcessor
import com.talvetra.doki.makeup2.MakeupInputFilter
import com.talvetra.doki.render.effect.extra.ExtraEffectFilter
import com.talvetra.doki.effect.skin.SkinParamFilter
import com.talvetra.doki.filter.basic.FaceDataConsumer
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.filter.basic.LutConsumer
import com.talvetra.doki.filter.basic.SkinParamTarget
import com.talvetra.doki.filter.beauty.BigEyeFilter
import com.talvetra.doki.filter.beauty.skin.SmoothFilter
import com.talvetra.doki.filter.beauty.skin.WhitenFilter
import com.talvetra.doki.filter.warp.DokiFaceWarpFilter
import com.talvetra.doki.makeup.MakeupFilter2
import com.talvetra.doki.media.FaceParamManager
import com.talvetra.doki.media.entity.BeautyFaceID
import project.android.imageprocessing.filter.b
import project.android.imageprocessing.filter.i_2
import project.android.imageprocessing.j.a
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds filter chain by filter processors
 */
class DokiFilter constructor(builder: FilterBuilder) : i_2(), CvInfoReceiver {
    private val flags = builder.flags

    /**
     * This and the next three properties come from the builder with !!, so construction throws
     * NullPointerException if any processor is null; only this class can reassign them.
     */
    var beautyConfig: BeautyEffect = builder.skinProcessor!!
        private set

    var makeupConfig: MakeupProcessor = builder.makeupProcessor!!
        private set

    var filterConfigHelper2: LutProvider =
        builder.lutProvider!!
        private set

    var filterParam: MakeUpConfig = builder.stickerProcessor!!
        private set

    /**
     * Created on first use: the first setMMCVInfo call, or destroy, whose reset call instantiates
     * it.
     */
    private val filterConfigHelper by lazy { FaceParamManager() }
    private val groupFilters = CopyOnWriteArrayList<b>()
    private val destroyingFilters = CopyOnWriteArrayList<b>()

    init {
        buildFilterChain(builder)
    }

    /**
     * Filter order is fixed here, not by bit value: for flags 0x0D (bits 1, 4, 8) the chain is
     * SmoothFilter, WhitenFilter, MakeupFilter2; flags 0x02 alone yields DokiFaceWarpFilter then
     * BigEyeFilter.
     */
    private fun buildFilterChain(builder: FilterBuilder) {
        val filters = ArrayList<b>()
        if (builder.flags and 2 != 0) {
            filters.add(DokiFaceWarpFilter())
            filters.add(BigEyeFilter())
        }
        if (builder.flags and 4 != 0) {
            filters.add(SmoothFilter())
        }

        if (builder.flags and 8 != 0) {
            filters.add(WhitenFilter())
        }

        if (builder.flags and 1 != 0) {
            filters.add(MakeupFilter2())
        }


        if (builder.flags and 0x10 != 0) {
            filters.add(SkinParamFilter())
        }

        if (builder.flags and 0x20 != 0) {
            filters.add(ExtraEffectFilter())
        }



        // Keeps the chain non-empty: flags 0, or flags using only bits above 0x20, still get a
        // single MakeupInputFilter.
        if (filters.isEmpty()) {
            filters.add(MakeupInputFilter())
        }
        constructGroupFilter(filters)
    }

    /**
     * Each filter targets the next and the last targets this object; the first and last go to
     * registerInitialFilter and registerTerminalFilter, while every filter between them goes to
     * registerFilter.
     */
    private fun constructGroupFilter(inputFilters: List<b>) {
        val count = inputFilters.size
        if (count > 0) {
            val firstFilter = inputFilters[0]
            val lastFilter = inputFilters[count - 1]
            registerInitialFilter(firstFilter)
            var lastChainFilter: a? = null
            for (i in 0 until count) {
                val filter = inputFilters[i]
                // Clearing first drops older targets, leaving each filter with only its successor
                // or, for the last, this object.
                filter.clearTarget()
                lastChainFilter?.addTarget(filter)
                // Matches only middle indices: for 4 filters, indices 1 and 2; for 1 or 2 filters
                // the range is empty, so nothing goes through registerFilter.
                if (i in 1 until count - 1) {
                    registerFilter(filter)
                }
                lastChainFilter = filter
            }
            lastFilter.addTarget(this)
            registerTerminalFilter(lastFilter)
            groupFilters.addAll(inputFilters)
        }
    }

    private fun destructGroupFilter() {
        val count: Int = groupFilters.size
        if (count > 0) {
            val firstFilter = groupFilters[0]
            val lastFilter = groupFilters[count - 1]
            for (i in count - 1 downTo 0) {
                val filter = groupFilters[i]
                filter.clearTarget()
                removeFilter(filter)
            }
            lastFilter.clearTarget()
            removeInitialFilter(firstFilter)
            removeTerminalFilter(lastFilter)
            destroyingFilters.addAll(groupFilters)
            groupFilters.clear()
        }
    }

    private fun doDestroyFilters() {
        // Destroys every pending filter, then empties the list.
        destroyingFilters.forEach { filter -> filter.destroy() }
        destroyingFilters.clear()
    }

    /**
     * The superclass is destroyed first, then pending filters, then the chain list is emptied and
     * the manager reset.
     */
    @Synchronized
    override fun destroy() {
        super.destroy()
        if (destroyingFilters.size > 0) {
            doDestroyFilters()
        }
        groupFilters.clear()
        filterConfigHelper.reset()
    }

    /**
     * Pending filters are destroyed only after the superclass handles the texture.
     */
    override fun newTextureReady(texture: Int, source: a, newData: Boolean) {
        super.newTextureReady(texture, source, newData);
        if (destroyingFilters.size > 0) {
            doDestroyFilters()
        }

    }

    /**
     * apply beauty, makeup, sticker, face landmark
     */
    override fun setMMCVInfo(mmcvInfo: MMCVInfo) {
        filterConfigHelper.update(mmcvInfo, beautyConfig, filterParam)
        filterConfigHelper.getFaceParameters().let { faceParameters ->
            val count = groupFilters.size
            for (i in 0 until count) {
                val filter = groupFilters[i]
                // Checks are independent, so a filter implementing several interfaces receives
                // every matching call in this order; IntensityAdjustable filters get the
                // SKIN_COLOR intensity from beautyConfig.
                if (filter is CvInfoReceiver) {
                    filter.setMMCVInfo(mmcvInfo)
                }
                if (filter is FaceDataConsumer) {
                    filter.setFaceParameters(faceParameters)
                }
                if (filter is SkinParamTarget) {
                    filter.applyParams(makeupConfig)
                }
                if (filter is LutConsumer) {
                    filter.setLutProvider(filterConfigHelper2)
                }
                if (filter is IntensityAdjustable) {
                    filter.setIntensity(beautyConfig.getIntensity(BeautyFaceID.SKIN_COLOR))
                }
            }
        }
    }
}
