/*
 * Draws a pupil image over one eye as a square quad made of two triangles. The image is blended
 * onto the frame with an alpha that fades out on bright pixels and scales with intensity. On each
 * frame, updateFrame reloads the image if setImagePath marked it dirty. It then builds the quad
 * from the 137-point landmarks of the eye chosen by useVertexCoord, using texCoordsA or texCoordsB
 * to map the pupil image. Drawing needs a FaceParameter and an existing image file, and renderPass
 * also skips frames whose detection info is missing or reports no faces.
 */
package com.talvetra.doki.face.effect

import android.graphics.PointF
import android.opengl.GLES20
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVImage
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.EffectUtils
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.media.entity.FaceParameter

/**
 * 瞳孔贴图
 */
class PupilFilter : BaseFilter(2, 2), CvInfoReceiver, IntensityAdjustable, FaceAware {
    // 瞳孔的贴图
    private var imagePath: String = ""
    private var textureId: Int = 0
    /**
     * Cleared once loadImageIfNeeded decodes the file. While the file does not exist it stays
     * true, and the load is retried on each frame.
     */
    private var textureDirty: Boolean = false

    // 选择绘制哪只眼睛，以及两眼各自的贴图纹理坐标
    private var useVertexCoord = true
    /**
     * Each array holds eight floats, one u,v pair per quad corner, in the order down-left,
     * up-left, down-right, up-right. The default maps those corners to (0,0), (0,1), (1,0) and
     * (1,1) of the pupil image.
     */
    private var texCoordsA: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f)
    private var texCoordsB: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f)

    // 透明度的参数
    private var intensity = 1.0f
    private val intensityUniformName = "intensity"
    private var intensityLocation = 0

    // 分辨率缩放的定点参数
    private var scaleX = 0f
    /**
     * Both stay zero until the first non-null setMMCVInfo sets them to 1, and renderPass draws
     * only once the info is non-null.
     */
    private var scaleY = 0f

    //人脸数据
    private var faceParameter: FaceParameter? = null

    // 检测信息，没有人脸时不渲染
    private var mmcvInfo: MMCVInfo? = null

    init {
        drawMode = GLES20.GL_TRIANGLE_STRIP
    }

    fun setUseVertexCoord(useVertexCoord: Boolean) {
        this.useVertexCoord = useVertexCoord
    }

    fun setTexCoordsA(texCoordsA: FloatArray) {
        this.texCoordsA = texCoordsA
    }

    fun setTexCoordsB(texCoordsB: FloatArray) {
        this.texCoordsB = texCoordsB
    }

    fun setImagePath(imagePath: String) {
        this.imagePath = imagePath
        this.textureDirty = true
    }

    /**
     * Pupil alpha falls as frame lightness rises. Lightness 0.1 keeps about 100%, 0.3 gives 1 −
     * 0.9^20, about 88%, and 0.4 or more gives 0, so bright pixels show no pupil. The result is
     * then multiplied by intensity and by the frame's alpha.
     */
    override fun buildFragmentShader(): String {
        return "precision highp float;\n" +
                "uniform sampler2D ${textureUniform()}0;\n" +
                "uniform sampler2D ${textureUniform()}1;\n" +
                "varying vec2 ${texCoordVarying()}0;\n" +
                "varying vec2 ${texCoordVarying()}1;\n" +
                "uniform float $intensityUniformName;\n" +
                "\n" +
                "${EffectUtils.ShaderSnippets.normalBlendShader()}\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(${textureUniform()}0, ${texCoordVarying()}0);\n" +
                "    vec4 pupilColor = texture2D(${textureUniform()}1, ${texCoordVarying()}1);\n" +
                "    vec3 lumCoeff = vec3(0.299, 0.587, 0.114);\n" +
                "    float lightness = dot(color.rgb, lumCoeff);\n" +
                "    pupilColor.a = pupilColor.a * (1.0 - clamp(pow(lightness + 0.6, 20.0), 0.0, 1.0)) * $intensityUniformName * color.a;\n" +
                "    gl_FragColor = normalBlend(vec4(color.rgb, 1.0), pupilColor);\n" +
                "}\n"
    }

    override fun fetchLocations() {
        super.fetchLocations()

        this.intensityLocation = GLES20.glGetUniformLocation(programId, intensityUniformName)
    }

    /**
     * Only one eye is drawn per pass, and useVertexCoord decides which one.
     */
    override fun updateFrame() {
        super.updateFrame()
        loadImageIfNeeded()
        if (useVertexCoord) {
            drawLeftPupil()
        } else {
            drawRightPupil()
        }
    }

    private fun drawLeftPupil() {
        val landmarks = faceParameter!!.landMark137
        if (landmarks != null) {
            // 以眼部关键点为中心，两个关键点距离的 1/3.5 为半边长构造方形区域
            val center = PointF(
                landmarks[87] * scaleX,
                landmarks[224] * scaleY)
            // Example: two points 70 px apart give a radius of 20, which makes a 40 px square
            // around the centre.
            val radius = Math.hypot(
                ((landmarks[96] - landmarks[88]) * scaleX).toDouble(),
                ((landmarks[233] - landmarks[225]) * scaleY).toDouble()
            ).toFloat() / 3.5f

            val pUpRight = PointF(center.x + radius, center.y + radius)
            val pUpLeft = PointF(center.x - radius, center.y + radius)
            val pDownLeft = PointF(center.x - radius, center.y - radius)
            val pDownRight = PointF(center.x + radius, center.y - radius)

            val vertex = FloatArray(8)
            // Pixels map to clip space with y flipped. With a width of 720, x 360 gives 0, and y 0
            // gives 1.
            vertex[0] = (2 * (pDownLeft.x / width) - 1).toFloat()
            vertex[1] = (1.0 - 2 * (pDownLeft.y / height)).toFloat()
            vertex[2] = (2 * (pUpLeft.x / width) - 1).toFloat()
            vertex[3] = (1.0 - 2 * (pUpLeft.y / height)).toFloat()
            vertex[4] = (2 * (pDownRight.x / width) - 1).toFloat()
            vertex[5] = (1.0 - 2 * (pDownRight.y / height)).toFloat()
            vertex[6] = (2 * (pUpRight.x / width) - 1).toFloat()
            vertex[7] = (1.0 - 2 * (pUpRight.y / height)).toFloat()

            val textureCoordinate = FloatArray(8)
            // These are the same corners in 0..1 texture space, so the frame is sampled exactly
            // under the quad.
            textureCoordinate[0] = (pDownLeft.x / width).toFloat()
            textureCoordinate[1] = (1.0 - (pDownLeft.y / height)).toFloat()
            textureCoordinate[2] = (pUpLeft.x / width).toFloat()
            textureCoordinate[3] = (1.0 - (pUpLeft.y / height)).toFloat()
            textureCoordinate[4] = (pDownRight.x / width).toFloat()
            textureCoordinate[5] = (1.0 - (pDownRight.y / height)).toFloat()
            textureCoordinate[6] = (pUpRight.x / width).toFloat()
            textureCoordinate[7] = (1.0 - (pUpRight.y / height)).toFloat()

            // The corner order down-left, up-left, down-right, up-right lets GL_TRIANGLE_STRIP
            // cover the square with two triangles, while other orders can leave a crossed shape.
            // If landMark137 is null, the previous frame's coordinates and textures stay in place.
            clearCoords()
            addCoords(vertex)
            addCoords(textureCoordinate)
            //put texture s,t
            addCoords(texCoordsA)

            clearTextures()
            addTexture(outputRows)
            addTexture(textureId)
        }
    }

    /**
     * Uses the same construction as drawLeftPupil, with other landmark indices and texCoordsB. Any
     * change to the quad math must be made in both methods.
     */
    private fun drawRightPupil() {
        val landmarks = faceParameter!!.landMark137
        if (landmarks != null) {
            // 以眼部关键点为中心，两个关键点距离的 1/3.5 为半边长构造方形区域
            val center = PointF(
                landmarks[104] * scaleX,
                landmarks[241] * scaleY
            )
            val radius = Math.hypot(
                ((landmarks[105] - landmarks[113]) * scaleX).toDouble(),
                ((landmarks[242] - landmarks[250]) * scaleY).toDouble()
            ).toFloat() / 3.5f

            val pUpRight = PointF(center.x + radius, center.y + radius)
            val pUpLeft = PointF(center.x - radius, center.y + radius)
            val pDownLeft = PointF(center.x - radius, center.y - radius)
            val pDownRight = PointF(center.x + radius, center.y - radius)

            val vertex = FloatArray(8)
            vertex[0] = (2 * (pDownLeft.x / width) - 1).toFloat()
            vertex[1] = (1.0 - 2 * (pDownLeft.y / height)).toFloat()
            vertex[2] = (2 * (pUpLeft.x / width) - 1).toFloat()
            vertex[3] = (1.0 - 2 * (pUpLeft.y / height)).toFloat()
            vertex[4] = (2 * (pDownRight.x / width) - 1).toFloat()
            vertex[5] = (1.0 - 2 * (pDownRight.y / height)).toFloat()
            vertex[6] = (2 * (pUpRight.x / width) - 1).toFloat()
            vertex[7] = (1.0 - 2 * (pUpRight.y / height)).toFloat()

            val textureCoordinate = FloatArray(8)
            textureCoordinate[0] = (pDownLeft.x / width).toFloat()
            textureCoordinate[1] = (1.0 - (pDownLeft.y / height)).toFloat()
            textureCoordinate[2] = (pUpLeft.x / width).toFloat()
            textureCoordinate[3] = (1.0 - (pUpLeft.y / height)).toFloat()
            textureCoordinate[4] = (pDownRight.x / width).toFloat()
            textureCoordinate[5] = (1.0 - (pDownRight.y / height)).toFloat()
            textureCoordinate[6] = (pUpRight.x / width).toFloat()
            textureCoordinate[7] = (1.0 - (pUpRight.y / height)).toFloat()

            clearCoords()
            addCoords(vertex)
            addCoords(textureCoordinate)
            //put texture s,t
            addCoords(texCoordsB)

            clearTextures()
            addTexture(outputRows)
            addTexture(textureId)
        }
    }

    override fun prepareDraw() {
        super.prepareDraw()
        // The value is uploaded on each draw, so setIntensity takes effect on the next frame.
        GLES20.glUniform1f(intensityLocation, intensity)
    }

    override fun isReadyToDraw(): Boolean {
        // This checks the file system on every call.
        return faceParameter != null && FileUtil.exist(imagePath)
    }

    /**
     * textureDirty is not reset here, so after destroy the image loads again only after a new
     * setImagePath call.
     */
    override fun destroy() {
        super.destroy()
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
        faceParameter = null
    }

    override fun setFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    /**
     * A null mmcvInfo also skips drawing, not only a zero face count.
     */
    override fun renderPass() {
        mmcvInfo?.let {
            if (it.faceCount() != 0)
                super.renderPass()
        }
    }

    override fun setMMCVInfo(info: MMCVInfo?) {
        mmcvInfo = info
        if (mmcvInfo == null) {
            return
        }
        scaleX = 1f
        scaleY = 1f
    }

    private fun loadImageIfNeeded() {
        if (FileUtil.exist(imagePath) && textureDirty) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, imagePath)
            if (textureId != 0) {
                TextureHelper.loadDataToTexture(textureId, image)
            } else {
                textureId = TextureHelper.bitmapToTexture(image)
            }
            textureDirty = false
        }
    }

    // region accessor
    override fun setIntensity(progress: Float) {
        // Stored as given, without clamping, and the shader multiplies alpha by it.
        intensity = progress
    }

    /**
     * Returns the stored array itself, so edits to it change the next quad.
     */
    fun getTexCoordsA(): FloatArray {
        return texCoordsA
    }

    fun getTexCoordsB(): FloatArray {
        return texCoordsB
    }
    // endregion
}
