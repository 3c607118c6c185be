package com.talvetra.doki.filter.basic

import android.opengl.GLES20
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.media.utils.GlUtils
import java.nio.ShortBuffer

/**
 * Draws indexed triangles, and only while the face info reports at least one face.
 */
abstract class IndexedFilter(indices: ShortArray, textureCount: Int, coordSetCount: Int)
    : BaseFilter(textureCount, coordSetCount), CvInfoReceiver {
    protected var indexBuffer: ShortBuffer? = null
    protected var mmcvInfo: MMCVInfo? = null
    protected var indices:ShortArray=indices
        set(indices) {
            field= indices
        }

    override fun uploadCoordBuffers() {
        super.uploadCoordBuffers()
        // Indices are re-uploaded every frame, so reassigning indices takes effect on the next
        // draw.
        indexBuffer = GlUtils.updateShortBuffer(indexBuffer, indices)
    }

    override fun renderPass() {
        if (!isReadyToDraw) {
            return
        }

        // Nothing is drawn without face info or without any face
        if (mmcvInfo == null || mmcvInfo!!.faceCount == 0) {
            return
        }
        GLES20.glUseProgram(programId)

        beforeDraw()

        // Apply the parameters
        prepareDraw()

        // indices.size is the element count, and each index must address a vertex within
        // vertexCount.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.size, GLES20.GL_UNSIGNED_SHORT, indexBuffer)

        disableAttributes()
    }

    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        this.mmcvInfo = mmcvInfo
    }
}
