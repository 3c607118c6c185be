/*
 * Teeth filter that reports TEETH and, for each resource in the layer, builds a TeethProgram on
 * the mode230 face triangulation regardless of blend type.
 */
package com.talvetra.doki.filter.makeup.makeup230.handler

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BaseMakeupProgram
import com.talvetra.doki.filter.makeup.makeup230.program.TeethProgram
import com.talvetra.doki.media.FaceLandmarkHelper

class TeethMakeup : BaseMakeup() {
    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.TEETH
    }

    override fun createProgram(type: String): BaseMakeupProgram {
        return TeethProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
    }
}
