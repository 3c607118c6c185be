/*
 * Base for filters that reshape the image by drawing a triangle mesh. Subclasses return source
 * (texture) and destination (vertex) point arrays from warpFace or warpImage, and drawSub renders
 * them. Each mesh is drawn into a private warp framebuffer and then copied into the filter's own
 * framebuffer as a full quad. In multi mode, every face after the first therefore reads the
 * previous result, and the warps stack. Face data arrives through addFaceParameter or
 * setFaceParameters and frame info through setMMCVInfo. hasFaces gates the whole path and faceMode
 * picks multi, single or no warping.
 */
package com.talvetra.doki.filter.warp

import android.opengl.GLES20
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.FaceDataConsumer
import com.talvetra.doki.media.entity.FaceParameter
import project.android.imageprocessing.Framebuffer
import project.android.imageprocessing.filter.Filter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

abstract class AbsFaceWarpFilter : Filter(), CvInfoReceiver,
    FaceDataConsumer, FaceAware {

    /**
     * Null until a face is added; setFaceParameters stores the caller's collection itself, so
     * later changes to it show up in drawSub.
     */
    protected var mFaceParameters: MutableCollection<FaceParameter>? = null

    /**
     * Last frame info from setMMCVInfo, handed to warpImage in single mode.
     */
    protected var mImageInfo: MMCVInfo? = null

    /**
     * Direct buffers kept across frames; they are reallocated only when a point array's byte size
     * changes.
     */
    var mVertexByteBuffer: ByteBuffer? = null

    var mTextureByteBuffer: ByteBuffer? = null

    var vertexBuffer: FloatBuffer? = null

    var textureCoordinateBuffer: FloatBuffer? = null

    /**
     * Intermediate target of drawWarp, whose texture copyToFrameBuffer then writes into
     * glFrameBuffer.
     */
    protected var mWarpFrameBuffer: Framebuffer? = null

    /**
     * srcPoints are used as texture coordinates and dstPoint as vertex positions, both as x,y
     * pairs; nothing is drawn if either is null.
     */
    private fun drawWarp(texture: Int, warp: WarpPoint) {
        if (warp.srcPoints == null
            || warp.dstPoint == null
        ) {
            return
        }
        // Created lazily on first use, and rebuilt if it exists without frame buffer ids, but only
        // once width and height are non-zero.
        if (mWarpFrameBuffer == null) {
            //如果初始化失败，那么后面的操作没有什么意义
            if (width == 0 || height == 0) {
                return
            }
            initFBO()
        }

        if (mWarpFrameBuffer != null
            && mWarpFrameBuffer!!.frameBufferIds() == null
        ) {
            //如果初始化失败，那么后面的操作没有什么意义
            if (width == 0 || height == 0) {
                return
            }
            initFBO()
        }
        GLES20.glBindFramebuffer(
            GLES20.GL_FRAMEBUFFER,
            mWarpFrameBuffer!!.frameBufferIds()[0]
        )
        GLES20.glViewport(0, 0, width, height)

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glClearColor(
            backgroundRed, backgroundGreen,
            backgroundBlue, backgroundAlpha
        )

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glUniform1i(textureHandle, 0)

        GLES20.glUseProgram(programHandle)

        val textureArray = warp.srcPoints!!
        val vertexArray = warp.dstPoint!!
        // Two floats per vertex: 12 floats give 6 vertices, which GL_TRIANGLES draws as 2
        // triangles.
        val triangleVertexCount = textureArray.size / 2
        //针对Vertex顶点坐标的处理
        if (mVertexByteBuffer == null
            || mVertexByteBuffer!!.capacity()
            != vertexArray.size * 4
        ) {
            mVertexByteBuffer =
                ByteBuffer.allocateDirect(vertexArray.size * 4)
            mVertexByteBuffer!!.order(ByteOrder.nativeOrder())
            vertexBuffer = mVertexByteBuffer!!.asFloatBuffer()
        }
        // Position is reset before put and again after it so GL reads from the first float.
        vertexBuffer!!.clear()
        vertexBuffer!!.position(0)
        vertexBuffer!!.put(vertexArray)
        vertexBuffer!!.position(0)
        // Stride 0 means the x,y pairs are tightly packed.
        GLES20.glVertexAttribPointer(
            positionHandle, 2, GLES20.GL_FLOAT, false, 0,
            vertexBuffer
        )
        GLES20.glEnableVertexAttribArray(positionHandle)

        //针对纹理坐标的处理
        if (mTextureByteBuffer == null
            || mTextureByteBuffer!!.capacity()
            != textureArray.size * 4
        ) {
            mTextureByteBuffer =
                ByteBuffer.allocateDirect(textureArray.size * 4)
            mTextureByteBuffer!!.order(ByteOrder.nativeOrder())
            textureCoordinateBuffer = mTextureByteBuffer!!.asFloatBuffer()
        }

        textureCoordinateBuffer!!.clear()
        textureCoordinateBuffer!!.position(0)
        textureCoordinateBuffer!!.put(textureArray)
        textureCoordinateBuffer!!.position(0)
        //设置纹理坐标
        GLES20.glVertexAttribPointer(
            texCoordHandle,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            textureCoordinateBuffer
        )
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        GLES20.glDrawArrays(
            GLES20.GL_TRIANGLES, 0,
            triangleVertexCount
        )
        disableDrawArray()
        // Rebinding framebuffer 0 leaves the default target bound for later drawing.
        GLES20.glBindFramebuffer(
            GLES20.GL_FRAMEBUFFER,
            0
        )
    }

    /**
     * Draws the given texture into the filter's frame buffer.
     */
    private fun copyToFrameBuffer(texture: Int) {
        // renderVertices and textureVertices[curRotation] each hold 4 x,y vertices (stride 8 bytes
        // = 2 floats), drawn as a triangle strip, so the current rotation applies to the copy.
        GLES20.glBindFramebuffer(
            GLES20.GL_FRAMEBUFFER,
            glFrameBuffer.frameBufferIds()[0]
        )
        GLES20.glViewport(0, 0, width, height)

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glClearColor(
            backgroundRed, backgroundGreen,
            backgroundBlue, backgroundAlpha
        )

        GLES20.glUseProgram(programHandle)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glUniform1i(textureHandle, 0)
        renderVertices.position(0)
        GLES20.glVertexAttribPointer(
            positionHandle, 2, GLES20.GL_FLOAT, false, 8,
            renderVertices
        )
        GLES20.glEnableVertexAttribArray(positionHandle)

        textureVertices[curRotation].position(0)
        GLES20.glVertexAttribPointer(
            texCoordHandle, 2, GLES20.GL_FLOAT, false, 8,
            textureVertices[curRotation]
        )
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        GLES20.glDrawArrays(
            GLES20.GL_TRIANGLE_STRIP, 0, 4
        )
        disableDrawArray()
        GLES20.glBindFramebuffer(
            GLES20.GL_FRAMEBUFFER,
            0
        )
    }

    override fun destroy() {
        super.destroy()
        // Also releases the warp buffer and nulls it, so the next drawWarp recreates it through
        // initFBO.
        if (mWarpFrameBuffer != null) {
            mWarpFrameBuffer!!.release()
            mWarpFrameBuffer = null
        }
    }

    override fun drawSub() {
        //不处理人脸数据，不走变形
        if (!hasFaces()) {
            super.drawSub()
            return
        }
        when (faceMode) {
            MODE_NONE -> super.drawSub()
            MODE_MULTI -> {
                // index counts faces actually drawn. The first reads texture_in and later ones
                // read glFrameBuffer, which holds the previous face's result. For 3 faces with the
                // second skipped, face 1 reads texture_in and face 3 reads glFrameBuffer.
                var index = 0
                for (p in mFaceParameters!!) {
                    val result = warpFace(p)
                    if (result?.srcPoints == null || result.dstPoint == null) {
                        continue
                    }

                    val texture = if (index == 0) {
                        texture_in
                    } else {
                        glFrameBuffer.textureIds()[0]
                    }
                    drawWarp(texture, result)
                    copyToFrameBuffer(mWarpFrameBuffer!!.textureIds()[0])
                    index++
                }
                // No face produced points, so nothing was written and the parent's draw fills the
                // output.
                if (index == 0) {
                    super.drawSub()
                }
            }
            MODE_SINGLE -> {
                // The base warpImage returns null, so without an override single mode always falls
                // back to the parent's draw.
                val warpPoint = warpImage(mImageInfo)
                if (warpPoint == null
                    || warpPoint.srcPoints == null
                    || warpPoint.dstPoint == null
                ) {
                    super.drawSub()
                    return
                }
                drawWarp(texture_in, warpPoint)
                copyToFrameBuffer(mWarpFrameBuffer!!.textureIds()[0])
            }
        }
    }

    override fun addFaceParameter(parameter: FaceParameter) {
        // An ArrayList is created on first add; duplicates are appended as they come.
        if (mFaceParameters == null) {
            mFaceParameters = ArrayList()
        }
        mFaceParameters!!.add(parameter)
    }

    override fun setFaceParameters(faceParameters: MutableCollection<FaceParameter>) {
        mFaceParameters = faceParameters
    }

    /**
     * Allocates glFrameBuffer through super, then a warp buffer of the same size, releasing any
     * older one. Checks the status of the framebuffer bound after allocate and throws
     * RuntimeException with the status and glGetError when it is incomplete.
     */
    override fun initFBO() {
        super.initFBO()
        if (mWarpFrameBuffer != null) {
            mWarpFrameBuffer!!.release()
        }
        mWarpFrameBuffer = Framebuffer(width, height)
        mWarpFrameBuffer!!.allocate(width, height)
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw RuntimeException(
                (this.toString()
                        + ": Failed to set up render buffer with status " + status
                        + " and error " + GLES20.glGetError())
            )
        }
    }

    override fun setMMCVInfo(info: MMCVInfo?) {
        mImageInfo = info
    }

    /**
     * A null result, or one with a null array, skips that face in multi mode.
     */
    abstract fun warpFace(parameter: FaceParameter): WarpPoint?

    open fun warpImage(info: MMCVInfo?): WarpPoint? {
        return null
    }

    abstract fun hasFaces(): Boolean

    /**
     * Expected to be modeNone, modeMulti or modeSingle; any other value makes drawSub draw
     * nothing.
     */
    abstract val faceMode: Int

    /**
     * Not read in this class; DokiFaceWarpFilter's hasFaces returns false while it is true.
     */
    var isFlag = false

    /**
     * A single instance reused by subclasses, so its arrays keep whatever was last written into
     * them.
     */
    var mResult = WarpPoint()

    companion object {

        // Public getters expose the mode values 0, 1 and 2 that subclasses return from faceMode.
        val modeSingle: Int
            get() = MODE_SINGLE

        val modeNone: Int
            get() = MODE_NONE

        val modeMulti: Int
            get() = MODE_MULTI

        private val MODE_NONE = 0

        private var MODE_MULTI = 1

        private var MODE_SINGLE = 2
    }
}
