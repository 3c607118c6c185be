/*
 * Colours the lips in a camera preview with an OpenGL ES 2.0 program. Geometry built from the
 * mouth landmarks is drawn, and each fragment either runs a colour lookup table or blends a lip
 * material into the preview. The result is optionally weighted by a per-face mouth segmentation
 * mask and topped with a blur-based highlight. updateCoords decides each frame whether the mouth
 * is open and, for a closed mouth, pulls the inner-lip landmarks together; prepareDraw then
 * uploads that state with the segmentation matrix and sizes. fetchLocations must run on the linked
 * program before prepareDraw, since every location starts at -1 and glUniform calls on -1 are
 * ignored. Textures are appended to textureIds in call order, so the order of addTexture calls in
 * loadLipTextures and prepareDraw fixes where each texture sits.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import android.graphics.PointF
import android.opengl.GLES20.glGetUniformLocation
import android.opengl.GLES20.glUniform1f
import android.opengl.GLES20.glUniform1i
import android.opengl.GLES20.glUniform2f
import android.opengl.GLES20.glUniformMatrix4fv
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.EffectUtils
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.utils.PointFMath
import com.talvetra.doki.filter.makeup.makeup230.utils.mask.MaskAsset
import com.talvetra.doki.filter.makeup.makeup230.utils.transformLandmarksNormalized
import com.talvetra.doki.media.FaceLandmarkHelper

/**
 * Extends BlushBlendProgram with lip textures, lip uniforms and mouth-open detection; the shader
 * sources it builds declare seven samplers named with BaseFilter.uniformTexture plus 0 to 6.
 */
open class LipStickProgram : BlushBlendProgram {

    /**
     * Defaults to seven textures, matching the seven samplers declared in buildFragmentShader, and
     * one coordinate count.
     */
    constructor(elementsArray: ShortArray) : super(elementsArray, 7, 1)

    /**
     * Lets subclasses choose their own texture and coordinate counts.
     */
    constructor(elementsArray: ShortArray, numTextures: Int, numCoords: Int) :
            super(elementsArray, numTextures, numCoords)

    /**
     * These names are spliced both into the shader sources and into the glGetUniformLocation
     * calls, so the shader and the lookups stay in step as long as every use goes through these
     * fields.
     */
    protected val openMouthUniform = "openMouth"
    /**
     * Receives mouthOpenRatio. Only when the mouth is closed and the open-mouth mask alpha at the
     * fragment is below 0.8, the fragment shader scales the strength by 1 minus this value clamped
     * to [0, 1].
     */
    protected val closeThresholdUniform = "closeThreshold"
    /**
     * When above 0, the fragment shader averages five taps of the segmentation texture with
     * weights 0.2, 0.25, 0.25, 0.15 and 0.15, which sum to 1. The taps are offset 1.5 pixels
     * diagonally and 4 pixels anti-diagonally, and the result multiplies the final mix factor;
     * otherwise that factor stays 1.0.
     */
    protected val bSegEnableUniform = "bSegEnable"
    /**
     * Carries the 2x3 mouth warp matrix in its top two rows; the vertex shader applies it to
     * viewport pixel positions to reach pixels of the mouth mask.
     */
    protected val uSegMatrixUniform = "uSegMatrix"
    protected val segImageSizeUniform = "segImageSize"
    protected val viewportSizeUniform = "ViewportSize"
    protected val blendModeUniform = "blendMode"
    /**
     * When above 0, the vertex shader mirrors the pixel x before warping, as viewport width minus
     * x; x 100 in a 720-wide viewport becomes 620.
     */
    protected val segFlipXUniform = "segFlipX"
    protected val maskSizeUniform = "maskSize"
    protected val noiseSizeUniform = "noiseSize"
    /**
     * Declared as a varying in both shaders, not a uniform: the vertex shader copies the raw
     * vertex texture coordinate into it for the blur kernel.
     */
    protected val maskCoordUniform = "maskCoord"
    /**
     * An int in the shader; 0 skips the blur and highlight steps, and 1 to 4 pick different
     * highlight styles.
     */
    protected val lipsTypeUniform = "lipsType"
    //color lookup table type
    protected val lutBlendMode = 20.0
    /**
     * The shader compares the blendMode uniform for exact equality with these values, which are
     * written into the source as literals such as 1.0. lutBlendMode 20.0 selects the lookup-table
     * branch; in the material branch soft light is 1.0, screen is 2.0, and any other value falls
     * through to multiply.
     */
    protected val softLightBlendMode = 1.0
    protected val screenBlendMode = 2.0
    protected val multiplyBlendMode = 3.0
    /**
     * Every location stays -1 until fetchLocations fills it.
     */
    private var openMouthLocation = -1
    private var closeThresholdLocation = -1
    private var bSegEnableLocation = -1
    private var uSegMatrixLocation = -1
    private var viewportSizeLocation = -1
    private var segImageSizeLocation = -1
    private var blendModeLocation = -1
    private var segFlipXLocation = -1
    private var maskSizeLocation = -1
    private var noiseSizeLocation = -1
    private var lipsTypeLocation = -1
    private var maskCoordLocation = -1
    /**
     * Read only in loadLipTextures: when false, the lips mask asset is neither loaded nor
     * appended, so it has to be set before initTextures to have any effect.
     */
    var lipMaskEnabled = true

    /**
     * Uploaded on every prepareDraw; the companion constants 0 to 4 are the values the shaders
     * test for.
     */
    var lipsType = lipsTypeDefault

    companion object {
        @JvmStatic
        val lipsTypeDefault = 0

        @JvmStatic
        val lipsTypeOne = 1

        @JvmStatic
        val lipsTypeTwo = 2

        @JvmStatic
        val lipsTypeThree = 3

        @JvmStatic
        val lipsTypeFour = 4
    }

    /**
     * Recomputed by every updateCoords call, so an outside write lasts only until the next one;
     * prepareDraw sends it as openMouth 1.0 or 0.0.
     */
    var isMouthOpen = false
    /**
     * After updateCoords, a closed mouth leaves 0 or a value in [0.2, 0.5], from clamping to 1,
     * zeroing below 0.4 and halving. An open mouth keeps the raw ratio, which the shader never
     * reads because closeThreshold only matters when openMouth is below 0.5.
     */
    private var mouthOpenRatio = 0f

    /**
     * 0 means not loaded yet, which is what loadLipTextures tests before loading the asset.
     */
    protected var lipsMaskTexture = 0

    /**
     * Public so callers can supply their own id; loadLipTextures loads the default asset only
     * while this is still 0.
     */
    var lipmaskTexture = 0

    /**
     * Loaded from its default asset only while 0, and appended once on every prepareDraw that
     * finds a face list.
     */
    var noiseTexture = 0

