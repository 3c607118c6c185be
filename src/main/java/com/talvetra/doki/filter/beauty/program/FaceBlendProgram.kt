/*
 * Blends a face-shaped overlay image onto the current frame with a selectable blend mode, mixed
 * back toward the untouched frame by an intensity. The blend mode picks one of the GLSL fragment
 * shaders held in shaderMap, each assembled from shared helper snippets. prepareBuffers loads the
 * overlay image into a texture when needed, then fills the vertex and texture coordinates for the
 * 104- or 137-point layout chosen by the constructor's type. prepareDraw uploads the scaled
 * intensity, and isReadyToDraw requires a face parameter and a landmark image path before any of
 * this can run.
 */
package com.talvetra.doki.filter.beauty.program

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IndexedFilter
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MetaDataConstants

/**
 * 人脸融合算法实现
 */

open class FaceBlendProgram(elementsArray : ShortArray, type : Int) : IndexedFilter(elementsArray, 2, 2), FaceAware, IntensityAdjustable{
    /**
     * Read with !! in prepareBuffers, so it must be set before drawing; destroy resets it to null.
     */
    private var faceParameter : FaceParameter? = null
    private var landmarkImagePath : String? = null
    private var textureId = 0
    /**
     * Set by setLandmarkPathAndReload and cleared only after an image decodes into a texture, so a
     * failed decode is retried on the next prepareBuffers.
     */
    private var needsReload = false
    /**
     * Maps a blend-mode name to its fragment shader source; only Multiply, Normal, Overlay and
     * SoftLight are filled in by init.
     */
    private val shaderMap = HashMap<String, String>()
    private var blendMode = BLEND_NORMAL
    private var landmarkType = MetaDataConstants.LANDMARK_TYPE_FACE


    private var type = TYPE_137
    private var intensity = 1f
    private var intensityLocation = 0
    /**
     * Caps the uniform actually sent: an intensity of 1 reaches the shader as 0.8.
     */
    private val intensityScale = 0.8f

    companion object{
        /**
         * The constructor's type should be one of these two values; any other value makes
         * prepareBuffers skip the coordinate setup.
         */
        fun type104() = TYPE_104
        fun type137() = TYPE_137
        private const val TYPE_104 = 0
        private var TYPE_137 = 1

        private const val BLEND_ADD = "Add"
        private const val BLEND_COLOR = "Color"
        private const val BLEND_COLOR_BURN = "ColorBurn"
        private const val BLEND_COLOR_DODGE = "ColorDodge"
        private const val BLEND_DARKEN = "Darken"
        private const val BLEND_DIFFERENCE = "Difference"
        private const val BLEND_DIVIDE = "Divide"
        private const val BLEND_EXCLUSION = "Exclusion"
        private const val BLEND_HARD_LIGHT = "HardLight"
        private const val BLEND_HUE = "Hue"
        private const val BLEND_LIGHTEN = "Lighten"
        private const val BLEND_LINEAR_BURN = "LinearBurn"
        private const val BLEND_LUMINOSITY = "Luminosity"
        private const val BLEND_MASK = "Mask"
        private var BLEND_MULTIPLY = "Multiply"
        private var BLEND_NORMAL = "Normal"
        private var BLEND_OVERLAY = "Overlay"
        private var BLEND_SOFT_LIGHT = "SoftLight"
        private const val BLEND_SATURATION = "Saturation"
        private const val BLEND_SCREEN = "Screen"
        private const val BLEND_SOURCE_OVER = "SourceOver"
        private const val BLEND_SUBTRACT = "Subtract"

        private var INTENSITY_UNIFORM = "intensity"
    }

