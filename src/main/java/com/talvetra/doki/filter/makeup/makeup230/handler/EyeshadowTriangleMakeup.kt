/*
 * Eyeshadow filter reporting EYESHADOW; each resource in the layer gets an
 * EyesAreaDrawTriangleProgram on the mode230 triangulation, regardless of blend type.
 */
package com.talvetra.doki.filter.makeup.makeup230.handler

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BaseMakeupProgram
import com.talvetra.doki.filter.makeup.makeup230.program.test.EyesAreaDrawTriangleProgram
import com.talvetra.doki.media.FaceLandmarkHelper

/**
 * 三角形眼影
 * 美颜滤镜
 *
 */
class EyeshadowTriangleMakeup : BaseMakeup() {

    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.EYESHADOW
    }

    /**
     * Called once per resource name by BaseMakeup.setMakeupLayer, so each name yields its own
     * program instance.
     */
    override fun createProgram(type: String): BaseMakeupProgram {
        return  EyesAreaDrawTriangleProgram(FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
    }
}
