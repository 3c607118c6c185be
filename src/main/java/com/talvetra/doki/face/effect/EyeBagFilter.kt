/*
 * Lightens the under-eye areas by drawing two quads over the eye bounding boxes and, where a mask
 * is non-zero, mixing pixels toward a locally sharpened value. reloadMask records the mask path
 * and marks it dirty. updateGeometry then recreates the mask texture from the app's assets and
 * builds the quads from faceParameter's eyeBoundBox. prepareDraw pushes intensity to the uniform
 * that fetchLocations located, and isReadyToDraw needs a face parameter and a mask path.
 */
package com.talvetra.doki.face.effect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.DokiContextHolder
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.media.entity.FaceParameter
import java.io.IOException

class EyeBagFilter : BaseFilter(2, 2) {

    private var intensityLocation = 0
    private val uniformName = "intensity"

    var faceParameter: FaceParameter? = null
    var textureId = 0
    /**
     * maskPath and maskDirty are public. Assigning maskPath directly leaves maskDirty unset, so an
     * existing texture keeps the old image unless reloadMask is used.
     */
    var maskDirty = false
    var maskPath = ""

    var intensity = 0f

    fun reloadMask(path: String) {
        maskPath = path
        maskDirty = true
    }

    override fun fetchLocations() {
        super.fetchLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, uniformName)
    }

    override fun updateGeometry() {
        super.updateGeometry()
        // Unlike the blend filter, the old texture is deleted and a new one created rather than
        // refilled. The mask is read from the app's assets, not the file system.
        if ((textureId == 0 || maskDirty) && !TextUtils.isEmpty(maskPath)) {
            if (textureId != 0) {
                GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                textureId = 0
            }
            var bmp: Bitmap? = null
            try {
                DokiContextHolder.getAppContext().assets.open(maskPath).use { stream ->
                    bmp = BitmapFactory.decodeStream(stream)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            textureId = TextureHelper.bitmapToTexture(bmp)
            // The bitmap is recycled after the upload because only the texture is used afterwards.
            bmp?.recycle()
            maskDirty = false
        }
        val parameter = faceParameter!!
        val eyeBoundBox = parameter.eyeBoundBox
        // Boxes 0 and 1 are read, so at least two are expected. When eyeBoundBox is null, the
        // coordinates and textures from the previous call stay in place.
        if (eyeBoundBox != null) {
            // Each box becomes four vertices in the order left-bottom, left-top, right-bottom,
            // right-top. This order lines up with texCoords, so left-bottom samples the mask at
            // (0, 1) and right-top at (1, 0).
            val leftEyeBags = floatArrayOf(
                    eyeBoundBox[0].left, eyeBoundBox[0].bottom,
                    eyeBoundBox[0].left, eyeBoundBox[0].top,
                    eyeBoundBox[0].right, eyeBoundBox[0].bottom,
                    eyeBoundBox[0].right, eyeBoundBox[0].top)
            val rightEyeBags = floatArrayOf(
                    eyeBoundBox[1].left, eyeBoundBox[1].bottom,
                    eyeBoundBox[1].left, eyeBoundBox[1].top,
                    eyeBoundBox[1].right, eyeBoundBox[1].bottom,
                    eyeBoundBox[1].right, eyeBoundBox[1].top)
            clearCoords()
            addCoords(leftEyeBags)
            addCoords(rightEyeBags)
            addCoords(texCoords)
            clearTextures()
            addTexture(outputRows)
            addTexture(textureId)
        }
    }

    // Full-quad texture coordinates for sampling the mask
    val texCoords = floatArrayOf(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f)

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity)
    }

    /**
     * Pixels whose mask red is 0 are output unchanged. Otherwise a 5 × 5 box average is taken (25
     * samples, hence 0.04), the pixel's difference from it is tripled, and max keeps the result
     * from falling below the original. For example, colour 0.5 with average 0.45 gives 0.45 + 0.05
     * × 3 = 0.6, while average 0.6 gives 0.3 and keeps 0.5. Mask alpha scales intensity, and
     * output alpha is always 1.
     */
    override fun buildFragmentShader(): String {
        return "precision mediump float;\n" +
                "uniform sampler2D ${samplerPrefix()}0;\n" +
                "uniform sampler2D ${samplerPrefix()}1;\n" +
                "varying vec2 ${texCoordPrefix()}0;\n" +
                "varying vec2 ${texCoordPrefix()}1;\n" +
                "uniform float intensity;\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(${samplerPrefix()}0, ${texCoordPrefix()}0);\n" +
                "    vec4 maskColor = texture2D(${samplerPrefix()}1, ${texCoordPrefix()}1);\n" +
                "    vec3 resultColor = color.rgb;\n" +
                "    float p = 0.0;\n" +
                "    float t = 0.0;\n" +
                "    if (maskColor.r > 0.0) {\n" +
                "        vec2 step1 = vec2(0.00208, 0.0);\n" +
                "        vec2 step2 = vec2(0.0, 0.00134);\n" +
                "        vec3 sumColor = vec3(0.0, 0.0, 0.0);\n" +

                "        for (t = -2.0; t < 2.5; t += 1.0) {\n" +
                "            for (p = -2.0; p < 2.5; p += 1.0) {\n" +
                "                sumColor += texture2D(${samplerPrefix()}0, ${texCoordPrefix()}0 + t * step1 + p * step2).rgb;\n" +
                "            }\n" +
                "        }\n" +
                "        sumColor = sumColor * 0.04;\n" +
                "        sumColor = clamp(sumColor + (color.rgb - sumColor) * 3.0, 0.0, 1.0);\n" +
                "        sumColor = max(color.rgb, sumColor);\n" +
                "        resultColor = mix(color.rgb, sumColor, intensity * maskColor.a);\n" +
                "    }\n" +
                "    gl_FragColor = vec4(resultColor, 1.0);\n" +
                "}\n"
    }

    override fun isReadyToDraw() = faceParameter != null && maskPath.isNotEmpty()

    /**
     * Zeroing textureId makes a later updateGeometry load the mask again from maskPath.
     */
    override fun destroy() {
        super.destroy()
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
        faceParameter = null
    }

}