    /**
     * noiseHeight and noiseWidth are set only together with the default noise asset, so a noise
     * texture supplied from outside leaves the noiseSize uniform at (0, 0).
     */
    protected var noiseHeight = 0

    protected var noiseWidth = 0

    //[0,1]上下嘴唇裁剪纹理坐标
    private val ustMatrix by lazy {
        // Column-major, as glUniformMatrix4fv expects with transpose false. It maps (u, v) to (4u
        // - 1.5, 8v - 1.8), so u from 0.375 to 0.625 and v from 0.225 to 0.35 land on [0, 1]. It
        // must stay equal to the uSTMatrix constant in both shaders, because
        // getTextureTransformMatrix hands out this copy.
        floatArrayOf(
            4f, 0f, 0f, 0f,
            0f, 8f, 0f, 0f,
            0f, 0f, 1f, 0f,
            -1.5f, -1.8f, 0f, 1f
        )
    }

    /**
     * Holds 11 to 30, one entry for each srcIndex entry at the same position.
     */
    private val targetIndex by lazy { Array(20) { it + 11 } }
    /**
     * The first 17 entries step by 18 from 11 (11, 29, 47, up to 299), and entries 17, 18 and 19
     * are 60, 96 and 132; positions run only from 0 to 19, so the else case never applies.
     */
    private val srcIndex by lazy {
        Array(20) {
            val i = 11
            when {
                it < 17 -> {
                    i + it * 18
                }
                it == 17 -> {
                    3 * 18 + 6
                }
                it == 18 -> {
                    5 * 18 + 6
                }
                it == 19 -> {
                    7 * 18 + 6
                }
                else -> {
                    i
                }
            }
        }
    }

    /**
     * maskWidth and maskHeight are the pixel size of the lips mask asset, uploaded as maskSize;
     * the blur kernel divides its pixel step by them to move in mask coordinates. They stay 0 when
     * lipMaskEnabled is false.
     */
    protected var maskWidth = 0

    protected var maskHeight = 0


    /**
     * Starts at 0; each frame with a mouth mask passes it into singleChannelByteToTexture together
     * with the new bytes and stores the id that comes back.
     */
    private var singleChannelMaskTexture = 0


    /**
     * Left zero apart from six slots filled by prepareDraw. The vertex shader multiplies it with
     * vec4(x, y, 1, 0), so the fourth column never contributes and only the first two result rows
     * are used.
     */
    private val mouthMatrix by lazy { FloatArray(16) }


    /**
     * 嘴型纹理坐标转换
     */
    override fun transformMouthPoints(points: FloatArray, output: FloatArray) {
        // Fills output from the normalized landmarks; for a closed mouth, updateCoords then
        // overwrites the inner-lip entries of that output.
        transformLandmarksNormalized(points, output)
    }

    /**
     * The parent's textures are appended first and the lip textures after them, so the lip
     * textures always follow whatever the parent adds.
     */
    override fun initTextures() {
        super.initTextures()
        loadLipTextures()
    }

    /**
     * Open so subclasses can swap assets. It appends a 0 placeholder, then the lips mask only when
     * lipMaskEnabled, then lipmaskTexture. Each load is skipped while its id is non-zero, so a
     * repeated call reuses the loaded textures but appends them again.
     */
    open fun loadLipTextures() {
        addTexture(0)

        //嘴唇贴图
        if (lipsMaskTexture == 0 && lipMaskEnabled) {
            // The asset's size is kept for the maskSize uniform and the blur step.
            val lipMask = MaskAsset.getMaskAsset("makeup/lips_mask230.png")
            lipsMaskTexture = lipMask.texture
            maskWidth = lipMask.width
            maskHeight = lipMask.height
        }


        if (lipmaskTexture == 0) {
            lipmaskTexture = MaskAsset.getMaskTexture("makeup/lipmask.png")
        }

        //绑定默认透光纹理
        if (noiseTexture == 0) {
            // The asset's size is kept for the noiseSize uniform.
            val noiseMask = MaskAsset.getMaskAsset("makeup/lips_noise.png")
            noiseTexture = noiseMask.texture
            noiseHeight = noiseMask.height
            noiseWidth = noiseMask.width
        }

        // When this append is skipped, lipmaskTexture lands one position earlier in textureIds.
        if (lipMaskEnabled)
            addTexture(lipsMaskTexture)
        addTexture(lipmaskTexture)
    }

    override fun getProgramType(): Int {
        return BaseMakeupProgram.maskTypeLip
    }

    /**
     * Appends instead of placing at an index, so each call adds exactly one entry and the order of
     * calls decides positions.
     */
    override fun addTexture(textureId: Int) {
        textureIds.add(textureId)
    }

    /**
     * Reads only the first face. With a mouth warp matrix, it uploads the matrix, the mask size
     * and the mask texture, then appends the noise texture. If the face list exists without that
     * matrix, it appends 0 and the noise texture. If any outer object is null, it appends nothing
     * and segmentation stays off. The parent's prepareDraw runs before the remaining uniforms are
     * sent.
     */
    override fun prepareDraw() {
        var extraTexture = 0
        getMmcvInfo()?.run {
            facesInfo?.run {
                facesinfo_?.run {
                    // extraTexture only records that segmentation data was found this frame; after
                    // super.prepareDraw it becomes bSegEnable.
                    if (isNotEmpty() && this[0].mouth_warp_mat != null) {
                        extraTexture++
                        mouthMatrix[0] = this[0].mouth_warp_mat[0]
                        // The six warp values form a row-major 2x3 affine matrix: slots 0, 4 and 8
                        // hold its first row and slots 1, 5 and 9 its second, in column-major
                        // order. For example, (1, 0, -100, 0, 1, -50) maps viewport pixel (300,
                        // 400) to mask pixel (200, 350).
                        mouthMatrix[4] = this[0].mouth_warp_mat[1]
                        mouthMatrix[8] = this[0].mouth_warp_mat[2]
                        mouthMatrix[1] = this[0].mouth_warp_mat[3]
                        mouthMatrix[5] = this[0].mouth_warp_mat[4]
                        mouthMatrix[9] = this[0].mouth_warp_mat[5]
                        glUniformMatrix4fv(uSegMatrixLocation, 1, false, mouthMatrix, 0)
                        // The vertex shader divides the warped pixel position by this size to get
                        // texture coordinates, and the fragment shader divides its 1.5 and 4 pixel
                        // tap offsets by it.
                        glUniform2f(
                            segImageSizeLocation,
                            this[0].mouth_mask_width.toFloat(),
                            this[0].mouth_mask_height.toFloat()
                        )
                        // Uploads the mouth mask bytes as a single-channel texture of the given
                        // width and height.
                        singleChannelMaskTexture =
                                TextureHelper.singleChannelByteToTexture(
                                    singleChannelMaskTexture,
                                    this[0].mouth_mask,
                                    this[0].mouth_mask_width,
                                    this[0].mouth_mask_height
                                )
                        // setTexture puts it at index 5, the same number as the seg sampler
                        // uniformTexture5 in the fragment shader.
                        setTexture(singleChannelMaskTexture, 5)
                        addTexture(noiseTexture)
                    } else {
                        addTexture(0)
                        addTexture(noiseTexture)
                    }
                }
            }
        }
        super.prepareDraw()
        // 1.0 only when the warp matrix branch ran this frame.
        glUniform1f(bSegEnableLocation, if (extraTexture != 0) 1.0f else 0.0f)
        glUniform1f(openMouthLocation, if (isMouthOpen) 1.0f else 0.0f)
        glUniform1f(closeThresholdLocation, mouthOpenRatio)
        glUniform2f(viewportSizeLocation, width.toFloat(), height.toFloat())
        // Subclasses switch to the material branch by overriding getLutBlendModeFloat; the default
        // 20.0 keeps the lookup-table branch.
        glUniform1f(blendModeLocation, getLutBlendModeFloat())
        // A null getMmcvInfo result means no flip.
        glUniform1f(
            segFlipXLocation,
            if (getMmcvInfo() != null && getMmcvInfo()!!.flipX) 1.0f else 0.0f
        )
        // Sent with glUniform1i because lipsType is declared int in the shader.
        glUniform1i(lipsTypeLocation, lipsType)
        glUniform2f(noiseSizeLocation, noiseWidth.toFloat(), noiseHeight.toFloat())
        glUniform2f(maskSizeLocation, maskWidth.toFloat(), maskHeight.toFloat())
    }

