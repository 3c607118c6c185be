/*
 * Recolours one eye of a detected face. Each frame it loads a lookup image (imagePath) and a mask
 * image (pupilPath) into textures, then builds a square quad around the chosen eye from face
 * landmarks, and the fragment shader blends lookup-table colour into the dark pixels inside it.
 * Face data and landmark scale arrive through setFaceParameter and setMMCVInfo. prepareFrame uses
 * them to set up textures and geometry, then prepareDraw uploads uniforms, and isReadyToDraw holds
 * drawing back until a face and both paths are present.
 */
package com.talvetra.doki.face.effect

import android.graphics.PointF
import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVImage
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.EffectUtils
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.media.entity.FaceParameter

/**
 * 眼睛效果
 */
class EyeEffectFilter: BaseFilter(4, 2), FaceAware, CvInfoReceiver, IntensityAdjustable {
    /**
     * prepareFrame dereferences this with !!, which is covered by isReadyToDraw requiring it to be
     * non-null.
     */
    private var faceParameter: FaceParameter? = null

    /**
     * Filled by fetchLocations; a uniform the linked shader dropped gets -1, and GL ignores
     * glUniform calls on -1.
     */
    private var intensityLocation = 0
    private var eyeClosedLocation = 0
    private var leftEyeLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0

    private var intensity = 0.0f
    private var eyeClosed = false
    private var leftEye = false

    private var textureWidth = 0f
    private var textureHeight = 0f

    /**
     * GL texture ids, where 0 means not created yet. Mask and pupil are created by loadTextures
     * and freed in destroy, but the overlay id comes from setOverlayTexture and is not deleted
     * here.
     */
    private var maskTexture = 0
    private var pupilTexture = 0
    private var overlayTexture = 0
    private var imagePathChanged = false

    /**
     * Convert landmark values to pixels; both stay 0 until setMMCVInfo gets non-null info, which
     * until then collapses every eye point to the origin.
     */
    private var scaleX = 0f
    private var scaleY = 0f

    private var pathList: List<String>? = null

    private val intensityName = "intensity"
    private val eyeClosedName = "eyeClosed"
    private val leftEyeName = "leftEye"
    private val widthName = "width"
    private val heightName = "height"

    private var imagePath: String = ""

    private var pupilPath: String = ""

    fun setImagePath(imagePath: String) {
        this.imagePath = imagePath
        imagePathChanged = true
    }

    fun setEyeClosed(eyeClosed: Boolean) {
        this.eyeClosed = eyeClosed
    }

    fun setLeftEye(leftEye: Boolean) {
        this.leftEye = leftEye
    }

    //left, bottom, right, bottom, left, top, right, top
    var leftTexCoords = floatArrayOf(
        0.0f, 0.0f,
        1.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f
    )

    //left, bottom, left, top, right, bottom, right, top
    var rightTexCoords = floatArrayOf(
        0.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 0.0f,
        1.0f, 1.0f
    )

