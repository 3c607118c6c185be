/*
 * Blush filter that picks both its drawing program and the makeup type it reports from the layer's
 * blend type, using the mode230 face triangulation for every program.
 */
package com.talvetra.doki.filter.makeup.makeup230.handler

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BaseMakeupProgram
import com.talvetra.doki.filter.makeup.makeup230.program.BlushBlendProgram
import com.talvetra.doki.filter.makeup.makeup230.program.SoftLightBlushProgram
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.MetaDataConstants

/**
 *腮红的滤镜
 *
 *
 */
class BlushBlendMakeup : BaseMakeup() {
    /**
     * Set by each createProgram call, so getMakeupType reflects the last program built, and it is
     * null before any program is built.
     */
    private var blendType: String? = null

    override fun getMakeupType(): SimpleMakeupType {
        // AWEME gives BLUSH and SOFTLIGHT gives FACIAL; any other value, including null, falls
        // back to BLUSH.
        return if (blendType == MetaDataConstants.TYPE_BLEND_AWEME) {
            SimpleMakeupType.BLUSH
        } else if (blendType == MetaDataConstants.TYPE_BLEND_SOFTLIGHT) {
            SimpleMakeupType.FACIAL
        } else SimpleMakeupType.BLUSH
    }

    override fun createProgram(type: String): BaseMakeupProgram {
        blendType = type
        // SOFTLIGHT selects the soft-light program, while AWEME and any unknown type both get
        // BlushBlendProgram.
        if (type == MetaDataConstants.TYPE_BLEND_AWEME) {
            return BlushBlendProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
        } else if (type == MetaDataConstants.TYPE_BLEND_SOFTLIGHT) {
            return SoftLightBlushProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
        }
        return BlushBlendProgram(FaceLandmarkHelper.Companion.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!)
    }
}