    /**
     * programId must belong to a linked program; any name that is missing or was optimized out of
     * the shader comes back as -1.
     */
    override fun fetchLocations() {
        super.fetchLocations()
        openMouthLocation = glGetUniformLocation(programId, openMouthUniform)
        closeThresholdLocation = glGetUniformLocation(programId, closeThresholdUniform)
        bSegEnableLocation = glGetUniformLocation(programId, bSegEnableUniform)
        uSegMatrixLocation = glGetUniformLocation(programId, uSegMatrixUniform)
        segImageSizeLocation = glGetUniformLocation(programId, segImageSizeUniform)
        //纹理宽高
        viewportSizeLocation = glGetUniformLocation(programId, viewportSizeUniform)
        //渲染类型
        blendModeLocation = glGetUniformLocation(programId, blendModeUniform)
        segFlipXLocation = glGetUniformLocation(programId, segFlipXUniform)
        //mask宽高
        maskSizeLocation = glGetUniformLocation(programId, maskSizeUniform)

        //噪声宽高
        noiseSizeLocation = glGetUniformLocation(programId, noiseSizeUniform)
        //嘴唇类型
        lipsTypeLocation = glGetUniformLocation(programId, lipsTypeUniform)
    }

    override fun getTextureTransformMatrix(): FloatArray? = ustMatrix

    /**
     * Open so subclasses can return 1.0, 2.0 or 3.0 for soft light, screen or multiply. With 20.0,
     * the shader reads a 64 by 64 lookup table with 16 levels per channel; 16 cubed equals 64
     * squared.
     */
    open fun getLutBlendModeFloat(): Float = lutBlendMode.toFloat()

    /**
     * Produces three coordinate sets. varyingTexCoord0 maps clip position to [0, 1].
     * varyingTexCoord1 runs attributeTexCoord0 through uSTMatrix and flips v. varyingTexCoord2
     * holds the segmentation coordinates, computed while varyingTexCoord0.y is still top-down:
     * clip (-1, 1) gives (0, 0), pixel (0, 0) at the top-left. It is flipped back afterwards for
     * preview sampling. The warp input has w 0 and z 1, so the matrix's third column supplies the
     * translation.
     */
    override fun buildVertexShader(): String =
                "attribute vec2 ${BaseFilter.attributePosition};\n" +
                "                  attribute vec2 ${BaseFilter.attributeTexCoord}0;\n" +
                "                  varying vec2 ${BaseFilter.varyingTexCoord}0;\n" +
                "                  varying vec2 ${BaseFilter.varyingTexCoord}1;\n" +
                "                  varying vec2 ${BaseFilter.varyingTexCoord}2;\n" +
                "                  varying vec2 $maskCoordUniform;\n" +
                "                  const mat4 uSTMatrix = mat4(4.0, 0.0, 0.0, 0.0,\n" +
                "                                              0.0, 8.0, 0.0, 0.0,\n" +
                "                                              0.0, 0.0, 1.0, 0.0,\n" +
                "                                              -1.5, -1.8, 0.0, 1.0);//这个矩阵是通过缩放平移把嘴唇部分的矩形纹理放到【0，-1】的部分；在fragmentshader中取样纹理，超过【0，1】的部分按照GL_CLAMP_TO_EDGE处理\n" +
                "                                              \n" +
                "                  uniform float $bSegEnableUniform;\n" +
                "                  uniform mat4 $uSegMatrixUniform;\n" +
                "                  uniform vec2 $viewportSizeUniform;\n" +
                "                  uniform vec2 $segImageSizeUniform;\n" +
                "                  uniform float $segFlipXUniform;\n" +
                "\n" +
                "                  void main(void){\n" +
                "                      gl_Position = vec4(${BaseFilter.attributePosition}, 0.0, 1.0);\n" +
                "                      ${BaseFilter.varyingTexCoord}0 = vec2(${BaseFilter.attributePosition}.x * 0.5 + 0.5 , 1.0 - (${BaseFilter.attributePosition}.y * 0.5 + 0.5));//预览纹理坐标\n" +
                "                      ${BaseFilter.varyingTexCoord}1 = (uSTMatrix * vec4(${BaseFilter.attributeTexCoord}0, 0.0, 1.0)).xy;                                //素材纹理坐标\n" +
                "                      ${BaseFilter.varyingTexCoord}1.y = 1.0 - ${BaseFilter.varyingTexCoord}1.y;\n" +
                "                      $maskCoordUniform = ${BaseFilter.attributeTexCoord}0; \n" +
                "                      if ($bSegEnableUniform > 0.0) {\n" +
                "                          float temp = ${BaseFilter.varyingTexCoord}0.x * $viewportSizeUniform.x;\n" +
                "                          if($segFlipXUniform > 0.0){\n" +
                "                              temp = $viewportSizeUniform.x - ${BaseFilter.varyingTexCoord}0.x * $viewportSizeUniform.x;\n" +
                "                          }\n" +
                "                          vec2 segmaskCoord =  ($uSegMatrixUniform * vec4(temp, ${BaseFilter.varyingTexCoord}0.y * $viewportSizeUniform.y, 1.0, 0.0)).xy;\n" +
                "                          ${BaseFilter.varyingTexCoord}2 = vec2(segmaskCoord.x / $segImageSizeUniform.x, segmaskCoord.y / $segImageSizeUniform.y);\n" +
                "                      }\n" +
                "\n" +
                "                      ${BaseFilter.varyingTexCoord}0.y = 1.0 - ${BaseFilter.varyingTexCoord}0.y;\n" +
                "                  }\n" +
                "                "