    /**
     * Landmarks store x at index i and y at i+137. The centre comes from pair 87/224, and the
     * radius is the distance between pairs 88/225 and 96/233 divided by 3.6, so a 72-pixel
     * horizontal gap gives radius 20. A null landmark array leaves the previous coords and
     * textures in place.
     */
    private fun drawLeftEyeRegion() {
        val landmarks = faceParameter!!.landMark137
        if (landmarks != null) {
            val leftEyeCentrePoint = PointF(
                landmarks[87] * scaleX,
                landmarks[224] * scaleY
            )
            val leftEyeRadius = Math.hypot(((landmarks[96] - landmarks[88]) * scaleX).toDouble(),
                ((landmarks[233] - landmarks[225]) * scaleY).toDouble()).toFloat() / 3.6f
            // Corners are centre ± radius on each axis, giving a 2r square; "top" here means the
            // larger y.
            val rightTopPoint = PointF(leftEyeCentrePoint.x + leftEyeRadius, leftEyeCentrePoint.y + leftEyeRadius)
            val leftTopPoint = PointF(leftEyeCentrePoint.x - leftEyeRadius, leftEyeCentrePoint.y + leftEyeRadius)
            val leftBottomPoint = PointF(leftEyeCentrePoint.x - leftEyeRadius, leftEyeCentrePoint.y - leftEyeRadius)
            val rightBottomPoint = PointF(leftEyeCentrePoint.x + leftEyeRadius, leftEyeCentrePoint.y - leftEyeRadius)

            // Frame texture coords are x/width and 1 − y/height. With width 720, height 1280 and
            // leftBottom at (324, 604), u = 0.45 and v = 1 − 0.471875 = 0.528125.
            val textureCoords = floatArrayOf(
                leftBottomPoint.x / width.toFloat(), (1.0 - leftBottomPoint.y / height).toFloat(),
                leftTopPoint.x / width.toFloat(), (1.0 - leftTopPoint.y / height).toFloat(),
                rightBottomPoint.x / width.toFloat(), (1.0 - rightBottomPoint.y / height).toFloat(),
                rightTopPoint.x / width.toFloat(), (1.0 - rightTopPoint.y / height).toFloat()
            )

            // Clip-space positions are x/width·2−1 and 1−y/height·2, so the example corner lands
            // at (−0.1, 0.05625); vertex order is leftBottom, leftTop, rightBottom, rightTop.
            val coordinates = floatArrayOf(
                leftBottomPoint.x / width * 2.0f - 1.0f, (1.0 - leftBottomPoint.y / height * 2.0f).toFloat(),
                leftTopPoint.x / width * 2.0f - 1.0f, (1.0 - leftTopPoint.y / height * 2.0f).toFloat(),
                rightBottomPoint.x / width * 2.0f - 1.0f, (1.0 - rightBottomPoint.y / height * 2.0f).toFloat(),
                rightTopPoint.x / width * 2.0f - 1.0f, (1.0 - rightTopPoint.y / height * 2.0f).toFloat()
            )

            // Coords are rebuilt every frame in this order: positions, frame texture coords, then
            // the fixed per-eye quad coords.
            clearCoords()
            addCoords(coordinates)
            addCoords(textureCoords)
            addCoords(leftTexCoords)

            // The add order lines up with the shader's sampler suffixes 0–3: frame, imagePath
            // lookup table, overlay, pupilPath image.
            clearTextures()
            addTexture(outputRows)
            addTexture(maskTexture)
            addTexture(overlayTexture)
            addTexture(pupilTexture)
        }
    }

