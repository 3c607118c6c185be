/*
 * Pupil filter that reports PUPIL and, for every resource in the layer, builds a PupilProgram on
 * the mode230 triangulation, ignoring the blend type passed in.
 */
package com.talvetra.doki.filter.makeup.makeup230.handler

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BaseMakeupProgram
import com.talvetra.doki.filter.makeup.makeup230.program.PupilProgram
import com.talvetra.doki.media.FaceLandmarkHelper

class PupilMakeup : BaseMakeup() {
    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.PUPIL
    }

    override fun createProgram(type: String): BaseMakeupProgram {
        return PupilProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
    }
}