    /**
     * BT.601 luma weights, used by the blur and highlight helpers to compare brightness.
     */
    private fun getRgb2YSource(): String =
        ("\n" +
                "            float RGB2Y(vec3 rgb){\n" +
                "                return 0.299 * rgb.r + 0.587 * rgb.g + 0.114 * rgb.b;\n" +
                "            }\n" +
                "        ").trimIndent()

    /**
     * A sin-and-fract hash that returns a value in [0, 1) for a 2D input; it is spliced into the
     * fragment source with the other helpers.
     */
    private fun getRandomSource(): String =
        ("\n" +
                "            float random(vec2 st){\n" +
                "                return fract(sin(dot(st.xy, vec2(12.9898, 78.233))) * 43758.5453123);\n" +
                "            }\n" +
                "        ").trimIndent()

    /**
     * Both branches compute a lip colour, derive mixV from intensity and mouth state, then output
     * mix(preview, colour, mixV * segmask). The LUT branch weights the lookup by lipsmask red when
     * closed, or by green times lipmask alpha when open. The material branch blends the open or
     * closed material. Highlights run only for non-zero lipsType with lipsmask red and blue at
     * least 0.004. Because source equals color, that path applies mixV twice: mixV 0.5 moves 25%
     * towards the highlighted colour.
     */
    override fun buildFragmentShader(): String =

