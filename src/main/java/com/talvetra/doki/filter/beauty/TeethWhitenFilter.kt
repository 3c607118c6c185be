/*
 * Whitens teeth after the base draw. drawSub draws the parent content first, then
 * applyTeethWhitening checks each face's landmarks. For each face whose mouth opening passes two
 * size tests, it renders a LUT program over texture_in at that face's whiten level.
 */
package com.talvetra.doki.filter.beauty

import android.graphics.PointF
import com.talvetra.doki.filter.basic.FaceDataConsumer
import com.talvetra.doki.filter.beauty.program.FaceLutFilter
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.utils.PointUtils
import project.android.imageprocessing.filter.b

class TeethWhitenFilter : b(), FaceDataConsumer {

    private var faceParameters: Collection<FaceParameter>? = null
    private val teethWhitenProgram = FaceLutFilter()

    private fun applyTeethWhitening() {
        // A null or empty collection does nothing, and a face without landmarks is skipped rather
        // than ending the loop.
        faceParameters?.takeIf { it.isNotEmpty() }?.forEach {
            val cvInfo = it.landMark104
            if (cvInfo.isNullOrEmpty()) return@forEach
            val leftUp = PointF(cvInfo[80 - 1], cvInfo[184 - 1])
            val leftDown = PointF(cvInfo[86 - 1], cvInfo[190 - 1])
            val rightUp = PointF(cvInfo[91 - 1], cvInfo[195 - 1])
            val rightDown = PointF(cvInfo[95 - 1], cvInfo[199 - 1])

            val windowWidth = PointUtils.distance(leftUp, leftDown)
            val windowHeight = PointUtils.distance(rightUp, rightDown)
            // only whiten when the mouth is open wide enough
            if (windowHeight > windowWidth / 6.0) {
                // Both tests must pass: with windowWidth 60, windowHeight must exceed 10; with
                // windowWidth 90, it must exceed 15.
                if (windowHeight > 10) {
                    teethWhitenProgram.setInputTexture(texture_in)
                    teethWhitenProgram.setFaceParameter(it)
                    teethWhitenProgram.setWhitenLevel(it.xCameraWarpLevelParams.teeth_whiten)
                    teethWhitenProgram.render()
                }
            }
        }
    }

    fun setShaderSources(lookupTablePath: String, maskPath: String) {
        teethWhitenProgram.setLutPaths(lookupTablePath, maskPath)
    }

    override fun destroy() {
        super.destroy()
        // Releases the whitening program along with the parent's resources.
        teethWhitenProgram.destroy()
    }

    override fun drawSub() {
        super.drawSub()
        applyTeethWhitening()
    }

    override fun setFaceParameters(faceParameters: Collection<FaceParameter>) {
        this.faceParameters = faceParameters
    }
}
