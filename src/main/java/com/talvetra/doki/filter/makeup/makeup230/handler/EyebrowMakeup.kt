/*
 * Eyebrow filter: every resource in the layer becomes an EyeBrowProgram built on the mode230
 * triangulation, and it always reports EYEBROW.
 */
package com.talvetra.doki.filter.makeup.makeup230.handler

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BaseMakeupProgram
import com.talvetra.doki.filter.makeup.makeup230.program.EyeBrowProgram
import com.talvetra.doki.media.FaceLandmarkHelper

/**
 * 眉毛
 * 美颜滤镜
 *
 */
class EyebrowMakeup : BaseMakeup() {

    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.EYEBROW
    }

    /**
     * The type argument is unused, so all blend modes draw the same way.
     */
    override fun createProgram(type: String): BaseMakeupProgram {
        return EyeBrowProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
    }
}