        "precision highp float;\n" +
                //                  bind drawed textures
                "                    uniform sampler2D   ${BaseFilter.uniformTexture}0;//预览纹理\n" +
                "                    uniform sampler2D   ${BaseFilter.uniformTexture}1;//张嘴素材纹理/lut 纹理\n" +
                "                    uniform sampler2D   ${BaseFilter.uniformTexture}2;//闭嘴素材纹理\n" +
                "\n" +
                "                    uniform sampler2D   ${BaseFilter.uniformTexture}3;//lipsmask(嘴唇)\n" +
                "                    uniform sampler2D   ${BaseFilter.uniformTexture}4;//lipmask（张嘴）\n" +
                "                    uniform sampler2D   ${BaseFilter.uniformTexture}5;//seg纹理\n" +
                "                    uniform sampler2D   ${BaseFilter.uniformTexture}6;//noise纹理\n" +
                "\n" +
                "                    varying vec2\t\t${BaseFilter.varyingTexCoord}0;\n" +
                "                    varying vec2 \t\t${BaseFilter.varyingTexCoord}1;\n" +
                "                    varying vec2        ${BaseFilter.varyingTexCoord}2;\n" +
                "                    varying vec2        $maskCoordUniform;\n" +
                "\n" +
                "                    uniform float\t\t$openMouthUniform;\n" +
                "                    uniform float       $closeThresholdUniform;\n" +
                "                    uniform float       ${getIntensityUniform()};\n" +
                "                    uniform int         $lipsTypeUniform;\n" +
                "                    uniform float       $bSegEnableUniform;\n" +
                "                    uniform float       $blendModeUniform;\n" +
                "\n" +
                "                    uniform vec2        $viewportSizeUniform;\n" +
                "                    uniform vec2        $maskSizeUniform;\n" +
                "                    uniform vec2        $noiseSizeUniform;\n" +
                "                    uniform vec2        $segImageSizeUniform;\n" +
                "                    \n" +
                "\n" +
                "                    const float         lut_width = 64.0;\n" +
                "                    const float         lut_height = 64.0;\n" +
                "                    const int           lutDimensions = 16;\n" +
                "                    const float         smoothRadius = 8.0;//2.6883614; // 8.0 // 2.688 // 1.7\n" +
                "                    const mat4 uSTMatrix = mat4(4.0, 0.0, 0.0, 0.0,\n" +
                "                                              0.0, 8.0, 0.0, 0.0,\n" +
                "                                              0.0, 0.0, 1.0, 0.0,\n" +
                "                                              -1.5, -1.8, 0.0, 1.0);\n" +
                "                    const float shininess = 8.0;\n" +
                "                    const float specStrength = 1.0; // 0.8;\n" +
                "                    const vec2 uNoiseOffset = vec2(360.0, 800.0);\n" +
                "                    \n" +
                //                 - RGB2Y
                "                    ${getRgb2YSource()}\n" +
                "                    ${getRandomSource()}\n" +
                "                    ${EffectUtils.lutLookupSource()}\n" +
                "                    ${EffectUtils.blendUtilSource()}\n" +
                "                    ${EffectUtils.softLightBlendSource()}\n" +
                "                    ${EffectUtils.screenBlendSource()}\n" +
                "                    ${EffectUtils.multiplyBlendSource()}\n" +
                "                    ${EffectUtils.overlayBlendSource()}\n" +
                "                    ${EffectUtils.colorBlendSource()}\n" +
                "                    ${EffectUtils.alphaBlendSource()}\n" +
                //                 - 模糊颜色
                "                    ${getLipsBlurSource()}\n" +
                //                 - 镜面反射颜色
                "                    ${getLipsSpecularSource()}\n" +
                //                 - main
                "                    void main() {\n" +
                "                        vec4 color = texture2D(${BaseFilter.uniformTexture}0, ${BaseFilter.varyingTexCoord}0);\n" +
                "                        vec4 mask = texture2D(${BaseFilter.uniformTexture}4, ${BaseFilter.varyingTexCoord}1);//lipmask（张嘴）\n" +
                "                        float segmask = 1.0;\n" +
                "                        vec4 sucai = texture2D(${BaseFilter.uniformTexture}3, ${BaseFilter.varyingTexCoord}1);//lipsmask(嘴唇)\n" +
                "                        if ($blendModeUniform == $lutBlendMode) {//lut\n" +
                "                            if ($bSegEnableUniform > 0.0 && sucai.g > 0.003) {\n" +
                "                                vec2 offset1 = vec2(1.5/$segImageSizeUniform.x, 1.5/$segImageSizeUniform.y);\n" +
                "                                vec2 offset2 = vec2(4.0/$segImageSizeUniform.x, - 4.0/$segImageSizeUniform.y);\n" +
                "                                segmask = texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y)).r * 0.2;\n" +
                "                                segmask += texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y) - offset1).r * 0.25;\n" +
                "                                segmask += texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y) + offset1).r * 0.25;\n" +
                "                                segmask += texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y) - offset2).r * 0.15;\n" +
                "                                segmask += texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y) + offset2).r * 0.15;\n" +
                "                            }\n" +
                "\n" +
                "                            vec3 colorRes = color.rgb;\n" +
                "                            float alpha = sucai.r;\n" +
                "                            if ($openMouthUniform > 0.5) {\n" +
                "                                alpha = sucai.g * mask.a;\n" +
                "                            }\n" +
                "                            if (alpha > 0.0) {\n" +
                "                                colorRes = colorLookup2DSquareLUT(color, lutDimensions, alpha, ${BaseFilter.uniformTexture}1, lut_width, lut_height).rgb;\n" +
                "                            }\n" +
                "                            float mixV = ${getIntensityUniform()};\n" +
                "                            if ($openMouthUniform < 0.5 && mask.a < 0.8) {\n" +
                "                                mixV = mixV * (1.0 - clamp($closeThresholdUniform, 0.0, 1.0));\n" +
                "                            }\n" +
                "                            if (sucai.b < 0.004 || $lipsTypeUniform == 0 || sucai.r < 0.004) {\n" +
                "                                gl_FragColor = vec4(mix(color.rgb, colorRes, mixV * segmask), 1.0);\n" +
                "                                return;\n" +
                "                            }\n" +
                "                            vec4 source = color;\n" +
                "                            vec4 blurColor = LipsBlurColor(${BaseFilter.uniformTexture}0, ${BaseFilter.uniformTexture}3\n" +
                "                            ,$viewportSizeUniform.x,$viewportSizeUniform.y,$maskSizeUniform.x,$maskSizeUniform.y,\n" +
                "                            ${BaseFilter.varyingTexCoord}0,$maskCoordUniform,uSTMatrix,$lipsTypeUniform);\n" +
                "                            float maxSourceLum = blurColor.a;\n" +
                "                            vec3 specular = LipsSpecularModify(${BaseFilter.uniformTexture}6, ${BaseFilter.uniformTexture}0, \n" +
                "                            source, blurColor, maxSourceLum, $lipsTypeUniform, sucai.b,$viewportSizeUniform.x,$viewportSizeUniform.y,\n" +
                "                            $noiseSizeUniform.x,$noiseSizeUniform.y,${BaseFilter.varyingTexCoord}0,${BaseFilter.varyingTexCoord}1,shininess);\n" +
                "\n" +
                "                            colorRes = clamp(colorRes + specular * maxSourceLum * mixV, 0.0, 1.0);\n" +
                "                            colorRes = mix(source.rgb, colorRes, mixV);\n" +
                "                            gl_FragColor = vec4(mix(color.rgb, colorRes.rgb, mixV * segmask), 1.0);\n" +
                "                        } else {\n" +
                "                            vec4 lipSucai = vec4(0.0);\n" +
                "                            if ($openMouthUniform > 0.5) {\n" +
                "                                lipSucai = texture2D(${BaseFilter.uniformTexture}1, ${BaseFilter.varyingTexCoord}1);\n" +
                "                            } else {\n" +
                "                                lipSucai = texture2D(${BaseFilter.uniformTexture}2, ${BaseFilter.varyingTexCoord}1);\n" +
                "                            }\n" +
                "                            if ($bSegEnableUniform > 0.0 && (sucai.g > 0.003 || lipSucai.a > 0.003)) {\n" +
                "                                vec2 offset1 = vec2(1.5/$segImageSizeUniform.x, 1.5/$segImageSizeUniform.y);\n" +
                "                                vec2 offset2 = vec2(4.0/$segImageSizeUniform.x, - 4.0/$segImageSizeUniform.y);\n" +
                "                                segmask = texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y)).r * 0.2;\n" +
                "                                segmask += texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y) - offset1).r * 0.25;\n" +
                "                                segmask += texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y) + offset1).r * 0.25;\n" +
                "                                segmask += texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y) - offset2).r * 0.15;\n" +
                "                                segmask += texture2D(${BaseFilter.uniformTexture}5, vec2(${BaseFilter.varyingTexCoord}2.x,${BaseFilter.varyingTexCoord}2.y) + offset2).r * 0.15;\n" +
                "                            }\n" +
                "                            vec4 dst = lipSucai;\n" +
                "                            if($blendModeUniform == $softLightBlendMode) {\n" +
                "                                dst = softLightBlend(color, lipSucai);\n" +
                "                            } else if($blendModeUniform == $screenBlendMode) {\n" +
                "                                dst = screenBlend(color, lipSucai);\n" +
                "                            } else {\n" +
                "                                dst = multiplyBlend(color, lipSucai);\n" +
                "                            }\n" +
                "                            float mixV = ${getIntensityUniform()};\n" +
                "                            if ($openMouthUniform > 0.5) {\n" +
                "                                mixV = ${getIntensityUniform()} * mask.a;\n" +
                "                            }\n" +
                "                            if ($openMouthUniform < 0.5 && mask.a < 0.8) {\n" +
                "                                mixV = mixV * (1.0 - clamp($closeThresholdUniform, 0.0, 1.0));\n" +
                "                            }\n" +
                "                            vec3 colorRes = dst.rgb;\n" +
                "                            if (sucai.b < 0.004 || $lipsTypeUniform == 0 || sucai.r < 0.004) {\n" +
                "                                gl_FragColor = vec4(mix(color.rgb, colorRes, mixV * segmask), 1.0);\n" +
                "                                return;\n" +
                "                            }\n" +
                "                            vec4 source = color;\n" +
                "                            vec4 blurColor = LipsBlurColor(${BaseFilter.uniformTexture}0, ${BaseFilter.uniformTexture}3\n" +
                "                            ,$viewportSizeUniform.x,$viewportSizeUniform.y,$maskSizeUniform.x,$maskSizeUniform.y,\n" +
                "                            ${BaseFilter.varyingTexCoord}0,$maskCoordUniform,uSTMatrix,$lipsTypeUniform);\n" +
                "                            float maxSourceLum = blurColor.a;\n" +
                "                            vec3 specular = LipsSpecularModify(${BaseFilter.uniformTexture}6, ${BaseFilter.uniformTexture}0, \n" +
                "                            source, blurColor, maxSourceLum, $lipsTypeUniform, sucai.b,$viewportSizeUniform.x,$viewportSizeUniform.y,\n" +
                "                            $noiseSizeUniform.x,$noiseSizeUniform.y,${BaseFilter.varyingTexCoord}0,${BaseFilter.varyingTexCoord}1,shininess);\n" +
                "\n" +
                "                            colorRes = clamp(colorRes + specular * maxSourceLum * mixV, 0.0, 1.0);\n" +
                "                            colorRes = mix(source.rgb, colorRes, mixV);\n" +
                "                            gl_FragColor = vec4(mix(color.rgb, colorRes.rgb, mixV * segmask), 1.0);\n" +
                "                        }\n" +
                "                    }\n" +
                "                "

