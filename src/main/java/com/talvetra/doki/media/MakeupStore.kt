/*
 * Turns the layers of a makeup description into lists of configured render filters, picking a
 * filter class by each layer's metadata type. makeLayersFromMakeUp builds handler objects and
 * sorts them by currentIntensity, while makeLayersFromParameter builds a different set of filter
 * classes from a FaceParameter and keeps layer order. Both configure every filter the same way and
 * return an empty list, never null, when there are no layers.
 */
package com.talvetra.doki.media

import com.talvetra.doki.filter.basic.BaseMakeupFilter
import com.talvetra.doki.filter.basic.BasicFilter
import com.talvetra.doki.filter.makeup.makeup230.handler.BaseMakeup
import com.talvetra.doki.filter.makeup.makeup230.handler.BlushBlendMakeup
import com.talvetra.doki.filter.makeup.makeup230.handler.EyebrowMakeup
import com.talvetra.doki.filter.makeup.makeup230.handler.EyeshadowAreaMakeup
import com.talvetra.doki.filter.makeup.makeup230.handler.LipMakeup
import com.talvetra.doki.filter.makeup.makeup230.handler.PupilMakeup
import com.talvetra.doki.filter.makeup.makeup230.handler.TeethMakeup
import com.talvetra.doki.makeup.DualPassMakeupFilter
import com.talvetra.doki.makeup.FaceBlendLayerFilter
import com.talvetra.doki.makeup.LipsMakeupFilter
import com.talvetra.doki.makeup.MakeupLayerFilter
import com.talvetra.doki.makeup.StickerMakeupFilter
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeUp
import com.talvetra.doki.media.entity.MakeupLayer
import com.talvetra.doki.media.entity.MetaDataConstants

object MakeupStore {
    private val makeupSorted by lazy {
        ProgramOrderComparator()
    }

    /**
     * Sets the layer id, applies the layer, then copies its maxValue, and returns the same
     * instance so it can be added in one expression.
     */
    private fun applyLayer(program: BaseMakeupFilter, layer: MakeupLayer): BaseMakeupFilter {
        program.layerId = layer.id
        program.applyMakeupLayer(layer)
        program.maxValue = layer.maxValue
        return program
    }

    /**
     * Orders two BaseMakeup instances by ascending currentIntensity; any pair where either is not
     * one compares as equal, so a stable sort keeps their relative order.
     */
    class ProgramOrderComparator : Comparator<BasicFilter> {
        override fun compare(first: BasicFilter, second: BasicFilter): Int {
            if (first is BaseMakeup && second is BaseMakeup) {
                return first.currentIntensity - second.currentIntensity
            }
            return 0
        }
    }

    fun makeLayersFromMakeUp(makeUp: MakeUp): List<BasicFilter>? {
        val groupPrograms = mutableListOf<BasicFilter>()
        if (makeUp.layersList.isEmpty()) {
            return groupPrograms
        }
        makeUp.layersList.forEach { layer ->
            val mateDataType = layer.metaData?.type
            // Layers with null metaData or a type not listed here add nothing; TYPE_PUPIL and
            // TYPE_FACE_HIGH_LIGHT_SHADOW are handled only by makeLayersFromParameter.
            when (mateDataType) {
                MetaDataConstants.TYPE_BLEND -> groupPrograms.add(applyLayer(BlushBlendMakeup(), layer))
                MetaDataConstants.TYPE_LIP_STICK -> groupPrograms.add(applyLayer(LipMakeup(), layer))
                MetaDataConstants.TYPE_EYES_AREA_BLEND -> groupPrograms.add(
                    applyLayer(
                        EyeshadowAreaMakeup(),
                        layer
                    )
                )
                MetaDataConstants.TYPE_PUPIL_BLEND -> groupPrograms.add(applyLayer(PupilMakeup(), layer))
                MetaDataConstants.TYPE_EYEBROW_BLEND -> groupPrograms.add(applyLayer(EyebrowMakeup(), layer))
                MetaDataConstants.TYPE_TEETH -> groupPrograms.add(applyLayer(TeethMakeup(), layer))
            }
        }
        // Sorts ascending by currentIntensity as set after applyLayer, e.g. intensities 3, 1, 2
        // become 1, 2, 3; the comparator casts to BaseMakeup, so every handler added above must be
        // one or this throws ClassCastException.
        groupPrograms.sortWith(LayerOrderComparator())
        return groupPrograms
    }

