/*
 * Blends a mask image over the frame with one of five blend modes, drawn over the face
 * triangulation indexes from FaceLandmarkHelper and weighted by intensity. The path setters record
 * mask paths and mark them dirty. updateGeometry, on the GL thread, uploads any changed masks,
 * rebuilds the coordinate sets and binds the frame plus both mask textures. prepareDraw then
 * pushes the intensity and mode uniforms, whose locations fetchLocations looks up. isReadyToDraw
 * holds drawing back until a face parameter and both paths exist.
 */
package com.talvetra.doki.face.effect

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.EffectUtils
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IndexedFilter
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter

/**
 * The index list comes from the mode137 triangulation and is fixed at construction, so both !!
 * calls throw during construction if the helper returns null.
 */
class BlendModeFilter :
        IndexedFilter(FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode137)!!.getIndexes()!!, 3, 2), FaceAware, IntensityAdjustable {

    private var faceParameter: FaceParameter? = null
    private var intensityLocation = 0
    private var typeLocation = 0
    private var blendType = 0
    private var intensity = 0f

    /**
     * Set by the path setters and cleared by loadMasks once the new image is uploaded, so a path
     * change reaches the GPU on the next updateGeometry.
     */
    private var maskADirty = false
    private var maskBDirty = false

    /**
     * GL texture names, where 0 means none has been created yet. loadMasks creates a texture when
     * its name is 0, and destroy resets the names to 0 so a later load recreates them.
     */
    private var textureA = 0
    private var textureB = 0

    private val intensityUniform = "intensity"
    private val typeUniform = "type"

    private val overlayName = "Overlay"
    private val multiplyName = "Multiply"
    private val softLightName = "SoftLight"
    private val normalName = "Normal"

    private val lightnessLookupName = "LightnessLookup"

    private var maskAPath = ""
    private var maskBPath = ""

    /**
     * A mask is decoded only when its path is non-empty and either no texture exists or the path
     * changed. An existing texture is refilled in place rather than replaced, so the name added in
     * updateGeometry stays valid. An empty path leaves any earlier texture untouched.
     */
    private fun loadMasks() {
        if (!TextUtils.isEmpty(maskAPath) && (textureA == 0 || maskADirty)) {
            val cvImageA = MMCVImage()
            ImageUtils.decodeMMCVImage(cvImageA, maskAPath)
            if (textureA != 0) {
                TextureHelper.loadDataToTexture(textureA, cvImageA)
            } else {
                textureA = TextureHelper.bitmapToTexture(cvImageA)
            }
            maskADirty = false
        }
        if (!TextUtils.isEmpty(maskBPath) && (textureB == 0 || maskBDirty)) {
            val cvImageB = MMCVImage()
            ImageUtils.decodeMMCVImage(cvImageB, maskBPath)
            if (textureB != 0) {
                TextureHelper.loadDataToTexture(textureB, cvImageB)
            } else {
                textureB = TextureHelper.bitmapToTexture(cvImageB)
            }
            maskBDirty = false
        }
    }

    fun setMaskAPath(path: String) {
        maskAPath = path
        maskADirty = true
    }

    fun setMaskBPath(path: String) {
        maskBPath = path
        maskBDirty = true
    }

    override fun buildFragmentShader(): String {
        // In mode 5, each channel indexes the lookup texture with the foreground value as x and
        // the base value as y, centred on a 256-texel grid: 1.0 maps to (255 + 0.5) / 256 ≈ 0.998
        // and 0.0 to about 0.002. Alpha comes from the foreground before the normal blend. Any
        // type outside 1–5 writes the base pixel unchanged and skips the intensity mix; otherwise
        // intensity 0 gives the base pixel and 1 gives the full blend.
        return "precision highp float;\n" +
                "uniform sampler2D ${samplerPrefix()}0;\n" +
                "uniform sampler2D ${samplerPrefix()}1;\n" +
                "uniform sampler2D ${samplerPrefix()}2;\n" +
                "varying vec2 ${texCoordPrefix()}0;\n" +
                "varying vec2 ${texCoordPrefix()}1;\n" +
                "uniform float intensity;\n" +
                "uniform int type;\n\n" +
                EffectUtils.ShaderSnippets.colorMathHelpers() +
                "\n" +
                EffectUtils.ShaderSnippets.luminosityHelpers() +
                "\n" +
                EffectUtils.ShaderSnippets.saturationHelpers() +
                "\n" +
                EffectUtils.ShaderSnippets.clipColorHelpers() +
                "\n" +
                EffectUtils.ShaderSnippets.rgbToHslHelpers() +
                "\n" +
                EffectUtils.ShaderSnippets.hslToRgbHelpers() +
                "\n" +
                EffectUtils.ShaderSnippets.overlayBlendFunction() +
                "\n" +
                EffectUtils.ShaderSnippets.multiplyBlendFunction() +
                "\n" +
                EffectUtils.ShaderSnippets.softLightBlendFunction() +
                "\n" +
                EffectUtils.ShaderSnippets.normalBlendFunction() +
                "void main() {\n" +
                "    vec4 uCb = texture2D(${samplerPrefix()}0, ${texCoordPrefix()}0);\n" +
                "    vec4 uCf = texture2D(${samplerPrefix()}1, ${texCoordPrefix()}1);\n" +
                "    vec4 blendedColor;\n" +
                "    if (type == 1) {\n" +
                "        blendedColor = overlayBlend(uCb, uCf);\n" +
                "    } else if (type == 2) {\n" +
                "        blendedColor = multiplyBlend(uCb, uCf);\n" +
                "    } else if (type == 3) {\n" +
                "        blendedColor = softLightBlend(uCb, uCf);\n" +
                "    } else if (type == 4) {\n" +
                "        blendedColor = normalBlend(uCb, uCf);\n" +
                "    } else if (type == 5) {\n" +
                "        vec4 c;\n" +
                "        c.r = texture2D(${samplerPrefix()}2, vec2((uCf.r * 255.0 + 0.5) / 256.0, (uCb.r * 255.0 + 0.5) / 256.0)).r;\n" +
                "        c.g = texture2D(${samplerPrefix()}2, vec2((uCf.g * 255.0 + 0.5) / 256.0, (uCb.g * 255.0 + 0.5) / 256.0)).g;\n" +
                "        c.b = texture2D(${samplerPrefix()}2, vec2((uCf.b * 255.0 + 0.5) / 256.0, (uCb.b * 255.0 + 0.5) / 256.0)).b;\n" +
                "        c.a = uCf.a;\n" +
                "        blendedColor = normalBlend(uCb, c);\n" +
                "    } else {\n" +
                "        gl_FragColor = uCb;\n" +
                "        return;\n" +
                "    }\n" +
                "    gl_FragColor = mix(uCb, blendedColor, intensity);\n" +
                "}\n"
    }

    /**
     * Matches the name exactly and case-sensitively against the constants above. Any other string,
     * including an empty one, selects 0, which makes the shader pass the base pixel through. The
     * new mode takes effect at the next prepareDraw.
     */
    fun setBlendMode(mode: String) {
        if (TextUtils.equals(overlayName, mode)) {
            blendType = 1
        } else if (TextUtils.equals(multiplyName, mode)) {
            blendType = 2
        } else if (TextUtils.equals(softLightName, mode)) {
            blendType = 3
        } else if (TextUtils.equals(normalName, mode)) {
            blendType = 4
        } else if (TextUtils.equals(lightnessLookupName, mode)) {
            blendType = 5
        } else {
            blendType = 0
        }
    }

    /**
     * These names must match the uniform declarations in buildFragmentShader. A missing uniform
     * yields -1, and GLES20 uniform setters ignore that location.
     */
    override fun fetchLocations() {
        super.fetchLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityUniform)
        typeLocation = GLES20.glGetUniformLocation(programId, typeUniform)
    }

    /**
     * Masks are loaded first so that textureA and textureB hold current names before they are
     * added. Three coordinate sets follow: the per-frame vertex and landmark points from the face
     * parameter, then the fixed landmark table. The !! calls throw if no face parameter is set,
     * which isReadyToDraw reports as not ready.
     */
    override fun updateGeometry() {
        super.updateGeometry()
        loadMasks()
        clearCoords()
        addCoords(faceParameter!!.getPointVertexCoord137()!!)
        addCoords(faceParameter!!.getPointLandMark137()!!)
        val mesh = FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode137)
        addCoords(mesh!!.getLandmarks()!!)
        // Textures are re-added on every call in the same order as samplers 0, 1 and 2 are
        // declared in the shader.
        clearTextures()
        addTexture(outputRows)
        addTexture(textureA)
        addTexture(textureB)
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity)
        GLES20.glUniform1i(typeLocation, blendType)
    }

    /**
     * Both paths are required even though modes 1–4 sample only the first mask.
     */
    override fun isReadyToDraw() = faceParameter != null && maskAPath.isNotEmpty() && maskBPath.isNotEmpty()

    /**
     * Paths and dirty flags survive destroy, so after the names are zeroed a later updateGeometry
     * would decode both masks again.
     */
    override fun destroy() {
        super.destroy()
        if (textureA != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureA), 0)
            textureA = 0
        }
        if (textureB != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureB), 0)
            textureB = 0
        }
        faceParameter = null
    }

    override fun setFaceParameter(param: FaceParameter) {
        faceParameter = param
    }

    override fun setIntensity(value: Float) {
        intensity = value
    }

}
