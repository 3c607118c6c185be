/*
 * Two-stage pupil pass. An inner EyesAreaSplitProgram, built from the mode230 triangulation, first
 * draws from the same outputRows. This program then renders into its own framebuffer, sampling the
 * split output, the pupil mask and the original frame. Size, face and MMCV setters are forwarded
 * so that both passes use the same geometry. The mask path and intensity go only to the inner
 * pass.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import android.opengl.GLES20
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.utils.MaskAssetLoader
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter
import project.android.imageprocessing.Framebuffer

/**
 *
 * 瞳孔Mask
 */
class PupilProgram(elementsArray: ShortArray) :
    EyesAreaProgram(elementsArray, 3, 2) {


    // 瞳孔贴图
    private var pupilMaskTexture: Int = 0

    private var pupilFrameBuffer: Framebuffer? = null

    private var pupilFrameBufferWidth: Int = 0

    private var pupilFrameBufferHeight: Int = 0

    /**
     * Created on first use; the `!!` throws if no triangulation exists for mode230.
     */
    private val eyesAreaSplitProgram by lazy {
        val ma = FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode230)!!
        EyesAreaSplitProgram(ma.indexes!!)
    }

    override fun buildFragmentShader(): String {
        // The shader multiplies the split output by the mask's red channel and composites it over
        // the original as src + color*(1-src.a), then clamps the result and makes it opaque. For
        // example, mask 0.5 and split (0.8,0.2,0.2,1) give (0.4,0.1,0.1,0.5); over an original red
        // of 0.6 the output red is 0.4+0.6*0.5=0.7.
        val fragmentShader = ("precision highp float;\n"
                + "varying vec2 "
                + BaseFilter.coordName + "0;\n"
                + "varying vec2 "
                + BaseFilter.coordName + "1;\n"
                + "uniform sampler2D "
                + BaseFilter.samplerName + "0;\n"
                + "uniform sampler2D "
                + BaseFilter.samplerName + "1;\n"
                + "uniform sampler2D "
                + BaseFilter.samplerName + "2;\n"
                + "void main(void){\n"

                + "    vec4 src = texture2D(" + BaseFilter.samplerName + "0"  +", " + BaseFilter.coordName + "0);\n"
                + "    float alpha = texture2D(" + BaseFilter.samplerName + "1"  +", " + BaseFilter.coordName + "1).r;\n"
                + "    vec4 color = texture2D(" + BaseFilter.samplerName + "2"  +", " + BaseFilter.coordName + "0);\n"
                + "    src = src * alpha;\n"
                + "    vec4 dst = vec4(clamp(src.rgb+color.rgb*(1.0-src.a),0.0,1.0),1.0);\n"
                + "    gl_FragColor = dst;\n"

                + "}")

        return fragmentShader
    }

    override fun getOutputTextureId(): Int {
        // Returns this pass's own framebuffer texture, which exists only after the first draw;
        // calling it earlier throws.
        return pupilFrameBuffer!!.textureIds()[0]
    }

    override fun prepareTextures() {
        // Whatever the parent chain registers here is discarded by clearTextures below.
        super.prepareTextures()

        if (pupilMaskTexture == 0) {
            pupilMaskTexture = MaskAssetLoader.loadTextureFromAssets("makeup/pupilMask.png")
        }

        bindInputTextures()

        // The order sets the sampler indices: split output is sampler 0, pupil mask is 1, and
        // outputRows is 2.
        clearTextures()
        addTexture(eyesAreaSplitProgram.getOutputTextureId())
        addTexture(pupilMaskTexture)
        addTexture(outputRows)
    }

    override fun getProgramType(): Int {
        return BaseMakeupProgram.MODE_ONE
    }

    override fun draw() {
        // 上一级的输出作为输入
        eyesAreaSplitProgram.setOutputRows(outputRows)

        // The inner pass draws before this framebuffer is bound, so its output already exists when
        // it is sampled.
        eyesAreaSplitProgram.draw()

        // Created at the current size and recreated when that size changes. An incomplete
        // framebuffer throws before anything is drawn.
        if (pupilFrameBuffer == null || pupilFrameBufferWidth != width || pupilFrameBufferHeight != height) {
            pupilFrameBuffer?.destroy()
            pupilFrameBuffer = Framebuffer(width, height)
            pupilFrameBufferWidth = width
            pupilFrameBufferHeight = height
            pupilFrameBuffer!!.initFrameBuffer(width, height)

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

        // 绑定fbo
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, pupilFrameBuffer!!.frameBufferIds()[0])

        // The clear follows the bind, so it clears only the pupil framebuffer.
        clearFrame()

        super.draw()

        // 解绑framebuffer object
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    override fun setMaskPath(maskPath: String) {
        // Only the inner pass gets the path, so this program's maskPath stays unset. That is why
        // readiness below needs only a face parameter.
        eyesAreaSplitProgram.setMaskPath(maskPath)
    }

    override fun isReadyToDraw(): Boolean {
        return faceParameter != null
    }

    override fun onSizeChanged(width: Int, height: Int) {
        super.onSizeChanged(width, height)
        // Keeps the inner pass at the same size as this one.
        eyesAreaSplitProgram.onSizeChanged(width, height)
    }

    override fun destroy() {
        super.destroy()
        eyesAreaSplitProgram.destroy()
        pupilFrameBuffer?.destroy()
    }

    override fun updateFaceParameter(parameter: FaceParameter) {
        super.updateFaceParameter(parameter)
        eyesAreaSplitProgram.updateFaceParameter(parameter)
    }

    override fun setHeight(height: Int) {
        super.setHeight(height)
        eyesAreaSplitProgram.setHeight(height)
    }

    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        super.setMMCVInfo(mmcvInfo)
        eyesAreaSplitProgram.setMMCVInfo(mmcvInfo)
    }

    override fun setWidth(width: Int) {
        super.setWidth(width)
        eyesAreaSplitProgram.setWidth(width)
    }

    override fun setIntensity(intensity: Float) {
        // Only the inner pass receives the intensity, so this program still uploads its default
        // intensity of 1.0.
        eyesAreaSplitProgram.setIntensity(intensity)
    }

}