    /**
     * Texture 0 is the base (uCb) and texture 1 the overlay (uCf); the final mix keeps the base at
     * intensity 0 and the full blend at 1.
     */
    private val softLightShader by lazy{
        "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n"+
                "varying vec2 ${BaseFilter.getPositionName()}0;\n" +
                "varying vec2 ${BaseFilter.getPositionName()}1;\n" +
        "uniform float intensity;\n"+
                "\n"+
                getPremultiplySource()+"\n"+
                getUnpremultiplySource()+"\n"+
                getNormalBlendSource()+"\n"+
                getBlendBaseAlphaSource()+"\n"+
                getSoftLightChannelDSource()+"\n"+
                getSoftLightChannelSource()+"\n"+
                getSoftLightBlendSource()+"\n"+
                "void main(){\n" +
                "  vec4 uCb = texture2D(inputImageTexture0, textureCoordinate0);\n" +
                "  vec4 uCf = texture2D(inputImageTexture1, textureCoordinate1);\n" +
                "  vec4 blendedColor = softLightBlend(uCb, uCf);\n" +
        "  gl_FragColor = mix(uCb,blendedColor,intensity);\n"+
                "}"
    }
    private val normalShader by lazy{
        "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n"+
                "varying vec2 ${BaseFilter.getPositionName()}0;\n" +
                "varying vec2 ${BaseFilter.getPositionName()}1;\n" +
        "uniform float intensity;\n"+
                "\n"+
                getPremultiplySource()+
                getUnpremultiplySource()+
                getNormalBlendSource()+
                "void main(){\n" +
                "  vec4 uCb = texture2D(inputImageTexture0, textureCoordinate0);\n" +
                "  vec4 uCf = texture2D(inputImageTexture1, textureCoordinate1);\n" +
                "  vec4 blendedColor = normalBlend(uCb, uCf);\n" +
        "  gl_FragColor = mix(uCb,blendedColor,intensity);\n"+
                "}"
    }

    private val multiplyShader by lazy{
        "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n"+
                "varying vec2 ${BaseFilter.getPositionName()}0;\n" +
                "varying vec2 ${BaseFilter.getPositionName()}1;\n" +
        "uniform float intensity;\n"+
                "\n"+
                getPremultiplySource()+
                getUnpremultiplySource()+
                getNormalBlendSource()+
                getBlendBaseAlphaSource()+
                getMultiplyBlendSource()+
                "void main(){\n" +
                "  vec4 uCb = texture2D(inputImageTexture0, ${BaseFilter.getPositionName()}0);\n" +
                "  vec4 uCf = texture2D(inputImageTexture1, ${BaseFilter.getPositionName()}1);\n" +
                "  vec4 blendedColor = multiplyBlend(uCb, uCf);\n" +
        "  gl_FragColor = mix(uCb,blendedColor,intensity);\n"+
                "}"
    }

    private val overlayShader by lazy{
        "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n"+
                "varying vec2 ${BaseFilter.getPositionName()}0;\n" +
                "varying vec2 ${BaseFilter.getPositionName()}1;\n" +
                "uniform float intensity;\n"+
                "\n"+
                getPremultiplySource()+
                getUnpremultiplySource()+
                getNormalBlendSource()+
                getBlendBaseAlphaSource()+
                getOverlayBlendChannelSource()+
                getOverlayBlendSource()+
                "void main(){\n" +
                "  vec4 uCb = texture2D(inputImageTexture0, ${BaseFilter.getPositionName()}0);\n" +
                "  vec4 uCf = texture2D(inputImageTexture1, ${BaseFilter.getPositionName()}1);\n" +
                "  vec4 blendedColor = overlayBlend(uCb, uCf);\n" +
                "  gl_FragColor = mix(uCb,blendedColor,intensity);\n"+
                "}"
    }

    /**
     * Not placed in shaderMap, so buildFragmentShader never selects it; it is reachable only
     * through getSubtractShaderSource.
     */
    private val subtractShader by lazy{
        "precision mediump float;\n" +
            "uniform sampler2D ${BaseFilter.getSamplerName()}0;\n" +
            "uniform sampler2D ${BaseFilter.getSamplerName()}1;\n" +
            "varying vec2 ${BaseFilter.getPositionName()}0;\n" +
            "varying vec2 ${BaseFilter.getPositionName()}1;\n" +
            "uniform float $INTENSITY_UNIFORM;\n" +
            "void main(){\n" +
            "   vec4 color1 = texture2D(${BaseFilter.getSamplerName()}0," + "${BaseFilter.getPositionName()}0);\n" +
            "   vec4 color2 = texture2D(${BaseFilter.getSamplerName()}1," + "${BaseFilter.getPositionName()}1);\n" +
            "   gl_FragColor = mix(vec4(color1.rgb - color2.rgb, color1.a), color1, intensity);\n" +
            "}\n"
    }

    /**
     * Reading the lazy properties here builds the four mapped shaders during construction.
     */
    init {
        shaderMap[BLEND_MULTIPLY] = getMultiplyShaderSource()
        shaderMap[BLEND_NORMAL] = getNormalShaderSource()
        shaderMap[BLEND_OVERLAY] = getOverlayShaderSource()
        shaderMap[BLEND_SOFT_LIGHT] = getSoftLightShaderSource()
        this.type = type
    }