    /**
     * A 3x3 kernel with weights 1-2-1 (sum 16). Taps are texelOffset pixels apart: 8 by default,
     * 10 for type 2, 16 for types 3 and 4. Each preview tap is weighted by lipsmask blue at the
     * same offset in mask space, so taps where blue is 0 add nothing, and the total is divided by
     * the summed weights. The centre tap reads the texel main already required to be at least
     * 0.004, so the divisor is at least 0.016. Alpha returns the brightest tap's luma.
     */
    private fun getLipsBlurSource(): String =
        "\n" +
                "               vec4 LipsBlurColor(sampler2D srcTexture,sampler2D maskTexture,float srcWidth,\n" +
                "               float srcHeight,float maskWidth,float maskHeight,vec2 srcTextureCoordinate,vec2 maskTextureCoordinate,\n" +
                "               mat4 uSTMatrix,int lipsType){\n" +
                "                    int coreSize = 3;\n" +
                "                    float kernelValues[9];\n" +
                "                    kernelValues[0] = 1.0; kernelValues[1] = 2.0; kernelValues[2] = 1.0;\n" +
                "                    kernelValues[3] = 2.0; kernelValues[4] = 4.0; kernelValues[5] = 2.0;\n" +
                "                    kernelValues[6] = 1.0; kernelValues[7] = 2.0; kernelValues[8] = 1.0;\n" +
                "            \n" +
                "                    vec4 blurColor = vec4(0.0);\n" +
                "                    float sumAlpha = 0.0;\n" +
                "                    float maxSourceLum = 0.0;\n" +
                "                    float texelOffset = smoothRadius;\n" +
                "                    if (lipsType == 2) {\n" +
                "                        texelOffset = 10.0;\n" +
                "                    } else if (lipsType == 3) {\n" +
                "                        texelOffset = 16.0;\n" +
                "                    } else if (lipsType == 4) {\n" +
                "                        texelOffset = 16.0;\n" +
                "                    }\n" +
                "            \n" +
                "                    float image_width = srcWidth;\n" +
                "                    float image_height = srcHeight;\n" +
                "                    \n" +
                "                    float mask_width = maskWidth;\n" +
                "                    float mask_height = maskHeight;\n" +
                "            \n" +
                "                    for (int j = 0; j < coreSize; ++j)\n" +
                "                    {\n" +
                "                        float offsetY = float(j - (coreSize - 1) / 2);\n" +
                "                        for (int i = 0; i < coreSize; ++i)\n" +
                "                        {\n" +
                "                            float offsetX = float(i - (coreSize - 1) / 2);\n" +
                "                            vec2 position = srcTextureCoordinate + vec2(offsetX * texelOffset/image_width, offsetY * texelOffset/image_height);\n" +
                "                            vec4 currColor = texture2D(srcTexture,position);\n" +
                "                            \n" +
                "                            vec2 maskCoord = (uSTMatrix * vec4(maskTextureCoordinate + vec2(offsetX * texelOffset/mask_width, offsetY * texelOffset/mask_height), 0, 1)).xy;\n" +
                "                            vec2 maskPosition = vec2(maskCoord.x, 1.0 - maskCoord.y);\n" +
                "                            float currMaskAlpha = texture2D(maskTexture,maskPosition).b;\n" +
                "            \n" +
                "                            maxSourceLum = max(maxSourceLum, RGB2Y(currColor.rgb));\n" +
                "            \n" +
                "                            int index = i + j * coreSize;\n" +
                "                            blurColor += currColor * currMaskAlpha * kernelValues[index];\n" +
                "                            sumAlpha += currMaskAlpha * kernelValues[index];\n" +
                "                        }\n" +
                "                    }\n" +
                "            \n" +
                "                    blurColor /= sumAlpha;\n" +
                "                    \n" +
                "                    return vec4(blurColor.rgb, maxSourceLum);\n" +
                "               }\n" +
                "               "

    /**
     * Returns alpha times strength times spec times lightColor, where alpha is lipsmask blue. Type
     * 1 uses strength 1 and a 0.06 luma gap, types 3 and 4 strength 0.8 and a 0.02 gap; both raise
     * the gap over maxSourceLum minus blur to the power 8, so 0.8, blur 0.6, max 0.9 gives about
     * 0.039. Type 2 uses strength 0.3, cyan light and subtracts (luma - 0.4) / 0.6. Type 4 sets
     * strength 1, squares alpha, and uses the noise value when it falls in one of four bands.
     */
    private fun getLipsSpecularSource(): String =
        ("\n" +
                "            vec3 LipsSpecularModify(sampler2D noiseImageTexture,sampler2D srcImageTexture,\n" +
                "                                         vec4 source, vec4 blurColor, float maxSourceLum, int lipsType,\n" +
                "                                          float alpha,float srcTextureWidth,float srcTextureHeight,\n" +
                "                                          float noiseTextureWidth,float noiseTextureHeight,vec2 textureCoordinate,\n" +
                "                                          vec2 sucaiTextureCoordinate,float shininess) {\n" +
                "                float sourceLum = RGB2Y(source.rgb);\n" +
                "                float blurLum = RGB2Y(blurColor.rgb);\n" +
                "        \n" +
                "                float spec = 0.0;\n" +
                "                vec3 lightColor = vec3(1.0);\n" +
                "                float specStrengthTemp = 0.0;\n" +
                "        \n" +
                "                if (2 == lipsType) {\n" +
                "                    specStrengthTemp = 0.3;\n" +
                "                    float lum_thres = 0.4;\n" +
                "                    if (sourceLum > lum_thres){\n" +
                "                        spec = -1.0 * ((sourceLum - lum_thres)/(1.0 - lum_thres));\n" +
                "                    }\n" +
                "                    spec += sourceLum - blurLum;\n" +
                "                    lightColor = vec3(0.0, 1.0, 1.0);\n" +
                "                }\n" +
                "                else if (lipsType > 1){// 3,4\n" +
                "                    specStrengthTemp = 0.8;\n" +
                "                    if (sourceLum - blurLum > 0.02){\n" +
                "                        spec = pow(clamp((sourceLum - blurLum)/(maxSourceLum - blurLum), 0.0, 1.0), shininess);\n" +
                "                    }\n" +
                "                } else if (lipsType == 1){\n" +
                "                    specStrengthTemp = 1.0;\n" +
                "                    if (sourceLum - blurLum > 0.06){\n" +
                "                        spec = pow(clamp((sourceLum - blurLum)/(maxSourceLum - blurLum), 0.0, 1.0), shininess);\n" +
                "                    }\n" +
                "                }\n" +
                "        \n" +
                "                if (4 == lipsType){\n" +
                "                    specStrengthTemp = 1.0;\n" +
                "                    vec2 noiseTexCoord = textureCoordinate * vec2(srcTextureWidth,srcTextureHeight);\n" +
                "                    noiseTexCoord = (noiseTexCoord - uNoiseOffset) / vec2(noiseTextureWidth, noiseTextureHeight);\n" +
                "                    float noiseValue = texture2D(noiseImageTexture,sucaiTextureCoordinate).r;\n" +
                "        \n" +
                "                    bool flag = (noiseValue > 0.98 && noiseValue < 1.0) ||\n" +
                "                                //(noiseValue > 0.88 && noiseValue < 0.9) ||\n" +
                "                                (noiseValue > 0.78 && noiseValue < 0.8) ||\n" +
                "                                //(noiseValue > 0.68 && noiseValue < 0.7) ||\n" +
                "                                (noiseValue > 0.58 && noiseValue < 0.6) ||\n" +
                "                                //(noiseValue > 0.48 && noiseValue < 0.5) ||\n" +
                "                                (noiseValue > 0.38 && noiseValue < 0.4);\n" +
                "                                 \n" +
                "                    if (flag) {\n" +
                "                        spec = noiseValue;\n" +
                "                    }\n" +
                "                    alpha = pow(alpha, 2.0);\n" +
                "                }\n" +
                "        \n" +
                "                vec3 specular = alpha * specStrengthTemp * spec * lightColor;\n" +
                "                return specular;\n" +
                "            }\n" +
                "        ").trimIndent()

