/*
 * Lip filter with its own layer loading: one resource becomes a single program chosen by blend
 * type, and two resources become one mouth-blend program fed both texture paths. An intensity
 * value is stored and passed to the first program as its lips type.
 */
package com.talvetra.doki.filter.makeup.makeup230.handler

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BaseMakeupProgram
import com.talvetra.doki.filter.makeup.makeup230.program.LipStickMaskProgram
import com.talvetra.doki.filter.makeup.makeup230.program.LipStickMouthBlendProgram
import com.talvetra.doki.filter.makeup.makeup230.program.LipStickProgram
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.MakeupLayer
import com.talvetra.doki.media.entity.MetaDataConstants

class LipMakeup : BaseMakeup() {
    private var mIntensity = 0
    private var blendMode: String? = null
    override fun createProgram(type: String): BaseMakeupProgram {
        // Records the last blend type. A TYPE_BLEND layer gets the mask program, and any other
        // type gets the plain lipstick program.
        blendMode = type
        return if (type == MetaDataConstants.TYPE_BLEND) {
            LipStickMaskProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
        } else {
            LipStickProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
        }
    }

    override fun setMakeupLayer(
        group: MakeupLayer?,
    ) {
        clearPrograms()
        group ?: return
        val metaData = group.metaData ?: return
        val resourceNames = metaData.resourceNames ?: return
        // Any count other than one or two, such as zero or three, leaves the program list empty
        // after clearPrograms.
        if (resourceNames.size == 1) {
            for (name in resourceNames) {
                val mBlendType = metaData.parameters!!.blendMode ?: group.metaData!!.parameters!!.blendModes!![0]
                val program = createProgram(mBlendType)
                program.setLandmarkType(metaData.parameters!!.landmarksType ?: "")
                program.setMaskPath(group.path + name)
                addProgram(program)
            }
        } else {
            // Two resources: mouth textures blended together
            if (resourceNames.size == 2) {
                // The blend type is not consulted here; both textures go to a single program, in
                // resource order.
                val program = LipStickMouthBlendProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
                program.setLandmarkType(metaData.parameters!!.landmarksType ?: "")
                val paths = ArrayList<String>()
                paths.add(group.path + resourceNames[0])
                paths.add(group.path + resourceNames[1])
                program.setMouthTexturePaths(paths)
                addProgram(program)
            }
        }
    }

    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.LIP
    }

    fun getIntensity(): Int {
        return mIntensity
    }

    /**
     * The value is kept even when there are no programs, so getIntensity still returns it. It only
     * reaches a program that exists at call time; programs built by a later setMakeupLayer do not
     * receive it here.
     */
    fun setIntensity(intensity: Int) {
        mIntensity = intensity
        if (getPrograms().isEmpty()) {
            return
        }
        (getPrograms()[0] as LipStickProgram).setLipsType(intensity)
    }
}