    /**
     * For s below 0.5 the base is darkened, and s = 0.5 returns b unchanged; above that it moves b
     * toward softLightBlendSingleChannelD(b).
     */
    private fun getSoftLightChannelSource() = "float softLightBlendSingleChannel(float b, float s) {\n" +
            "        return s < 0.5? (b - (1.0 - 2.0 * s) * b * (1.0 - b)) : (b + (2.0 * s - 1.0) * (softLightBlendSingleChannelD(b) - b));\n" +
            "    }"

    /**
     * Both branches give 0.5 at b = 0.25 (((16·0.25 − 12)·0.25 + 4)·0.25 = 0.5 and sqrt(0.25) =
     * 0.5), so the curve has no jump.
     */
    private fun getSoftLightChannelDSource() = "float softLightBlendSingleChannelD(float b) {\n" +
            "        return b <= 0.25? (((16.0 * b - 12.0) * b + 4.0) * b): sqrt(b);\n" +
            "}"

    /**
     * Keeps the overlay's alpha in B so blendBaseAlpha can composite the result over the base.
     */
    private fun getSoftLightBlendSource() =
            "vec4 softLightBlend(vec4 Cb, vec4 Cs) {\n" +
            "        vec4 B = vec4(softLightBlendSingleChannel(Cb.r, Cs.r), softLightBlendSingleChannel(Cb.g, Cs.g), softLightBlendSingleChannel(Cb.b, Cs.b), Cs.a);\n" +
            "        return blendBaseAlpha(Cb, Cs, B);\n" +
            "}"


    protected fun getMultiplyShaderSource() = multiplyShader
    protected fun getNormalShaderSource() = normalShader
    protected fun getOverlayShaderSource() = overlayShader
    protected fun getSoftLightShaderSource() = softLightShader
    protected fun getSubtractShaderSource() = subtractShader


    /**
     * Where the base is transparent (cb.a = 0) the plain source color is used, where it is opaque
     * the clamped blend color b; the result is then composited over the base with normalBlend.
     */
    private fun getBlendBaseAlphaSource() = "vec4 blendBaseAlpha(vec4 cb, vec4 cs, vec4 b){\n" +
            "  vec4 cr = vec4((1.0 - cb.a) * cs.rgb + cb.a * clamp(b.rgb, vec3(0.0), vec3(1.0)), cs.a);\n" +
            "  return normalBlend(cb, cr);\n" +
            "}\n"

    /**
     * Multiplying channels can only darken: 0.5 × 0.5 gives 0.25.
     */
    private fun getMultiplyBlendSource() = "vec4 multiplyBlend(vec4 cb, vec4 cs){\n" +
            "  vec4 B = clamp(vec4(cb.rgb * cs.rgb, cs.a), vec4(0), vec4(1));\n" +
            "  return blendBaseAlpha(cb, cs, B);\n" +
            "}\n"

    /**
     * Source-over on premultiplied colors. Example: base (1,0,0,1) under overlay (0,0,1,0.5) gives
     * src (0,0,0.5,0.5) + dst·0.5 = (0.5,0,0.5,1).
     */
    private fun getNormalBlendSource() = "vec4 normalBlend(vec4 cb, vec4 cs){\n" +
            "  vec4 dst = premultiply(cb);\n" +
            "  vec4 src = premultiply(cs);\n" +
            "  return unpremultiply(src + dst * (1.0 - src.a));\n" +
            "}\n"

    private fun getOverlayBlendSource() ="\n" +
            "vec4 overlayBlend(vec4 cb, vec4 cs){\n" +
            "  vec4 b = vec4(overlayBlendSingleChannel(cb.r, cs.r), overlayBlendSingleChannel(cb.g, cs.g), overlayBlendSingleChannel(cb.b, cs.b), cs.a);\n" +
            "  return blendBaseAlpha(cb, cs, b);\n" +
            "}\n"
    
    /**
     * Multiplies in dark base areas and screens in bright ones; b = 0.25, s = 0.6 gives 2·0.6·0.25
     * = 0.3.
     */
    private fun getOverlayBlendChannelSource() = "float overlayBlendSingleChannel(float b, float s){\n" +
            "  return b < 0.5 ? (2.0 * s * b) : (1.0 - 2.0 * (1.0 - b) * (1.0 - s));\n" +
            "}\n"

