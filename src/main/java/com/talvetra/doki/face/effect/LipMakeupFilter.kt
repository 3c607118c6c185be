/*
 * Tints the lips with a colour lookup table, limited by a mask, and can layer a further image
 * using a chosen blend mode. Callers set the face data, intensity, blend mode and texture paths; a
 * path setter flags its texture dirty only when the path actually changes. On each draw,
 * prepareInputs loads or refreshes the textures and supplies lip coordinates and four textures.
 * prepareDraw then uploads the uniforms the fragment shader reads. isReadyToDraw requires a face,
 * a mask and a LUT, while the blend image is optional.
 */
package com.talvetra.doki.face.effect

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.ShaderSnippets
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IndexedFilter
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter

class LipMakeupFilter: IndexedFilter(FaceLandmarkHelper.filterTriangleIndices(FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode137)!!.lips!!, false), 4, 2), FaceAware, IntensityAdjustable {

    /**
     * Each flag is set when the matching path changes and cleared once loadTextures uploads the
     * new image.
     */
    private var lutDirty = false
    private var maskDirty = false
    private var blendDirty = false
    private var faceParameter: FaceParameter? = null

    private var intensityLocation = 0
    private var lutDimensionLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0
    private var blendModeLocation = 0
    private var blendLocation = 0
    /**
     * Scales both the LUT strength (times 0.8 in the shader) and how much of the blend image is
     * mixed in.
     */
    private var intensity = 0f
    private var lutDimension = 0
    private var width3 = 0f
    private var height3 = 0f
    private var blendMode = 0
    /**
     * Always exactly 0 or 1, set by setTexturePaths, because the shader compares it with 1.0.
     */
    private var blendFlag = 0f
    private var maskTexture = 0
    private var lutTexture = 0
    private var blendTexture = 0

    /**
     * Assigning the same value leaves the dirty flag alone, so repeated setTexturePaths calls with
     * unchanged paths do not decode images again.
     */
    private var maskPath: String? = null
        set(value) {
            if (value != field) {
                field = value
                maskDirty = true
            }
        }
    private var lutPath: String? = null
        set(value) {
            if (value != field) {
                field = value
                lutDirty = true
            }
        }
    private var blendPath: String? = null
        set(value) {
            if (value != field) {
                field = value
                blendDirty = true
            }
        }

    private val intensityUniform = "intensity"
    private val lutDimensionUniform = "LUTDimension"
    private val widthUniform = "width"
    private val heightUniform = "height"
    private val blendUniform = "blend"
    private val blendModeUniform = "blendMode"

    /**
     * Sampler 0 is the frame, read at coordinate 0. The mask and blend image in samplers 1 and 3
     * share coordinate 1, and sampler 2 is the LUT, described by width, height and LUTDimension.
     * The lipstick weight is mask.r times one minus a twice-applied colour burn of the green and
     * blue channels, clamped to 0–1. So the LUT colour shows only where mask.r is above 0 and that
     * burn result is below 1. blendMode 1 selects multiply, 2 selects overlay and any other value
     * selects normal.
     */
    override fun buildFragmentShader(): String {
        return "precision highp float;\n" +
                "uniform sampler2D ${BaseFilter.textureName()}0;\n" +
                "uniform sampler2D ${BaseFilter.textureName()}1;\n" +
                "uniform sampler2D ${BaseFilter.textureName()}2;\n" +
                "uniform sampler2D ${BaseFilter.textureName()}3;\n" +
                "varying vec2 ${BaseFilter.coordName()}0;\n" +
                "varying vec2 ${BaseFilter.coordName()}1;\n" +
                "uniform float intensity;\n" +
                "uniform int LUTDimension;\n" +
                "uniform float width;\n" +
                "uniform float height;\n" +
                "uniform float blend;\n" +
                "uniform int blendMode;\n\n" +
                ShaderSnippets.colorBurnBlendSource() + "\n" +
                ShaderSnippets.colorLookupSource() + "\n" +
                ShaderSnippets.premultiplySource() + "\n" +
                ShaderSnippets.overlayBlendChannelSource() + "\n" +
                ShaderSnippets.normalBlendSource() + "\n" +
                ShaderSnippets.multiplyBlendSource() + "\n" +
                ShaderSnippets.softLightBlendSource() + "\n" +
                ShaderSnippets.unpremultiplySource() + "\n" +
                ShaderSnippets.overlayBlendSource() + "\n" +
                ShaderSnippets.mixSource() + "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(${BaseFilter.textureName()}0, ${BaseFilter.coordName()}0);\n" +
                "    vec4 mask = texture2D(${BaseFilter.textureName()}1, ${BaseFilter.coordName()}1);\n" +
                "    vec4 lipColor = colorLookup2DSquareLUT(color, LUTDimension, intensity * 0.8, ${BaseFilter.textureName()}2, width, height);\n" +
                "    vec4 gbColorBurn = colorBurnBlend(vec4(vec3(color.g), 1.0), vec4(vec3(color.b), 1.0));\n" +
                "    gbColorBurn = colorBurnBlend(gbColorBurn, gbColorBurn);\n" +
                "    vec4 lipStickColor = mix(color, lipColor, clamp(mask.r * (1.0 - gbColorBurn.r), 0.0, 1.0));\n" +
                "    if (blend == 1.0) {\n" +
                "        vec4 uCf = texture2D(${BaseFilter.textureName()}3, ${BaseFilter.coordName()}1);\n" +
                "        vec4 blendedColor;\n" +
                "        if (blendMode == 1) {\n" +
                "            blendedColor = multiplyBlend(lipStickColor, uCf);\n" +
                "        } else if (blendMode == 2) {\n" +
                "            blendedColor = overlayBlend(lipStickColor, uCf);\n" +
                "        } else {\n" +
                "            blendedColor = normalBlend(lipStickColor, uCf);\n" +
                "        }\n" +
                "        lipStickColor = mix(lipStickColor, blendedColor, intensity);\n" +
                "    }\n" +
                "    gl_FragColor = lipStickColor;\n" +
                "}"
    }