    /**
     * Built the same way as the left eye, but with the right eye's pairs (centre 104/241, radius
     * from 105/242 to 113/250) and rightTexCoords, whose vertex order differs.
     */
    private fun drawRightEyeRegion() {
        val landmarks = faceParameter!!.landMark137
        if (landmarks != null) {
            val rightEyeCentrePoint = PointF(
                landmarks[104] * scaleX,
                landmarks[241] * scaleY
            )
            val rightEyeRadius = Math.hypot(((landmarks[105] - landmarks[113]) * scaleX).toDouble(),
                ((landmarks[242] - landmarks[250]) * scaleY).toDouble()).toFloat() / 3.6f
            val rightTopPoint = PointF(rightEyeCentrePoint.x + rightEyeRadius, rightEyeCentrePoint.y + rightEyeRadius)
            val leftTopPoint = PointF(rightEyeCentrePoint.x - rightEyeRadius, rightEyeCentrePoint.y + rightEyeRadius)
            val leftBottomPoint = PointF(rightEyeCentrePoint.x - rightEyeRadius, rightEyeCentrePoint.y - rightEyeRadius)
            val rightBottomPoint = PointF(rightEyeCentrePoint.x + rightEyeRadius, rightEyeCentrePoint.y - rightEyeRadius)

            val textureCoords = floatArrayOf(
                leftBottomPoint.x / width.toFloat(), (1.0 - leftBottomPoint.y / height).toFloat(),
                leftTopPoint.x / width.toFloat(), (1.0 - leftTopPoint.y / height).toFloat(),
                rightBottomPoint.x / width.toFloat(), (1.0 - rightBottomPoint.y / height).toFloat(),
                rightTopPoint.x / width.toFloat(), (1.0 - rightTopPoint.y / height).toFloat()
            )

            val coordinates = floatArrayOf(
                leftBottomPoint.x / width * 2.0f - 1.0f, (1.0 - leftBottomPoint.y / height * 2.0f).toFloat(),
                leftTopPoint.x / width * 2.0f - 1.0f, (1.0 - leftTopPoint.y / height * 2.0f).toFloat(),
                rightBottomPoint.x / width * 2.0f - 1.0f, (1.0 - rightBottomPoint.y / height * 2.0f).toFloat(),
                rightTopPoint.x / width * 2.0f - 1.0f, (1.0 - rightTopPoint.y / height * 2.0f).toFloat()
            )

            clearCoords()
            addCoords(coordinates)
            addCoords(textureCoords)
            addCoords(rightTexCoords)

            clearTextures()
            addTexture(outputRows)
            addTexture(maskTexture)
            addTexture(overlayTexture)
            addTexture(pupilTexture)
        }
    }

    /**
     * Runs on every prepareFrame. The lookup texture is decoded when it is absent or
     * imagePathChanged is set; an existing id is refilled rather than a new one made, and the
     * image size is recorded for the shader. The pupil texture is decoded only while its id is 0,
     * so a later pupilPath change does not reload it.
     */
    private fun loadTextures() {
        if (!TextUtils.isEmpty(imagePath)) {
            if (maskTexture == 0 || imagePathChanged) {
                val image = MMCVImage()
                ImageUtils.decodeMMCVImage(image, imagePath)

                if (maskTexture != 0) {
                    TextureHelper.loadDataToTexture(maskTexture, image)
                } else {
                    maskTexture = TextureHelper.bitmapToTexture(image)
                }

                setTextureSize(image.width.toFloat(), image.height.toFloat())
            }
        }

        if (pupilTexture == 0 && !TextUtils.isEmpty(pupilPath)) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, pupilPath)