    /**
     * Requires faceParameter with pointVertexCoord222Normalized and eulerAngles; each !! throws if
     * they are missing.
     */
    override fun updateCoords() {
        cleatCoords()
        val pointMouthArrayCopy = faceParameter!!.pointVertexCoord222Normalized!!

        transformMouthPoints(pointMouthArrayCopy, getMouthPoints())
        // The landmarks are flat x, y pairs, so indices 114 and 115 are point 57; p0 to p5 are
        // points 57, 41, 73, 89, 65 and 81.
        val p0 = PointF(pointMouthArrayCopy[114], pointMouthArrayCopy[115])
        val p1 = PointF(pointMouthArrayCopy[82], pointMouthArrayCopy[83])
        val p2 = PointF(pointMouthArrayCopy[146], pointMouthArrayCopy[147])
        val p3 = PointF(pointMouthArrayCopy[178], pointMouthArrayCopy[179])
        val p4 = PointF(pointMouthArrayCopy[130], pointMouthArrayCopy[131])
        val p5 = PointF(pointMouthArrayCopy[162], pointMouthArrayCopy[163])

        val lengthP0P2 = PointFMath.distance(p0, p2)
        val lengthP1P3 = PointFMath.distance(p3, p1)
        val lengthP2P3 = PointFMath.distance(p2, p3)
        //1,竖向间距
        val lengthP0P1P2P3 = lengthP0P2 + lengthP1P3
        //2,横向间距
        val lengthP4P5 = PointFMath.distance(p4, p5)
        // Take P0P2 0.04, P1P3 0.05, P2P3 0.02 and P4P5 0.3. P2P3 beats both 0.012 and 0.01, and
        // the gap sum 0.09 beats 0.0375, so the mouth counts as open. Its ratio is 0.02 / (0.006 +
        // 0.005), about 1.82.
        if (lengthP2P3 > lengthP0P2 * 0.3 && lengthP2P3 > lengthP1P3 * 0.2 && lengthP0P1P2P3 > lengthP4P5 * 0.125f) {
            isMouthOpen = true
            // Both branches compute the ratio the same way; only isMouthOpen differs.
            mouthOpenRatio = lengthP2P3 / (0.15f * lengthP0P2 + 0.1f * lengthP1P3)
        } else {
            isMouthOpen = false
            mouthOpenRatio = lengthP2P3 / (0.15f * lengthP0P2 + 0.1f * lengthP1P3)
        }
        //3,预测张嘴大小阈值
        var mouseOpenThreshHold = 0f
        // Midpoint of p2 and p3, used when the head is turned past 10 degrees.
        val midPoint = PointFMath.scale(PointFMath.add(p2, p3), 0.5f)

        // Above 10 degrees on eulerAngles[1], the threshold is the distance from p4 to that
        // midpoint; below -10 it is from p5; otherwise it is half of P4P5, 0.15 in the example
        // above.
        if (faceParameter!!.eulerAngles!![1] > 10) {
            mouseOpenThreshHold = PointFMath.distance(p4, midPoint)
        } else if (faceParameter!!.eulerAngles!![1] < -10) {
            mouseOpenThreshHold = PointFMath.distance(p5, midPoint)
        } else {
            mouseOpenThreshHold = 0.5f * lengthP4P5
        }

        // 偏转角超过10度时按角度放大阈值
        val offset: Float = if (Math.abs(faceParameter!!.eulerAngles!![1]) <= 10) 1.0f else (1.0f + (Math.abs(
            faceParameter!!.eulerAngles!![1]
        ) - 10) / 50.0f)

        // The offset is 1 within 10 degrees and grows by 1/50 per degree beyond, so 30 degrees
        // gives 1.4. Only an open mouth whose gap sum exceeds 1.5 times threshold times offset is
        // re-tested, with stricter 0.6 and 0.5 factors and larger denominators. In the example,
        // 0.09 stays below 0.225, so the mouth stays open with ratio 1.82.
        if (lengthP0P1P2P3 > mouseOpenThreshHold * 1.5 * offset && isMouthOpen) {
            isMouthOpen = lengthP2P3 > 0.6f * lengthP0P2 && lengthP2P3 > 0.5f * lengthP1P3
            mouthOpenRatio = lengthP2P3 / (0.25f * lengthP0P2 + 0.225f * lengthP1P3)
        }

        //张嘴往闭合位置差值渐变
        if (!isMouthOpen) {
            // Clamping to 1 keeps the blend factor below from going negative.
            if (mouthOpenRatio > 1) {
                mouthOpenRatio = 1f
            }
            // Ratios below 0.4 snap to 0. Points 66 to 80 (indices 132 to 161) then move towards
            // partners 96 down to 82 by 1 minus the ratio: 0 lands them on the partner, 1 leaves
            // them, 0.7 moves them 30% of the way. Values come from pointMouthArrayCopy, so they
            // replace what transformMouthPoints wrote at these indices.
            mouthOpenRatio = if (mouthOpenRatio < 0.4) 0f else mouthOpenRatio

            //132,133 下嘴唇上缘第一个landmark,其他都相对同样处理
            getMouthPoints()[132] =
                    pointMouthArrayCopy[132] + (pointMouthArrayCopy[192] - pointMouthArrayCopy[132]) * (1f - mouthOpenRatio)
            getMouthPoints()[133] =
                    pointMouthArrayCopy[133] + (pointMouthArrayCopy[193] - pointMouthArrayCopy[133]) * (1f - mouthOpenRatio)

            getMouthPoints()[134] =
                    pointMouthArrayCopy[134] + (pointMouthArrayCopy[190] - pointMouthArrayCopy[134]) * (1f - mouthOpenRatio)
            getMouthPoints()[135] =
                    pointMouthArrayCopy[135] + (pointMouthArrayCopy[191] - pointMouthArrayCopy[135]) * (1f - mouthOpenRatio)


            getMouthPoints()[136] =
                    pointMouthArrayCopy[136] + (pointMouthArrayCopy[188] - pointMouthArrayCopy[136]) * (1f - mouthOpenRatio)
            getMouthPoints()[137] =
                    pointMouthArrayCopy[137] + (pointMouthArrayCopy[189] - pointMouthArrayCopy[137]) * (1f - mouthOpenRatio)


            getMouthPoints()[138] =
                    pointMouthArrayCopy[138] + (pointMouthArrayCopy[186] - pointMouthArrayCopy[138]) * (1f - mouthOpenRatio)
            getMouthPoints()[139] =
                    pointMouthArrayCopy[139] + (pointMouthArrayCopy[187] - pointMouthArrayCopy[139]) * (1f - mouthOpenRatio)

            getMouthPoints()[140] =
                    pointMouthArrayCopy[140] + (pointMouthArrayCopy[184] - pointMouthArrayCopy[140]) * (1f - mouthOpenRatio)
            getMouthPoints()[141] =
                    pointMouthArrayCopy[141] + (pointMouthArrayCopy[185] - pointMouthArrayCopy[141]) * (1f - mouthOpenRatio)

            getMouthPoints()[142] =
                    pointMouthArrayCopy[142] + (pointMouthArrayCopy[182] - pointMouthArrayCopy[142]) * (1f - mouthOpenRatio)
            getMouthPoints()[143] =
                    pointMouthArrayCopy[143] + (pointMouthArrayCopy[183] - pointMouthArrayCopy[143]) * (1f - mouthOpenRatio)

            getMouthPoints()[144] =
                    pointMouthArrayCopy[144] + (pointMouthArrayCopy[180] - pointMouthArrayCopy[144]) * (1f - mouthOpenRatio)
            getMouthPoints()[145] =
                    pointMouthArrayCopy[145] + (pointMouthArrayCopy[181] - pointMouthArrayCopy[145]) * (1f - mouthOpenRatio)

            getMouthPoints()[146] =
                    pointMouthArrayCopy[146] + (pointMouthArrayCopy[178] - pointMouthArrayCopy[146]) * (1f - mouthOpenRatio)
            getMouthPoints()[147] =
                    pointMouthArrayCopy[147] + (pointMouthArrayCopy[179] - pointMouthArrayCopy[147]) * (1f - mouthOpenRatio)

            getMouthPoints()[148] =
                    pointMouthArrayCopy[148] + (pointMouthArrayCopy[176] - pointMouthArrayCopy[148]) * (1f - mouthOpenRatio)
            getMouthPoints()[149] =
                    pointMouthArrayCopy[149] + (pointMouthArrayCopy[177] - pointMouthArrayCopy[149]) * (1f - mouthOpenRatio)

            getMouthPoints()[150] =
                    pointMouthArrayCopy[150] + (pointMouthArrayCopy[174] - pointMouthArrayCopy[150]) * (1f - mouthOpenRatio)
            getMouthPoints()[151] =
                    pointMouthArrayCopy[151] + (pointMouthArrayCopy[175] - pointMouthArrayCopy[151]) * (1f - mouthOpenRatio)

            getMouthPoints()[152] =
                    pointMouthArrayCopy[152] + (pointMouthArrayCopy[172] - pointMouthArrayCopy[152]) * (1f - mouthOpenRatio)
            getMouthPoints()[153] =
                    pointMouthArrayCopy[153] + (pointMouthArrayCopy[173] - pointMouthArrayCopy[153]) * (1f - mouthOpenRatio)

            getMouthPoints()[154] =
                    pointMouthArrayCopy[154] + (pointMouthArrayCopy[170] - pointMouthArrayCopy[154]) * (1f - mouthOpenRatio)
            getMouthPoints()[155] =
                    pointMouthArrayCopy[155] + (pointMouthArrayCopy[171] - pointMouthArrayCopy[155]) * (1f - mouthOpenRatio)

            getMouthPoints()[156] =
                    pointMouthArrayCopy[156] + (pointMouthArrayCopy[168] - pointMouthArrayCopy[156]) * (1f - mouthOpenRatio)
            getMouthPoints()[157] =
                    pointMouthArrayCopy[157] + (pointMouthArrayCopy[169] - pointMouthArrayCopy[157]) * (1f - mouthOpenRatio)

            getMouthPoints()[158] =
                    pointMouthArrayCopy[158] + (pointMouthArrayCopy[166] - pointMouthArrayCopy[158]) * (1f - mouthOpenRatio)
            getMouthPoints()[159] =
                    pointMouthArrayCopy[159] + (pointMouthArrayCopy[167] - pointMouthArrayCopy[159]) * (1f - mouthOpenRatio)

            getMouthPoints()[160] =
                    pointMouthArrayCopy[160] + (pointMouthArrayCopy[164] - pointMouthArrayCopy[160]) * (1f - mouthOpenRatio)
            getMouthPoints()[161] =
                    pointMouthArrayCopy[161] + (pointMouthArrayCopy[165] - pointMouthArrayCopy[161]) * (1f - mouthOpenRatio)
            // Halved before upload, so a closed mouth sends 0 or a value in [0.2, 0.5]; ratio 0.7
            // sends 0.35, which scales mixV to 65% where the open-mouth mask alpha is below 0.8.
            mouthOpenRatio *= 0.5f
        }

        // The adjusted mouth points are added first and the mode230 landmarks second, so their
        // order here fixes their order among the coordinates.
        addCoords(getMouthPoints())

        // Both the landmarks holder and its landmarks list are forced non-null, so a null from
        // either throws here.
        val landmarks =
            FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode230)!!
        addCoords(landmarks.landmarks!!)

    }

}
