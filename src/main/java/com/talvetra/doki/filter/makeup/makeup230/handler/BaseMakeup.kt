/*
 * Base for face makeup filters that turn a MakeupLayer into drawing programs: setMakeupLayer
 * rebuilds the program list from the layer's resource names, and for each name asks the subclass's
 * createProgram for a program by blend type; currentIntensity reads back the first program's
 * programType.
 */
package com.talvetra.doki.filter.makeup.makeup230.handler

import com.talvetra.doki.filter.basic.BaseMakeupFilter
import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BaseMakeupProgram
import com.talvetra.doki.media.entity.MakeupLayer

/**
 * 基础类
 *
 */
abstract class BaseMakeup : BaseMakeupFilter() {
    override fun setMakeupLayer(
        group: MakeupLayer?,
    ) {
        // Old programs are cleared first, so a null or incomplete layer leaves the filter with no
        // programs.
        clearPrograms()
        group ?: return
        val metaData = group.metaData ?: return
        val resourceNames = metaData.resourceNames ?: return
        for (name in resourceNames) {
            // blendMode wins over the first entry of blendModes, and both come from the same
            // metaData, so every name in the loop gets the same type.
            val mBlendType = metaData.parameters!!.blendMode ?: group.metaData!!.parameters!!.blendModes!![0]
            val program = createProgram(mBlendType)
            program.setLandmarkType(metaData.parameters!!.landmarksType ?: "")
            program.setMaskPath(group.path + name)
            addProgram(program)
        }
    }

    abstract fun getMakeupType(): SimpleMakeupType

    fun currentIntensity(): Int {
        return if (getPrograms().isEmpty()) {
            BaseMakeupProgram.defaultProgramType()
        } else (getPrograms()[0] as BaseMakeupProgram).programType
    }

    protected abstract fun createProgram(type: String): BaseMakeupProgram
}
