/*
 * Runs a list of shader programs over one input texture, in list order. A shared lock guards the
 * list across add, remove, clear, drawing and the size updates in newTextureReady. Without the
 * overlay program, programs draw straight into the current target. With it, each program renders
 * into this filter's own framebuffer, and a QuadFilter then blends that texture onto the stage's
 * output framebuffer.
 */
package com.talvetra.doki.filter.basic

import android.opengl.GLES20
import android.util.Log
import com.talvetra.doki.face.effect.QuadFilter

/**
 * 基础的渲染流水，包括render队列(filters)
 */
abstract class BasicProgramFilter : project.android.imageprocessing.h.b {
    var programs: MutableList<BasicFilter> = mutableListOf()

    private val lock = Object()

    val overlayProgram: QuadFilter by lazy { QuadFilter() }

    protected var frameBuffer: project.android.imageprocessing.c_2? = null

    val isUseOverlayProgram: Boolean

    constructor() : this(false)

    constructor(isUseOverlayProgram: Boolean) : super() {
        this.isUseOverlayProgram = isUseOverlayProgram
    }

    /**
     * to be implemented in inheritance classes
     *
     * @param filters
     */
    open fun onBeforeDraw(filters: List<BasicFilter>) {

    }

    /**
     * In overlay mode the program reads textOutID instead of texture_in; flagged programs also get
     * texture_in as outputCols.
     */
    open fun bindTextures(program: BaseFilter, index: Int) {
        program.outputRows = if (isUseOverlayProgram) textOutID else texture_in
        if (program.isFlagged) {
            program.outputCols = texture_in
        }
    }

    open fun shouldDraw(): Boolean {
        return true
    }

    override fun destroy() {
        super.destroy()

        clearPrograms()

        if (isUseOverlayProgram) {
            overlayProgram.destroy()
        }

        frameBuffer?.let {
            it.d()
            frameBuffer = null
        }
    }

    /**
     * Duplicates are ignored, so a program appears in the list at most once.
     */
    fun addProgram(program: BaseFilter) {
        Log.d("MMEdiaSDK", "[BasicProgramFilter addProgram] add program into list (${program.javaClass.name}")
        synchronized(lock) {
            if (!this.programs.contains(program)) {
                this.programs.add(program)
            }
        }
    }

    /**
     * destroy and clear all programs
     */
    fun clearPrograms() {
        Log.d("MMEdiaSDK", "[BasicProgramFilter clearProgram] clear all program")
        synchronized(lock) {
            programs.forEach { it.destroy() }
            programs.clear()
        }
    }

    /**
     * Only a program found in the list is destroyed; one not present is left untouched.
     */
    fun removeProgram(program: BaseFilter) {
        synchronized(lock) {
            if (programs.contains(program)) {
                programs.remove(program)
                program.destroy()
            }
        }
    }

    open fun copyProgramsInto(filterList: MutableList<BasicFilter>) {
        filterList.clear()
        filterList.addAll(programs)
    }

    /**
     * Draws every ready program in list order
     */
    override fun drawSub() {
        super.drawSub()

        if (!shouldDraw()) return

        // Without the overlay program, a missing framebuffer is created on first draw, but not
        // while either size is still 0.
        if (!isUseOverlayProgram && frameBuffer?.i() == null) {
            if (width == 0 || height == 0) return

            initFBO()
        }

        synchronized(lock) {
            onBeforeDraw(programs)

            // Programs draw in list order while holding the lock, so list changes from another
            // thread wait until drawing is done.
            programs.forEachIndexed { index, program ->
                if (program.isReadyToDraw()) {
                    drawNode(program, index)
                }
            }
        }
    }

    /**
     * Groups are flattened recursively and keep the parent's index; nodes that are neither
     * BaseFilter nor GroupFilter are skipped.
     */
    protected fun drawNode(node: BasicFilter, index: Int) {
        if (node is BaseFilter) {
            drawProgram(node, index)
        } else if (node is GroupFilter) {
            node.filters.forEach { n -> drawNode(n, index) }
        }
    }

    protected open fun drawProgram(program: BaseFilter, index: Int) {
        // Checked again because drawSub only checks a group's readiness, not each child's.
        if (!program.isReadyToDraw()) return

        if (isUseOverlayProgram) {
            // Clear and draw go into this filter's framebuffer, then its colour texture is
            // composited onto glFrameBuffer.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer!!.i()[0])
            program.clearFrame()
            bindTextures(program, index)
            program.draw()
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            // blend the result onto the output framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glFrameBuffer.i()[0])
            drawOverlayTexture(program, frameBuffer!!.k()[0])
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        } else {
            bindTextures(program, index)
            program.draw()
        }
    }

    fun drawOverlayTexture(program: BaseFilter, texture: Int) {
        GLES20.glViewport(0, 0, width, height)
        GLES20.glEnable(GLES20.GL_BLEND)
        // This blend gives src + dst·(1 − srcAlpha); a source alpha of 0.25 keeps 75% of the
        // destination.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        overlayProgram.setDrawMode(GLES20.GL_TRIANGLE_STRIP)
        overlayProgram.outputRows = texture
        overlayProgram.draw()
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    override fun initFBO() {
        super.initFBO()

        // The previous framebuffer is released before a new one at the current size replaces it.
        frameBuffer?.let {
            it.d()
        }
        frameBuffer = project.android.imageprocessing.c_2(width, height)
        frameBuffer!!.a(width, height)

        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        // An incomplete framebuffer status throws, so drawing never goes ahead into it.
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw RuntimeException(toString() + ": Failed to set up render buffer with status " + status + " and error " + GLES20.glGetError())
        }
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
    }

    override fun newTextureReady(textureId: Int, frame: project.android.imageprocessing.j.a?, newData: Boolean) {

        synchronized (lock) {
            programs?.forEach {
                // frame must be non-null here, or the !! throws. Sizes are pushed under the lock
                // so list changes from another thread cannot interleave.
                it.width = frame?.width!!
                it.height = frame.height
            }
            if (isUseOverlayProgram) {
                overlayProgram.width = frame?.width!!
                overlayProgram.height = frame.height
            }
        }
        super.newTextureReady(textureId, frame, newData)

    }
}