    fun makeLayersFromParameter(facePars: FaceParameter): List<BasicFilter>? {
        val filters = mutableListOf<BasicFilter>()
        val makeup = facePars.makeUp
        // isNullOrEmpty also covers a null makeUp, since the safe call yields null; either way an
        // empty list comes back.
        if (makeup?.layersList.isNullOrEmpty()) {
            return filters
        }
        makeup?.layersList?.forEach { layer ->
            val mateDataType = layer.metaData?.type
            // Unlike the other method, this one has no branch for eyebrow or teeth layers, and its
            // results are left in layersList order without sorting.
            when (mateDataType) {
                MetaDataConstants.TYPE_BLEND -> {
                    // Same filter class as TYPE_FACE_HIGH_LIGHT_SHADOW below; each branch sets
                    // layerId, applies the layer, then maxValue, matching applyLayer's order.
                    val makeupFilter = FaceBlendLayerFilter()
                    makeupFilter.layerId = layer.id
                    makeupFilter.applyMakeupLayer(layer)
                    makeupFilter.maxValue = layer.maxValue
                    filters.add(makeupFilter)
                }

                MetaDataConstants.TYPE_LIP_STICK -> {
                    val makeupFilter = LipsMakeupFilter()
                    makeupFilter.layerId = layer.id
                    makeupFilter.applyMakeupLayer(layer)
                    makeupFilter.maxValue = layer.maxValue
                    filters.add(makeupFilter)
                }

                MetaDataConstants.TYPE_EYES_AREA_BLEND -> {
                    val makeupFilter = MakeupLayerFilter()
                    makeupFilter.layerId = layer.id
                    makeupFilter.applyMakeupLayer(layer)
                    makeupFilter.maxValue = layer.maxValue
                    filters.add(makeupFilter)
                }

                // TYPE_PUPIL and TYPE_PUPIL_BLEND map to different filters here:
                // DualPassMakeupFilter and StickerMakeupFilter.
                MetaDataConstants.TYPE_PUPIL -> {
                    val makeupFilter = DualPassMakeupFilter()
                    makeupFilter.layerId = layer.id
                    makeupFilter.applyMakeupLayer(layer)
                    makeupFilter.maxValue = layer.maxValue
                    filters.add(makeupFilter)
                }

                MetaDataConstants.TYPE_FACE_HIGH_LIGHT_SHADOW -> {
                    val makeupFilter = FaceBlendLayerFilter()
                    makeupFilter.layerId = layer.id
                    makeupFilter.applyMakeupLayer(layer)
                    makeupFilter.maxValue = layer.maxValue
                    filters.add(makeupFilter)
                }

                MetaDataConstants.TYPE_PUPIL_BLEND -> {
                    val makeupFilter = StickerMakeupFilter()
                    makeupFilter.layerId = layer.id
                    makeupFilter.applyMakeupLayer(layer)
                    makeupFilter.maxValue = layer.maxValue
                    filters.add(makeupFilter)
                }
            }
        }
        return filters
    }

    /**
     * Generic in T but casts both arguments to BaseMakeup, so any other element type throws
     * ClassCastException; compareValues gives ascending order and 0 on ties.
     */
    class LayerOrderComparator<T> : Comparator<T> {
        override fun compare(e1: T, e2: T): Int {
            val integer1: Int = (e1 as BaseMakeup).currentIntensity
            val integet2: Int = (e2 as BaseMakeup).currentIntensity
            return compareValues(integer1, integet2)
        }
    }
}
