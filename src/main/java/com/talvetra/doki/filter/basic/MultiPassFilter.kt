package com.talvetra.doki.filter.basic

import android.opengl.GLES20
import project.android.imageprocessing.Framebuffer

/**
 * 需要用到FBO的filter
 */
abstract class MultiPassFilter : BasicProgramFilter() {
    private var currentPass = 0
    protected var fbo: Framebuffer? = null

    private fun setCurrentPass(currentPass: Int) {
        this.currentPass = currentPass
    }

    override fun destroy() {
        super.destroy()
        if (fbo != null) {
            fbo!!.destroy()
            fbo = null
        }
    }

    /**
     * This method is mainly needed if the filter requires a multi-pass rendering (using
     * framebuffer objects).
     */
    override fun drawFrame() {
        currentPass = 1
        // The framebuffer is created lazily on first draw, once width and height are known.
        if (fbo == null || fbo!!.framebufferIds == null) {
            // The framebuffer should be initialized earlier; a zero width or height
            // means the input size is not known yet.
            if (width == 0 || height == 0) {
                return
            }
            initFBO()
        }
        // Bound before the texture check, so an early return leaves this framebuffer bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo!!.framebufferIds[0])

        if (texture_in == 0) {
            // The texture size might not be initialized, return directly
            return
        }
        drawSub() // This draws the first pass

        // Unbind the frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        // Set the input texture of the next filter to the output texture of this filter
        texture_in = fbo!!.textureIds[0]
        currentPass = 2
        super.drawFrame()
    }

    protected fun getCurrentPass(): Int {
        return currentPass
    }

    /**
     * Initialize the FBO. Initialized and texture is set up for rendering. Bind framebuffer to
     * prepare for drawing on texture.
     */
    override fun initFBO() {
        super.initFBO()
        fbo?.run {
            destroy()
        }

        fbo = Framebuffer(width, height)
        // The texture is not owned by the framebuffer, so the framebuffer does not delete it when
        // destroyed.
        this.fbo!!.setOwnsTexture(false)
        this.fbo!!.setup(width, height)

        // Checks whichever framebuffer is bound after setup(); an incomplete one throws rather
        // than drawing into nothing.
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw RuntimeException(
                (this.toString() + ": Failed to set up render buffer with status " + status
                        + " and error " + GLES20.glGetError())
            )
        }
    }
}
