/*
 * Runs a chain of programs ping-pong style, alternating the render target between the frame
 * buffer's texture and the input texture, and gives each program the previous result through
 * outputTextureId. When a program is a PupilProgram, its own output texture is drawn over the
 * current target with drawOverlayTexture after it draws. newTextureReady resets the chain to the
 * incoming texture, and getTextOutID reports the last target.
 */
package com.talvetra.doki.filter.makeup.makeup230

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.filter.makeup.makeup230.program.PupilProgram

open class PupilFilter(isOverlay: Boolean) : BasicProgramFilter(isOverlay) {
    private var outputTextureId = 0

    override fun drawProgram(program: BaseFilter, index: Int) {
        if (!program.isReadyToDraw) {
            return
        }
        // 偶数序号渲染到帧缓冲纹理，奇数序号渲染回输入纹理，交替使用
        if (index % 2 == 0) {
            frameBuffer!!.i()[0].let {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, it)
            }

            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, glFrameBuffer!!.k()[0], 0)
            // The program reads whatever the previous index wrote.
            program.setOutputRows(outputTextureId)
            program.draw()


            // A PupilProgram renders into its own texture, which is then laid over the target so
            // the next index still reads the target texture.
            if (program is PupilProgram) {
                outputTextureId = program.outputTextureId

                frameBuffer!!.i()[0].let {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, it)
                }
                drawOverlayTexture(program, outputTextureId)
                // Index 0 writes the buffer texture; index 1 reads it and writes texture_in, and
                // index 2 reads texture_in again.
                outputTextureId = glFrameBuffer!!.k()[0]

            } else {
                outputTextureId = glFrameBuffer!!.k()[0]
            }

        } else {

            frameBuffer!!.i()[0].let {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, it)
            }

            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture_in, 0)
            program.setOutputRows(outputTextureId)
            program.draw()

            if (program is PupilProgram) {
                outputTextureId = program.outputTextureId
                frameBuffer!!.i()[0].let {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, it)
                }
                drawOverlayTexture(program, outputTextureId)
                outputTextureId = texture_in
            } else {
                // After an odd index the result is in texture_in.
                outputTextureId = texture_in
            }
        }

    }

    override fun getTextOutID(): Int {
        return outputTextureId
    }


    override fun newTextureReady(texture: Int, source: project.android.imageprocessing.j.a?, newData: Boolean) {
        super.newTextureReady(texture, source, newData)
        // Every new frame starts the chain from the delivered texture.
        outputTextureId = texture
    }
}
