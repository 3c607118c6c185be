/*
 * Eyeshadow filter that reports EYESHADOW and, for each resource, chooses between an area program
 * and a screen-blend program by blend type, both built on the mode230 triangulation.
 */
package com.talvetra.doki.filter.makeup.makeup230.handler

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BaseMakeupProgram
import com.talvetra.doki.filter.makeup.makeup230.program.EyesAreaProgram
import com.talvetra.doki.filter.makeup.makeup230.program.ScreenBlendEyesProgram
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.MetaDataConstants

/**
 * 眼影
 * 美颜滤镜之一
 *
 */
class EyeshadowAreaMakeup : BaseMakeup() {

    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.EYESHADOW
    }

    override fun createProgram(type: String): BaseMakeupProgram {
        // Only AWEME yields EyesAreaProgram; every other type falls through to
        // ScreenBlendEyesProgram.
        if (type == MetaDataConstants.TYPE_BLEND_AWEME) {
            return EyesAreaProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
        } else {
            return ScreenBlendEyesProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
        }
    }
}
