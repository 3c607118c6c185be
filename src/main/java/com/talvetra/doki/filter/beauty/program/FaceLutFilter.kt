/*
 * Applies a colour lookup table to a face mesh and blends the result with the original colour
 * through a mask image. setLutPaths supplies the two image paths, and setFaceParameter supplies
 * the face points. On each updateInputs the textures are loaded once, the vertex, landmark and
 * lip-teeth coordinates are added, and the three textures are bound in the order the fragment
 * shader reads them. destroy frees the two loaded textures.
 */
package com.talvetra.doki.filter.beauty.program

import android.opengl.GLES20
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.EffectUtils
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IndexedFilter
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter

/**
 * FaceLut
 */
class FaceLutFilter : IndexedFilter(
    FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode137)!!.indexes!!,
    3,
    2
), FaceAware {

    /**
     * While this is null, updateInputs stops after the base call and adds no coordinates or
     * textures.
     */
    private var faceParameter: FaceParameter? = null

    val intensityKey = "intensity"
    private var intensityLocation = 0
    val lutDimensionKey = "LUTDimension"
    private var lutDimensionLocation = 0
    val widthKey = "width"
    private var widthLocation = 0
    val heightKey = "height"
    private var heightLocation = 0

    /**
     * Index 0 holds the lookup table path and index 1 the mask path, as setLutPaths stores them
     * and loadTextures reads them.
     */
    private var lutPaths: MutableList<String>? = null
    /**
     * GL_NONE marks "not loaded yet". loadTextures builds the texture only in that state, and
     * destroy puts the handle back to GL_NONE.
     */
    private var maskTexture = GLES20.GL_NONE
    private var lutTexture = GLES20.GL_NONE

    /**
     * These hold the pixel size of the lookup table image, not the mask or output size. They are
     * uploaded as the width and height uniforms.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    private var intensity = 0f

    override fun buildVertexShader(): String {
        return """attribute vec4 ${positionAttribute};
attribute vec2 ${textureCoordinateAttribute}0;
attribute vec2 ${textureCoordinateAttribute}1;
varying vec2 ${textureCoordinateVarying}0;
varying vec2 ${textureCoordinateVarying}1;
void main() {
    $textureCoordinateVarying${0} = $textureCoordinateAttribute${0};
    $textureCoordinateVarying${1} = $textureCoordinateAttribute${1};
    gl_Position = position;
}
"""
    }

    /**
     * The mask's red channel picks the mix. For example, 0 keeps the source colour, 1 gives the
     * looked-up colour, and 0.5 gives the halfway colour.
     */
    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${textureUniform}0;
uniform sampler2D ${textureUniform}1;
uniform sampler2D ${textureUniform}2;
varying vec2 ${textureCoordinateVarying}0;
varying vec2 ${textureCoordinateVarying}1;
uniform float intensity;
uniform float width;
uniform float height;
uniform int LUTDimension;

${EffectUtils.ShaderSnippets.colorLookupFunction()}
void main() {
    vec4 color = texture2D(${textureUniform}0, $textureCoordinateVarying${0});
    vec4 inputColor = colorLookup2DSquareLUT(color, LUTDimension, intensity, ${textureUniform}2, width, height);
    vec4 mask = texture2D(${textureUniform}1, $textureCoordinateVarying${1});
    gl_FragColor = mix(color, inputColor, mask.r);
}"""
    }

    /**
     * Paths are only read when a texture handle is GL_NONE. Once a texture is loaded, new paths
     * take effect only after destroy releases it.
     */
    fun setLutPaths(lookupTablePath: String, maskPath: String) {
        lutPaths = mutableListOf(lookupTablePath, maskPath)
    }

    fun setIntensity(value: Float) {
        intensity = value
    }

    override fun fetchLocations() {
        super.fetchLocations()

        intensityLocation = GLES20.glGetUniformLocation(programId, intensityKey)
        lutDimensionLocation = GLES20.glGetUniformLocation(programId, lutDimensionKey)
        widthLocation = GLES20.glGetUniformLocation(programId, widthKey)
        heightLocation = GLES20.glGetUniformLocation(programId, heightKey)
    }

    override fun prepareDraw() {
        super.prepareDraw()

        GLES20.glUniform1f(intensityLocation, intensity)
        GLES20.glUniform1i(lutDimensionLocation, LUT_DIMENSION)
        GLES20.glUniform1f(widthLocation, imageWidth.toFloat())
        GLES20.glUniform1f(heightLocation, imageHeight.toFloat())
    }

    /**
     * Coordinates are added in the same order the vertex shader declares position, coordinate 0
     * and coordinate 1. The lip-teeth landmarks feed coordinate 1, which samples the mask.
     */
    override fun updateInputs() {
        super.updateInputs()

        if (faceParameter == null) return

        loadTextures()

        clearCoords()
        faceParameter!!.run {
            addCoords(pointVertexCoord137!!)
            addCoords(pointLandMark137!!)

            FaceLandmarkHelper.instance.getLandmarks(FaceLandmarkHelper.modeLipTeeth)!!.run {
                addCoords(landmarks!!)
            }
        }

        // The textures are added as output, mask, then lookup table, matching shader samplers 0, 1
        // and 2.
        clearTextures()
        addTexture(outputRows)
        addTexture(maskTexture)
        addTexture(lutTexture)
    }

    /**
     * Only the paths are checked here. A missing face parameter is handled inside updateInputs
     * instead.
     */
    override fun isReadyToDraw(): Boolean {
        return !lutPaths.isNullOrEmpty()
    }

    /**
     * The handles are reset to GL_NONE so that a later loadTextures decodes the images again
     * instead of using deleted handles.
     */
    override fun destroy() {
        super.destroy()
        if (maskTexture != GLES20.GL_NONE) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = GLES20.GL_NONE
        }

        if (lutTexture != GLES20.GL_NONE) {
            GLES20.glDeleteTextures(1, intArrayOf(lutTexture), 0)
            lutTexture = GLES20.GL_NONE
        }
    }

    override fun setFaceParameter(parameter: FaceParameter) {
        faceParameter = parameter
    }

    /**
     * Requires setLutPaths to have been called first, because the paths are read with a non-null
     * assertion.
     */
    private fun loadTextures() {
        if (maskTexture == GLES20.GL_NONE) {
            val image = MMCVImage().also {
                ImageUtils.decodeMMCVImage(it, lutPaths!![1])
            }
            maskTexture = TextureHelper.bitmapToTexture(image)
        }

        if (lutTexture == GLES20.GL_NONE) {
            val image = MMCVImage().also {
                ImageUtils.decodeMMCVImage(it, lutPaths!![0])
            }
            lutTexture = TextureHelper.bitmapToTexture(image)
            // Only the lookup table image sets these sizes. Decoding the mask leaves them
            // unchanged.
            imageWidth = image.width
            imageHeight = image.height
        }
    }

    companion object {
        /**
         * This is sent as the LUTDimension int uniform on every draw.
         */
        private const val LUT_DIMENSION = 16
    }
}