    /**
     * Uniform names must match the shader strings. A uniform the linker drops yields -1, and GL
     * ignores writes to location -1.
     */
    override fun fetchLocations() {
        super.fetchLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityUniform)
        lutDimensionLocation = GLES20.glGetUniformLocation(programId, lutDimensionUniform)
        widthLocation = GLES20.glGetUniformLocation(programId, widthUniform)
        heightLocation = GLES20.glGetUniformLocation(programId, heightUniform)
        blendLocation = GLES20.glGetUniformLocation(programId, blendUniform)
        blendModeLocation = GLES20.glGetUniformLocation(programId, blendModeUniform)
    }

    /**
     * loadTextures runs first so that the texture ids added below are current for this frame.
     */
    override fun prepareInputs() {
        super.prepareInputs()
        loadTextures()
        clearCoords()
        // Coordinate sets are added in order: face vertex positions, face landmarks, then the
        // fixed template landmarks of the 137-point triangulation.
        addCoords(faceParameter!!.pointVertexCoord137!!)
        addCoords(faceParameter!!.pointLandMark137!!)
        val triangulation = FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode137)!!
        addCoords(triangulation.landmarks!!)
        // The order matches samplers 0 to 3: frame, mask, LUT, blend image. With no blend path,
        // blendTexture may be 0, but a blendFlag of 0 keeps the shader from sampling it.
        clearTextures()
        addTexture(outputRows)
        addTexture(maskTexture)
        addTexture(lutTexture)
        addTexture(blendTexture)
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity)
        GLES20.glUniform1i(lutDimensionLocation, lutDimension)
        GLES20.glUniform1f(widthLocation, width3)
        GLES20.glUniform1f(heightLocation, height3)
        GLES20.glUniform1f(blendLocation, blendFlag)
        GLES20.glUniform1i(blendModeLocation, blendMode)
    }

    override fun isReadyToDraw(): Boolean {
        // Null and empty paths both fail this check, and blendPath is not checked.
        return faceParameter != null && maskPath?.isNotEmpty() == true && lutPath?.isNotEmpty() == true
    }

    override fun destroy() {
        super.destroy()
        // Each id is zeroed after deletion so that loadTextures would create a new texture rather
        // than upload into a deleted one.
        if (lutTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(lutTexture), 0)
            lutTexture = 0
        }
        if (blendTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(blendTexture), 0)
            blendTexture = 0
        }
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
    }

    private fun loadTextures() {
        // A texture is loaded or reloaded only when its path is non-empty and the texture either
        // does not exist yet or its path changed. If a path becomes empty, the old texture stays
        // and its dirty flag stays set.
        if (!TextUtils.isEmpty(lutPath) && (lutTexture == 0 || lutDirty)) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, lutPath ?: "")
            if (lutTexture != 0) {
                TextureHelper.loadDataToTexture(lutTexture, image)
            } else {
                lutTexture = TextureHelper.bitmapToTexture(image)
            }
            // The LUT image size drives the lookup uniforms through setImageSize.
            setImageSize(image.width.toFloat(), image.height.toFloat())
            lutDirty = false
        }

        if (!TextUtils.isEmpty(maskPath) && (maskTexture == 0 || maskDirty)) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, maskPath ?: "")
            if (maskTexture != 0) {
                TextureHelper.loadDataToTexture(maskTexture, image)
            } else {
                maskTexture = TextureHelper.bitmapToTexture(image)
            }
            maskDirty = false
        }

        if (!TextUtils.isEmpty(blendPath) && (blendTexture == 0 || blendDirty)) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, blendPath ?: "")
            if (blendTexture != 0) {
                TextureHelper.loadDataToTexture(blendTexture, image)
            } else {
                blendTexture = TextureHelper.bitmapToTexture(image)
            }
            blendDirty = false
        }
    }

    /**
     * Matching is exact and case-sensitive: "Multiply" gives 1 and "Overlay" gives 2, matching the
     * shader branches. Anything else, including "multiply", falls back to 0, the normal blend.
     */
    fun setBlendMode(blendModeStr: String) {
        blendMode = when {
            TextUtils.equals(blendModeStr, "Multiply") -> 1
            TextUtils.equals(blendModeStr, "Overlay") -> 2
            else -> 0
        }
    }

    fun setTexturePaths(maskPath: String?, lutPath: String?, blendPath: String?) {
        this.maskPath = maskPath
        this.lutPath = lutPath
        this.blendPath = blendPath
        // A null or empty blend path turns off the shader's blend step.
        blendFlag = if (blendPath.isNullOrEmpty()) 0f else 1f
    }

    fun setImageSize(width: Float, height: Float) {
        width3 = width
        height3 = height
        // lutDimension is the rounded cube root of the LUT's pixel count: a 512 by 512 image has
        // 262144 pixels, which gives 64.
        lutDimension = Math.round(Math.pow((width * height).toDouble(), 0.3333333333333333)).toInt()
    }

    /**
     * The value is only stored here. prepareInputs dereferences it without a null check, so
     * isReadyToDraw must pass first.
     */
    override fun setFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    override fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }
}
