/*
 * Blends a lookup-table recolouring into the frame, weighted by a mask image placed with face
 * coordinates. Two image paths are decoded lazily into GL textures on the first prepareInputs,
 * then bound with three coordinate sets taken from the face parameter. prepareDraw uploads the
 * tint colour and intensity each draw. isReadyToDraw needs the face parameter and both paths to be
 * set before any of this runs, and destroy frees the textures so they can be rebuilt on the next
 * use.
 */
package com.talvetra.doki.face.effect

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.media.entity.FaceParameter

class ColorLutBlendFilter : BaseFilter(3, 2), FaceAware, IntensityAdjustable {

    /**
     * These names are looked up in fetchLocations and must match the identifiers declared in the
     * fragment shader.
     */
    companion object {
        val colorUniform = "color"
        val intensityUniform = "intensity"
    }
    /**
     * color = [colorUniform]
     * intensity= [intensityUniform]
     */

    var colorLocation = 0
    var intensityLocation = 0
    /**
     * The default of 0 makes factor 0, so the output equals the input until updateIntensity is
     * called.
     */
    var intensity = 0f

    var firstImagePath : String? = null
    var secondImagePath : String? = null

    var firstTexture = 0
    var secondTexture = 0

    var faceParameter : FaceParameter? = null

    /**
     * RGBA tint. Its alpha scales the blend factor, so the all-zero default also leaves the frame
     * unchanged.
     */
    var color = FloatArray(4)

    /**
     * A texture is decoded only while its id is still 0, so a new path set after loading is not
     * picked up until destroy resets the id.
     */
    private fun loadTextures() {
        if (!TextUtils.isEmpty(firstImagePath) && firstTexture == 0) {
            val bitmap = MMCVImage()
            ImageUtils.decodeMMCVImage(bitmap, firstImagePath)
            firstTexture = TextureHelper.bitmapToTexture(bitmap)
        }

        if (!TextUtils.isEmpty(secondImagePath) && secondTexture == 0) {
            val bitmap = MMCVImage()
            ImageUtils.decodeMMCVImage(bitmap, secondImagePath)
            secondTexture = TextureHelper.bitmapToTexture(bitmap)
        }
    }

    /**
     * Each output channel reads only its own channel of the table, at x = tint and y = source
     * value. The +0.5 and /256 land on texel centres: a tint of 1.0 gives x = 255.5/256 ≈ 0.998,
     * the centre of texel 255. The table result is then mixed in by mask red × tint alpha ×
     * intensity.
     */
    override fun buildFragmentShader(): String {
        return """precision highp float;
            |uniform sampler2D ${texturePrefix()}0;
            |uniform sampler2D ${texturePrefix()}1;
            |uniform sampler2D ${texturePrefix()}2;
            |uniform vec4 color;
            |uniform float intensity;
            |varying vec2 ${coordinatePrefix()}0;
            |varying vec2 ${coordinatePrefix()}1;
            |void main(){
            |	vec4 backgroundColor = texture2D(inputImageTexture${0}, ${coordinatePrefix()}0);
            |	vec4 materialColor = texture2D(inputImageTexture1, ${coordinatePrefix()}1);
            |    vec4 srcColor = backgroundColor;
            |    float factor = materialColor.r * color.a * intensity;
            |    vec4 lutColor;
            |    lutColor.r = texture2D(${texturePrefix()}2, vec2((color.r * 255.0 + 0.5)/256.0, (srcColor.r * 255.0 + 0.5)/256.0)).r;
            |    lutColor.g = texture2D(${texturePrefix()}2, vec2((color.g * 255.0 + 0.5)/256.0, (srcColor.g * 255.0 + 0.5)/256.0)).g;
            |    lutColor.b = texture2D(${texturePrefix()}2, vec2((color.b * 255.0 + 0.5)/256.0, (srcColor.b * 255.0 + 0.5)/256.0)).b;
            |    lutColor.a = srcColor.a;
            |    gl_FragColor = vec4(mix(srcColor.rgb,lutColor.rgb,factor), srcColor.a);
            |}""".trimMargin()
    }

    override fun fetchLocations() {
        super.fetchLocations()
        colorLocation = GLES20.glGetUniformLocation(getProgramId(), colorUniform)
        intensityLocation = GLES20.glGetUniformLocation(getProgramId(), intensityUniform)
    }

    /**
     * faceParameter is dereferenced with !!, so this relies on isReadyToDraw having rejected a
     * null parameter. Textures are added as the current input, then the second image, then the
     * first. The shader reads sampler 1 as the mask and sampler 2 as the table.
     */
    override fun prepareInputs() {
        super.prepareInputs()
        loadTextures()
        clearCoords()
        addCoords(faceParameter!!.faceArray137!![0])
        addCoords(faceParameter!!.faceArray137!![1])
        addCoords(faceParameter!!.faceArray137!![2])

        clearTextures()
        addTexture(outputRows)
        addTexture(secondTexture)
        addTexture(firstTexture)
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity)
        GLES20.glUniform4f(
            colorLocation,
            color[0],
            color[1],
            color[2],
            color[3]
        )
    }

    override fun isReadyToDraw(): Boolean {
        return faceParameter != null
                && !TextUtils.isEmpty(firstImagePath)
                && !TextUtils.isEmpty(secondImagePath)
    }

    /**
     * Zeroing each id stops a second delete and lets loadTextures recreate the texture later.
     */
    override fun destroy() {
        super.destroy()
        if (firstTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(firstTexture), 0)
            firstTexture = 0
        }
        if (secondTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(secondTexture), 0)
            secondTexture = 0
        }
    }

    override fun setFaceParameter(param: FaceParameter) {
        this.faceParameter = param
    }

    override fun updateIntensity(intensity: Float) {
        this.intensity = intensity
    }
}