            if (pupilTexture != 0) {
                TextureHelper.loadDataToTexture(pupilTexture, image)
            } else {
                pupilTexture = TextureHelper.bitmapToTexture(image)
            }
        }
    }

    fun setTextureSize(width: Float, height: Float) {
        textureWidth = width
        textureHeight = height
    }

    /**
     * 设置素材贴图
     *
     * @param overlayTexture
     */
    fun setOverlayTexture(overlayTexture: Int?) {
        // A null id is ignored, so the previous overlay texture stays bound.
        if (overlayTexture == null) {
            return
        }

        this.overlayTexture = overlayTexture
    }

    /**
     * Sampler 0 is the frame; 1 is the lookup table; 2 is read at one fixed point per eye as a
     * threshold; 3 is read through the second varying as a mask. A pixel is recoloured only if its
     * luminance is below threshold + 0.01, and near-black pixels are lifted to 0.1 grey before the
     * lookup. With luminance 0.2, threshold 0.3 and mask.r 0.25, the blend weight is 0.75.
     */
    override fun buildFragmentShader(): String {
        return "precision highp float;\n" +
                "uniform sampler2D ${textureUniform()}0;\n" +
                "uniform sampler2D ${textureUniform()}1;\n" +
                "uniform sampler2D ${textureUniform()}2;\n" +
                "uniform sampler2D ${textureUniform()}3;\n" +
                "varying vec2 ${varyingName()}0;\n" +
                "varying vec2 ${varyingName()}1;\n" +
                "uniform float $intensityName;\n" +
                "uniform int $eyeClosedName;\n" +
                "uniform int $leftEyeName;\n" +
                "uniform float $widthName;\n" +
                "uniform float $heightName;\n" +
                "\n" +
                EffectUtils.ShaderSnippets.colorLookupSnippet() +
                "\n" +
                "void main() {\n" +
                "    bool isLeftEye = $leftEyeName == 1 ? true : false;\n" +
                "    vec4 color = texture2D(${textureUniform()}0, ${varyingName()}0);\n" +
                "    vec4 mask = texture2D(${textureUniform()}3, ${varyingName()}1);\n" +
                "    vec2 pupilValueCoordinate = isLeftEye ? vec2(0.5, 0.5) : vec2(0.5, 1.5);\n" +
                "    float pupilValue = texture2D(${textureUniform()}2, pupilValueCoordinate).r;\n" +
                "    vec3 lumCoeff = vec3(0.299, 0.587, 0.114);\n" +
                "    float pupilMask = dot(color.rgb, lumCoeff) - pupilValue;\n" +
                "    float maskS = (pupilMask < 0.01 ? 1.0 : 0.0);\n" +
                "    vec4 origin = all(bvec3(color.r < 0.1, color.g < 0.1, color.b < 0.1)) ? vec4(vec3(0.1), 1.0) : color;\n" +
                "    vec4 inputColor = colorLookup2DSquareLUT(origin, 64, intensity, ${textureUniform()}1, $widthName, $heightName);\n" +
                "    vec4 r = mix(color, inputColor, (1.0 - mask.r) * maskS);\n" +
                "    if (eyeClosed == 1) {\n" +
                "        gl_FragColor = color;\n" +
                "    } else {\n" +
                "        gl_FragColor = r;\n" +
                "    }\n" +
                "}\n"
    }

    override fun fetchLocations() {
        super.fetchLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityName)
        eyeClosedLocation = GLES20.glGetUniformLocation(programId, eyeClosedName)
        leftEyeLocation = GLES20.glGetUniformLocation(programId, leftEyeName)
        widthLocation = GLES20.glGetUniformLocation(programId, widthName)
        heightLocation = GLES20.glGetUniformLocation(programId, heightName)
    }

    /**
     * Textures load first because the region builders put their ids into the texture list.
     */
    override fun prepareFrame() {
        super.prepareFrame()
        loadTextures()

        if (leftEye) {
            drawLeftEyeRegion()
        } else {
            drawRightEyeRegion()
        }
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity)
        GLES20.glUniform1i(eyeClosedLocation, if (eyeClosed) 1 else 0)
        GLES20.glUniform1i(leftEyeLocation, if (leftEye) 1 else 0)
        GLES20.glUniform1f(widthLocation, textureWidth)
        GLES20.glUniform1f(heightLocation, textureHeight)
    }

    /**
     * An empty pupilPath is filled once from the first entry of pathList when that list is set.
     */
    override fun isReadyToDraw(): Boolean {
        if (pupilPath.isEmpty() && pathList != null) {
            pupilPath = pathList!![0]
        }
        return faceParameter != null && imagePath.isNotEmpty() && pupilPath.isNotEmpty()
    }

    /**
     * Only the textures this filter created are deleted; their ids are zeroed so loadTextures
     * would create them again.
     */
    override fun destroy() {
        super.destroy()
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }

        if (pupilTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(pupilTexture), 0)
            pupilTexture = 0
        }
    }

    override fun setFaceParameter(parameter: FaceParameter) {
        this.faceParameter = parameter
    }

    /**
     * Any non-null info sets both scales to 1, so landmark values are used as pixel coordinates;
     * null leaves the scales unchanged.
     */
    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        if (mmcvInfo == null) {
            return
        }

        scaleX = 1.0f
        scaleY = 1.0f
    }

    /**
     * Stored scaled by 0.7, so an input of 1.0 reaches the shader as 0.7.
     */
    override fun setIntensity(intensity: Float) {
        this.intensity = intensity * 0.7f
    }
}
