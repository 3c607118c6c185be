/*
 * Holds a list of makeup sub-programs and rebuilds it only when the set of layer ids in an
 * incoming face parameter changes. It then passes face parameters, CV info and intensity on to
 * each sub-program that accepts them. applyFaceParameter is the entry point: it compares layer ids
 * against layerIdCache, and on a change it clears the programs and builds new ones through
 * MakeupStore. Lips layers are wired to faceFilter and dual-pass layers to sourceFilter, so both
 * must be set before applyFaceParameter for new layers to get them.
 */
package com.talvetra.doki.makeup

import android.util.Log
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.AbsBasicProgram
import com.talvetra.doki.filter.basic.BaseMakeupFilter
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.media.MakeupStore
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeupLayer

class FaceMakeupProgramFilter : BasicProgramFilter(true), CvInfoReceiver, FaceAware, IntensityAdjustable {

    var faceParameter: FaceParameter? = null
    var faceFilter : FaceMaskFilter ?= null
    var cvInfo : CvInfoFilter ?= null
    var isParamsChanged : Boolean = false
    var layerIdCache : MutableList<String> = mutableListOf()
    /** 输入源 */
    var sourceFilter: project.android.imageprocessing.j.a? = null

    /**
     * Refills the cache from the ids of the current BaseMakeupFilter programs, so it mirrors what
     * is built rather than what the parameter asked for.
     */
    private fun updateLayerIdCache(param: FaceParameter) {
        layerIdCache.clear()
        programs.forEach {
            if (it is BaseMakeupFilter) layerIdCache.add(it.getLayerId()!!)
        }
    }

    /**
     * Order does not matter: cache [a, b] with incoming [b, a] gives false, and incoming [a, c]
     * gives true through the id check.
     */
    private fun isMakeupLayerChanged(param: FaceParameter) : Boolean {
        Log.d("MMEdiaSDK", "[CXFaceMakeupProgramFilter isChangeMakeupLayer] makeuplayerlist size is ${param.makeUp.layersList.size} cacheSize ${layerIdCache.size}")

        val deLayerList = mutableListOf<MakeupLayer>()
        if (param.makeUp.layersList.size + deLayerList.size != layerIdCache.size) return true

        return param.makeUp.layersList.any { it.id !in layerIdCache }
                || deLayerList.any { it.id !in layerIdCache }
    }

    private fun setMakeupParams(param: FaceParameter) {
        // With an unchanged layer set the existing programs stay, and only per-layer parameters
        // and intensity are pushed below.
        if (!isMakeupLayerChanged(param)) return
        Log.d("MMEdiaSDK", "[CXFaceMakeupProgramFilter setMakeupParams] face parameter changed , so should clear all info !!!!! program size is ")
        clearPrograms()

        // If the store returns null, programs is not reassigned, and the cache is refilled from
        // whatever programs holds after clearing.
        val programs = MakeupStore.makeLayersFromParameter(param)

        if (programs != null) {
            for (p in programs) {
                // If faceFilter or sourceFilter is null at this point, the matching layer is left
                // unwired until the layer set changes again.
                if (p is LipsMakeupFilter) {
                    faceFilter?.let {
                        (p as LipsMakeupFilter).setSourceFilter(faceFilter!!)
                    }
                }
                if (p is DualPassMakeupFilter) sourceFilter?.let { p.setInputTexture(it) }
            }
        }


        if (programs != null) this.programs = programs as MutableList<AbsBasicProgram>
        updateLayerIdCache(param)
    }

    override fun destroy() {
        super.destroy()
        layerIdCache.clear()
        faceParameter = null
        Log.d("MMEdiaSDK", "[CXFaceMakeupProgramFilter destroy] destroy ")
    }

    override fun newTextureReady(texture: Int, source: project.android.imageprocessing.j.a?, updateInputFrame: Boolean) {
        super.newTextureReady(texture, source, updateInputFrame)
    }

    override fun applyFaceParameter(parameter: FaceParameter) {
        faceParameter = parameter
        setMakeupParams(parameter)

        // A failed or empty build leaves nothing to update, so intensity is not applied either.
        if (programs == null) return
        programs!!.forEach {
            if (it is FaceAware) {
                it.applyFaceParameter(parameter)
            }
        }
        // Passes the overall makeup strength, which applyIntensity combines with each layer's own
        // strength.
        applyIntensity(parameter.makeUp.value)
    }

    /**
     * Does nothing when programs is null; sub-programs that are not CvInfoReceivers never see the
     * info.
     */
    override fun setMMCVInfo(MMCVInfo: MMCVInfo?) {
        programs?.forEach {
            if (it is CvInfoReceiver) {
                it.setMMCVInfo(MMCVInfo)
            }
        }
    }

    /**
     * Each makeup layer gets its own strength times the overall one, for example 0.8 × 0.5 = 0.4.
     * Other adjustable programs get the overall value unchanged.
     */
    override fun applyIntensity(intensity: Float) {
        programs?.forEach {
            if (it is IntensityAdjustable) {
                it.applyIntensity((if(it is BaseMakeupFilter) it.getLayerIntensity() else 1.0F) * intensity)
            }
        }
    }
}
