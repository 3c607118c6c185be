/*
 * Draws a teeth effect per face after the base filter's own draw, using a TeethProgram built from
 * the mode230 triangulation indexes. Face parameters arrive through setFaceParameters, and CV info
 * and intensity are forwarded straight to the program.
 */
package com.talvetra.doki.filter.makeup.makeup230

import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.FaceDataConsumer
import com.talvetra.doki.filter.makeup.makeup230.program.TeethProgram
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter

class TeethFilter :project.android.imageprocessing.h.b(),FaceDataConsumer,CvInfoReceiver {

    private val teethProgram: TeethProgram
    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
        teethProgram.setMMCVInfo(cvInfo)
    }
    private var faceParameters: Collection<FaceParameter>? = null
    init {
        // Construction throws if the triangulation or its indexes are missing.
        val triangulationEntity = FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode230)!!
        val triangulation =triangulationEntity.indexes!!
        teethProgram = TeethProgram(triangulation)
    }

    private fun applyFaceParameters() {
        faceParameters?.let {
            if (it.isNotEmpty()) {
                for (item in faceParameters!!) {
                    // Every face pass is handed texture_in, not the previous pass's result.
                    teethProgram.setOutputRows(texture_in)
                    teethProgram.setFaceParameter(item)
                    teethProgram.draw()
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        teethProgram.destroy()
    }
    override fun drawSub() {
        super.drawSub()
        // The base draw runs first, then one teeth pass per face.
        applyFaceParameters()
    }
    override fun setFaceParameters(params: Collection<FaceParameter>) {
        // A null or empty collection skips all teeth passes.
        faceParameters = params
    }

    fun setIntensity(intensity: Float) {
        teethProgram.setIntensity(intensity)
    }
}