    private fun getPremultiplySource() = "vec4 premultiply(vec4 s){\n" +
            "  return vec4(s.rgb * s.a, s.a);\n" +
            "}\n"

    /**
     * The max keeps fully transparent pixels from dividing by zero.
     */
    private fun getUnpremultiplySource() = "vec4 unpremultiply(vec4 s){\n" +
            "  return vec4(s.rgb/max(s.a, 0.00001), s.a);\n" +
            "}\n"

    /**
     * An empty or unmapped mode falls back to Normal and is stored, so the !! lookup below always
     * finds an entry.
     */
    override fun buildFragmentShader() : String{
        if(TextUtils.isEmpty(blendMode) || !shaderMap.containsKey(blendMode)){
            blendMode = BLEND_NORMAL
        }
        return shaderMap[blendMode]!!
    }

    override fun fetchLocations() {
        super.fetchLocations()
        // Runs after super so programId refers to the linked program.
        intensityLocation = GLES20.glGetUniformLocation(programId, INTENSITY_UNIFORM)
    }

    override fun prepareBuffers() {
        super.prepareBuffers()
        // (re)load the landmark image texture when a new path was set or no texture exists yet
        if(needsReload || textureId == 0){
            if(!TextUtils.isEmpty(landmarkImagePath)){
                val image = MMCVImage()
                ImageUtils.decodeMMCVImage(image, landmarkImagePath)
                // A failed or empty decode leaves textureId and needsReload untouched.
                if(image.getData() != null && image.getWidth()>0 && image.getHeight()>0){
                    // An existing texture is refilled with the new image; otherwise a new texture
                    // is created from it.
                    textureId = if(textureId != 0){
                        TextureHelper.loadDataToTexture(textureId, image)
                    }else{
                        TextureHelper.bitmapToTexture(image)
                    }
                    needsReload = false
                }
            }
        }
        // Each layout adds three coordinate sets in this order: the face's vertex coordinates, its
        // landmark coordinates, then the landmarks from FaceLandmarkHelper for that mode.
        if(type == TYPE_104){
            clearCoords()
            addCoords(faceParameter!!.pointVertexCoord104!!)
            addCoords(faceParameter!!.pointLandMark104!!)
            val entity = FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode104)
            addCoords(entity!!.landmarks!!)
        }else if(type == TYPE_137){
            clearCoords()
            addCoords(faceParameter!!.pointVertexCoord137!!)
            addCoords(faceParameter!!.pointLandMark137!!)
            val entity = FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode137)
            addCoords(entity!!.landmarks!!)
        }
        clearTextures()
        // The first texture becomes inputImageTexture0 (base) and the landmark image
        // inputImageTexture1 (overlay).
        addTexture(getOutputRows())
        addTexture(textureId)
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity* intensityScale)
    }

    override fun isReadyToDraw(): Boolean {
        return faceParameter != null && !landmarkImagePath.isNullOrEmpty()
    }

    /**
     * Setting the same mode returns early; a new mode clears initialized so the filter is marked
     * for setup again with the new shader.
     */
    fun setBlendMode(blendMode: String){
        if(this.blendMode == blendMode){
            return
        }
        this.blendMode = blendMode
        initialized = false
    }

    override fun setFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    override fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    /**
     * Unlike setLandmarkPathAndReload, this does not raise needsReload, so an existing texture
     * stays loaded.
     */
    private fun setLandmarkPath(landmarkImagePath: String) {
        this.landmarkImagePath = landmarkImagePath
    }

    fun setLandmarkType(landmarkType: String){
        this.landmarkType = landmarkType
    }

    fun getTextureId() = textureId

    /**
     * Deleting the texture and zeroing its id makes the next prepareBuffers decode the image
     * again; clearing faceParameter makes isReadyToDraw false.
     */
    override fun destroy() {
        super.destroy()
        if(textureId != 0){
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
        faceParameter = null
    }

    fun getFaceParameter(): FaceParameter?{
        return faceParameter
    }

    fun getLandmarkImagePath(): String?{
        return landmarkImagePath
    }

    /**
     * A nonzero id supplied here stops prepareBuffers from decoding the image unless a reload is
     * requested.
     */
    fun setTextureId(textureId: Int) {
        this.textureId = textureId
    }

    /**
     * The next prepareBuffers decodes this path into the current texture, or into a new one if
     * none exists.
     */
    fun setLandmarkPathAndReload(landmarkImagePath: String) {
        this.landmarkImagePath = landmarkImagePath
        needsReload = true
    }


}
