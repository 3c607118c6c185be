/*
 * Base class for the makeup GL passes: it draws indexed geometry and holds a face parameter, a
 * mask texture named by a path, and an "intensity" uniform. setMaskPath only records the path and
 * flags a reload. prepareTextures then loads the mask texture, lets the subclass bind its inputs,
 * and registers outputRows as the first texture and the mask as the second when enabled3 is true.
 * draw builds the program once before each renderPass, and prepareDraw uploads intensity times
 * baseIntensity. A pass counts as ready only with a face parameter and a non-empty mask path.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import android.opengl.GLES20
import android.text.TextUtils
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IndexedFilter
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.filter.makeup.makeup230.utils.MaskAssetLoader
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MetaDataConstants
import project.android.imageprocessing.Framebuffer

abstract class BaseMakeupProgram(elementsArray: ShortArray, elementComponent: Int, coordsPerVertex: Int) :
    IndexedFilter(elementsArray, elementComponent, coordsPerVertex), FaceAware,
    IntensityAdjustable {

    /**
     * Uses 2 for both elementComponent and coordsPerVertex.
     */
    constructor(elementsArray: ShortArray) : this(elementsArray, 2, 2)

    var faceParameter: FaceParameter? = null
    private var intensityLocation = 0

    var maskTextureId = 0
    /**
     * 记录当前maskPath 主要用于判断当前maskPath更新时重新load maskTexture
     */
    var maskPath: String? = null
        private set
    /**
     * When false, the mask is neither loaded nor added, so only outputRows is bound.
     */
    var enabled3 = true

    /**
     * Set by setMaskPath and cleared after the load in prepareTextures, so each new path causes
     * one reload.
     */
    protected var maskLoaded = false

    protected var frameBuffer: Framebuffer? = null

    /**
     * 每个makeupProgram都有的intensity uniform名称
     */
    val intensityUniform = "intensity"

    private val paramMap = HashMap<String, String>()

    /** default value is LANDMARK_TYPE_FACE */
    var landmarkType = MetaDataConstants.LANDMARK_TYPE_FACE

    /**
     * Defaults to full strength (1.0) until setIntensity is called. prepareDraw uploads it
     * multiplied by baseIntensity on every draw.
     */
    private var intensity = 1.0f

    private val baseIntensity: Float = 1.0f

    /**
     * Creates the framebuffer at the current width and height, recreates it when that size
     * changes, and rebinds it on every call.
     */
    private fun bindFrameBuffer() {
        // A size change, for example from 720x1280 to 1080x1920, destroys the old framebuffer and
        // allocates a new one. Otherwise the existing one is only rebound.
        if (frameBuffer == null || frameBuffer!!.width != width || frameBuffer!!.height != height) {
            frameBuffer?.destroy()
            frameBuffer = Framebuffer(width, height)
            frameBuffer!!.initFrameBuffer(width, height)

            // The check runs right after allocation, so an incomplete framebuffer throws before it
            // is ever bound for drawing.
            val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw RuntimeException(
                    toString()
                            + ": Failed to set up render buffer with status "
                            + status
                            + " and error "
                            + GLES20.glGetError()
                )
            }
        }
        val fbo = frameBuffer!!.frameBufferIds()!!
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0])
    }


    override fun fetchLocations() {
        super.fetchLocations()
        // The lookup follows super so that the program id is set. If the shader declares no
        // "intensity" uniform, the location is -1 and GL ignores the upload.
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityUniform);
    }

    open fun getOutputTextureId(): Int {
        // Throws until bindFrameBuffer has created the framebuffer.
        return frameBuffer!!.textureIds()[0]
    }

    protected abstract fun bindInputTextures()

    /**
     * 预处理纹理 包括上传mask资源 并绑定到program中
     */
    override fun prepareTextures() {
        super.prepareTextures()
        // The mask reloads when the path changed (maskLoaded) or no texture exists yet. It needs
        // enabled3 and a non-empty path; with an empty path the current id is kept.
        if ((maskLoaded || maskTextureId == 0) && enabled3 && !TextUtils.isEmpty(
                maskPath
            )
        ) {
            maskTextureId = MaskAssetLoader.loadTexture(maskPath!!)
            maskLoaded = false
        }
        // The subclass binds its inputs before the texture list is rebuilt below.
        bindInputTextures()

        // The order is outputRows first and the mask second, and the shader's sampler indices
        // depend on that order.
        clearTextures()
        addTexture(outputRows)
        if (enabled3) {
            addTexture(maskTextureId)
        }
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity * baseIntensity)
    }

    override fun draw() {
        // The program is built on the first draw rather than in the constructor, and isInitialized
        // stops it from being rebuilt.
        if (!isInitialized) {
            initProgram()
            isInitialized = true
        }
        renderPass()
    }

    /**
     * 外部设置资源的接口
     */
    open fun setMaskPath(maskPath: String) {
        this.maskPath = maskPath
        maskLoaded = true
    }

    abstract fun getProgramType(): Int

    /**
     * MakeupProgram准备就绪的条件,faceParameter和maskPath是必须要的
     */
    override fun isReadyToDraw(): Boolean {
        return (faceParameter != null) && (!this.maskPath.isNullOrEmpty())
    }

    override fun destroy() {
        super.destroy()
        // The zero check skips deleting when no mask was loaded. Resetting the id to 0 makes a
        // later prepareTextures load the mask again.
        if (maskTextureId != 0) {
            val textures = intArrayOf(maskTextureId)
            GLES20.glDeleteTextures(1, textures, 0)
            maskTextureId = 0
        }
        faceParameter = null
        frameBuffer?.destroy()
    }

    override fun updateFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    override fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    companion object {
        /**
         * makeupProgram类型 由getProgramType返回
         */
        val MODE_ZERO: Int = 0
        /**
         * Program type codes returned by getProgramType; PupilProgram, for example, returns
         * MODE_ONE.
         */
        var MODE_ONE: Int = 1
            private set

        var MODE_TWO: Int = 2
            private set
        var MODE_THREE: Int = 3
            private set
        var MODE_FOUR: Int = 4
            private set
        var MODE_FIVE: Int = 5
            private set
        var MODE_SIX: Int = 6
            private set
        var MODE_SEVEN: Int = 7
            private set
    }


}
