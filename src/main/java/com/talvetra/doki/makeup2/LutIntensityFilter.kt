/*
 * Applies a colour lookup table loaded from an image file to its input, scaled by an adjustable
 * intensity. newTextureReady binds the upstream filter to slot 0 and this filter to slot 1. It
 * decodes the LUT image into a GL texture when the path is first set or changed, then submits both
 * textures to the base class. passShaderValues uploads the current intensity on each draw.
 */
package com.talvetra.doki.makeup2

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.shader.ShaderSnippets
import project.android.imageprocessing.filter.j_2

open class LutIntensityFilter : j_2(2), IntensityAdjustable {
    private var textureId = 0
    private var intensityLocation = 0
    /**
     * Volatile, so a value written by setIntensity on another thread is seen by the next
     * passShaderValues.
     */
    @Volatile
    private var intensity = 1f
    /**
     * Set by setImagePath so the next frame reloads the texture; decoding is deferred to
     * newTextureReady, the same path that issues the other GL calls.
     */
    private var textureNeedsUpdate = false
    private var imagePath = ""

    fun setImagePath(path:String) {
        imagePath = path
        textureNeedsUpdate = true
    }

    override fun destroy() {
        super.destroy()
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
    }

    override fun getFragmentShader(): String =
        "precision lowp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform float $intensityName;\n" +
                "uniform int $hasMaskName;\n" +
                "varying vec2 textureCoordinate;\n" +
                ShaderSnippets.getColorLookupFunction() +
                "void main(){\n" +
                "   vec4 color = texture2D(inputImageTexture0,textureCoordinate);\n" +
                "   vec4 result = colorLookup2DSquareLUT(color, 64, $intensityName, inputImageTexture1, 512.0, 512.0);\n" +
                "  gl_FragColor = result;\n" +
                "}\n"

    override fun initShaderHandles() {
        super.initShaderHandles()
        intensityLocation = GLES20.glGetUniformLocation(programHandle, intensityName)
    }

    override fun newTextureReady(sourceTexture: Int, filter: project.android.imageprocessing.j.a, isNew: Boolean) {
        // Slots are re-registered when fewer than two are known or the upstream filter changed.
        // This keeps the source in slot 0 and the LUT in slot 1, matching inputImageTexture0 and
        // inputImageTexture1.
        if (filterLocations.size < 2 || filter != filterLocations[0]) {
            clearRegisteredFilterLocations()
            registerFilterLocation(filter, 0)
            registerFilterLocation(this, 1)
        }

        // With an empty path no texture is created, and textureId stays 0 for the LUT input.
        if (!TextUtils.isEmpty(imagePath)) {
            if(textureId == 0 || textureNeedsUpdate) {
                // The old texture is deleted before decoding, so changing the path does not leave
                // it allocated.
                if (textureId != 0) {
                    GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                    textureId = 0
                }
                val image = MMCVImage()
                ImageUtils.decodeMMCVImage(image, imagePath)
                this.textureId = TextureHelper.bitmapToTexture(image)
                textureNeedsUpdate = false
            }
        }

        // Received textures are cleared and both inputs are submitted again on every call, the LUT
        // texture first and the source second.
        texturesReceived.clear()
        super.newTextureReady(textureId, this, isNew)
        super.newTextureReady(sourceTexture, filter, isNew)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform1f(intensityLocation, intensity)
    }

    override fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    /**
     * Uniform names shared by getFragmentShader and initShaderHandles; they can be read from
     * outside but set only here.
     */
    companion object {
        var intensityName = "intensity"
            private set
        var hasMaskName = "hasMask"
            private set
    }
}
