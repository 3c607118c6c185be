/*
 * Eyeshadow filter that reports EYESHADOW and builds an EyesAreaDrawTexTriangleProgram from the
 * mode230 triangulation for every resource, whatever the blend type.
 */
package com.talvetra.doki.filter.makeup.makeup230.handler

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BaseMakeupProgram
import com.talvetra.doki.filter.makeup.makeup230.program.test.EyesAreaDrawTexTriangleProgram
import com.talvetra.doki.media.FaceLandmarkHelper

/**
 * tex三角形，眼影
 * 美颜滤镜之一
 *
 */
class EyeshadowTexTriangleMakeup : BaseMakeup() {

    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.EYESHADOW
    }

    /**
     * The mode230 triangulation and its indexes must be present, otherwise the !! throws while the
     * layer is being set.
     */
    override fun createProgram(type: String): BaseMakeupProgram {
        return EyesAreaDrawTexTriangleProgram(FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
    }
}
