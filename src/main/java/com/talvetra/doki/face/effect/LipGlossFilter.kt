/*
 * Brightens the lip area of the 137-point mesh toward white, weighting each fragment by two mask
 * textures and by the lip colour's luminance. Drawing needs enable() to have been called, plus an
 * external lipTexture, an imagePath and a FaceParameter. updateFrame then decodes imagePath into
 * this filter's own texture when the path changes and rebuilds the three coordinate arrays.
 * Finally it binds lipTexture, that texture and outputRows in sampler order 0 to 2.
 */
package com.talvetra.doki.face.effect

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IndexedFilter
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter

/**
 * 唇部高光：按遮罩和唇色亮度把唇色向白色混合
 */
class LipGlossFilter : IndexedFilter(
    FaceLandmarkHelper.instance.filterTriangleIndices(
        FaceLandmarkHelper.instance.getTriangulation(FaceLandmarkHelper.mode137)!!.lips!!,
        false), 3, 2), FaceAware {

    var currentFaceParameter: FaceParameter? = null
    var lipTexture: Int = 0
    var imagePath: String? = null
    private var textureId: Int = 0
    private var loadedImagePath: String? = null
    /**
     * Starts false, so nothing draws until enable() is called.
     */
    private var enabled2 = false

    /**
     * The weight is glowMask.r × mask.r × clamp(luma × 1.6, 0, 1), and the luma coefficients sum
     * to 1. Example: a lip colour of 0.5 grey with both masks at 1 gives luma 0.5, weight 0.8 and
     * a result of 0.9. A luma of 0.625 or above saturates the weight, and alpha is kept from
     * lipColor.
     */
    override fun buildFragmentShader(): String {
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "varying vec2 ${texCoordVarying()}0;\n" +
                "varying vec2 ${texCoordVarying()}1;\n" +
                "\n" +
                "void main(){\n" +
                "  vec4 glowMask = texture2D(inputImageTexture0, ${texCoordVarying()}0);\n" +
                "  vec4 mask = texture2D(inputImageTexture1, ${texCoordVarying()}1);\n" +
                "  vec4 lipColor = texture2D(inputImageTexture2, ${texCoordVarying()}0);\n" +
                "  gl_FragColor = vec4(mix(lipColor.rgb, vec3(1.0), glowMask.r * mask.r * clamp(dot(lipColor.rgb,vec3(0.299, 0.587, 0.114)) * 1.6, 0.0, 1.0)), lipColor.a);\n" +
                "}"
    }

    fun disable() {
        enabled2 = false
    }

    fun enable() {
        enabled2 = true
    }

    /**
     * Positions pass straight through as clip-space coordinates, and the two texture-coordinate
     * attributes feed the shader's varyings unchanged.
     */
    override fun buildVertexShader(): String {
        return "attribute vec4 ${positionAttribute()};\n" +
                "attribute vec2 ${texCoordAttribute()}0;\n" +
                "attribute vec2 ${texCoordAttribute()}1;\n" +
                "varying vec2 ${texCoordVarying()}1;\n" +
                "varying vec2 ${texCoordVarying()}0;\n" +
                "void main() {\n" +
                "  ${texCoordVarying()}0 = ${texCoordAttribute()}0;\n" +
                "  ${texCoordVarying()}1 = ${texCoordAttribute()}1;\n" +
                "   gl_Position = ${positionAttribute()};\n" +
                "}\n"
    }

    override fun updateFrame() {
        super.updateFrame()
        // 是个外部的纹理
        if ((textureId == 0 || imagePath != loadedImagePath) && !TextUtils.isEmpty(imagePath)) {
            val mmcvImage = MMCVImage()
            ImageUtils.decodeMMCVImage(mmcvImage, imagePath)
            if (textureId != 0) {
                TextureHelper.loadDataToTexture(textureId, mmcvImage)
            } else {
                textureId = TextureHelper.bitmapToTexture(mmcvImage)
            }
            loadedImagePath = imagePath
        }

        clearCoords()
        // currentFaceParameter is checked in isReadyToDraw, so it is set before any frame is
        // drawn here.
        currentFaceParameter!!.apply {
            addCoords(pointVertexCoord137!!)
            addCoords(this.pointLandMark137!!)
        }
        val meshPoints = FaceLandmarkHelper.instance.getLandmarks(FaceLandmarkHelper.mode137)!!
        addCoords(meshPoints.landmarks!!)

        clearTextures()
        addTexture(lipTexture)
        addTexture(textureId)
        addTexture(outputRows)
    }

    override fun isReadyToDraw(): Boolean {
        return enabled2 && lipTexture != 0 && imagePath != null && currentFaceParameter != null
    }

    /**
     * Only the texture this filter created is deleted. lipTexture is set from outside and is left
     * alone.
     */
    override fun destroy() {
        super.destroy()
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
    }

    override fun setFaceParameter(faceParameter: FaceParameter) {
        this.currentFaceParameter = faceParameter
    }
}
