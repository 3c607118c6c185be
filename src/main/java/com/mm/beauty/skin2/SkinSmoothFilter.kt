/*
 * Applies per-face skin smoothing on the GPU in one of two modes, chosen at construction. In the
 * extend mode the filter's own fragment shader blends the original frame with two blurred inputs,
 * scales the blend by the strongest skin_smooth value among the current faces, and then sharpens
 * the result; the mask mode keeps the parent shader. After the main pass, drawSub renders a lazily
 * created BlurSharpenFilter once per face, feeding it the face point arrays and the same input
 * textures, plus a mask texture in mask mode. newTextureReady copies the frame size into that
 * program, passShaderValues derives the texel steps and uniforms, and setFaceParameters supplies
 * the faces read on each frame.
 */
package com.mm.beauty.skin2

import android.opengl.GLES20
import beauty.filter.BlurSharpenFilter
import com.talvetra.doki.filter.makeup.makeup230.utils.TextureLoader
import com.talvetra.doki.media.entity.FaceParameter
import project.android.imageprocessing.filter.MultiInputFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

class SkinSmoothFilter : MultiInputFilter {

    /**
     * getExtendMode and getMaskMode expose the private mode constants so callers can pass them to
     * the constructor.
     */
    companion object SkinSmoothModes {

        /**
         * 高反差磨皮
         */
        private const val MODE_EXTEND = 1
        /**
         * 模版磨皮
         */
        private const val MODE_MASK = 2

        /**
         * 锐化等级
         */
        private const val SHARPEN_UNIFORM = "sharpen"

        /**
         * 宽偏移
         */
        private const val WIDTH_OFFSET_UNIFORM = "widthOffset"

        /**
         * 高偏移
         */
        private const val HEIGHT_OFFSET_UNIFORM = "heightOffset"

        /**
         * Names the uniform that scales the blend weight kMin in the extend shader; it receives
         * smoothLevel.
         */
        private const val BLUR_ALPHA_UNIFORM = "blurAlpha"

        /**
         * Names the integer uniform that, when 0, makes the extend shader output the original
         * pixel unchanged.
         */
        private const val FIRST_UNIFORM = "first"


        fun getExtendMode() = MODE_EXTEND
        fun getMaskMode() = MODE_MASK
    }


    // 磨皮程度
    @Volatile
    private var extendX: Float = 0f
    @Volatile
    private var extendY: Float = 0f
    /**
     * Scale applied to extendX and extendY before they go into the mask program's params, e.g. 0.5
     * becomes 0.45.
     */
    private val extendScale: Float = 0.9f
    private var blurAlphaLocation = 0
    private var widthOffsetLocation = 0
    private var heightOffsetLocation = 0
    private var sharpenLocation = 0
    private var firstLocation = 0
    /**
     * Texel size derived from the render size in passShaderValues, e.g. 1/540 ≈ 0.00185 for a
     * 540-wide target; drawSub also copies it into the per-face program.
     */
    private var widthStep = 0f
    private var heightStep = 0f
    /**
     * Recomputed on every frame in passShaderValues: in extend mode it is the largest face
     * skin_smooth capped at 0.3, otherwise 0.
     */
    private var smoothLevel = 1f
    /**
     * Mix factor between the smoothed colour and its sharpened version in the shader: 0 keeps only
     * smoothing, and 1 keeps only the sharpened result.
     */
    private var sharpenStrength = 0.7f

    /**
     * GL texture name of the mask image; 0 means not loaded, and destroy resets it to 0 after
     * deleting it.
     */
    private var maskTexture = 0

    /**
     * Lazy, so only the program for this instance's mode is created; destroy relies on this by
     * touching only the matching property.
     */
    val skinExtendProgram by lazy {
        BlurSharpenFilter(false, 3, MODE_EXTEND)
    }
    val skinExtendProgramMask by lazy {
        BlurSharpenFilter(true, 4, MODE_MASK)
    }

    private var mode = MODE_EXTEND

    private var faceParameters: Collection<FaceParameter>? = null

    private var maskImagePath: String? = null


    /**
     * The parent is built for three input textures; SkinSmoothPipeline registers them in the order
     * original, smoothFilter, blendFilter.
     */
    constructor(mode: Int) : super(3) {
        this.mode = mode
    }



    /**
     * Keeps the largest skin_smooth over all faces. Because it starts from 0, null, empty or
     * all-negative input gives 0; faces with 0.2 and 0.6 give 0.6.
     */
    fun getMaxSkinSmooth(): Float {
        var maxValue = 0f
        faceParameters?.let {
            for (i in 0 until it.size) {
                if (it.elementAt(i).getXCameraWarpLevelParams().getSkin_smooth() > maxValue) {
                    maxValue = it.elementAt(i).getXCameraWarpLevelParams().getSkin_smooth()
                }
            }
        }
        return maxValue
    }

    /**
     * The collection is stored by reference and read on every later drawSub and passShaderValues
     * call, so it can be replaced between frames.
     */
    fun setFaceParameters(faceParameters: Collection<FaceParameter>?) {
        this.faceParameters = faceParameters
    }

    /**
     * Destroying only the active mode's program avoids reading the other lazy property, which
     * would create a program just to delete it.
     */
    override fun destroy() {
        super.destroy()
        if (mode == MODE_EXTEND) {
            skinExtendProgram.destroy()
        } else if (mode == MODE_MASK) {
            skinExtendProgramMask.destroy()
        }
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
    }

    // Runs the selected program once for every detected face
    override fun drawSub() {
        // The filter's own pass draws first, and the per-face renders follow; nothing is drawn per
        // face when faces are null or empty.
        super.drawSub()
        val parameters = faceParameters
        if (parameters != null && !parameters.isEmpty()) {
            if (mode == MODE_EXTEND) {
                for (i in 0 until parameters.size) {
                    val parameter = parameters.elementAt(i)
                    // Extend mode passes each face's skin_smooth as the first param and uploads
                    // the first two face point arrays; clearFacePoints stops the previous face's
                    // points from accumulating.
                    skinExtendProgram.widthOffset = widthStep
                    skinExtendProgram.heightOffset = heightStep
                    skinExtendProgram.setParams(floatArrayOf(parameter.getXCameraWarpLevelParams().getSkin_smooth(), 0f, 0f))
                    skinExtendProgram.clearFacePoints()
                    skinExtendProgram.addFacePoints(parameter.getFaceArray()!![0])
                    skinExtendProgram.addFacePoints(parameter.getFaceArray()!![1])
                    skinExtendProgram.uploadFacePoints()
                    skinExtendProgram.addTexture(texture_in)
                    skinExtendProgram.addTexture(texture[0])
                    skinExtendProgram.addTexture(texture[1])
                    skinExtendProgram.render()
                }
            } else if (mode == MODE_MASK) {
                for (i in 0 until parameters.size) {
                    val parameter = parameters.elementAt(i)
                    skinExtendProgramMask.widthOffset = widthStep
                    skinExtendProgramMask.heightOffset = heightStep
                    // Mask mode uses the scaled extendX and extendY instead of a per-face level,
                    // and it uploads three face point arrays.
                    skinExtendProgramMask.setParams(floatArrayOf(extendX * extendScale, extendY * extendScale, 0f))
                    skinExtendProgramMask.clearFacePoints()
                    skinExtendProgramMask.addFacePoints(parameter.getFaceArray()!![0])
                    skinExtendProgramMask.addFacePoints(parameter.getFaceArray()!![1])
                    skinExtendProgramMask.addFacePoints(parameter.getFaceArray()!![2])
                    skinExtendProgramMask.uploadFacePoints()
                    skinExtendProgramMask.addTexture(texture_in)
                    skinExtendProgramMask.addTexture(texture[0])
                    skinExtendProgramMask.addTexture(texture[1])
                    // If the mask asset was not loaded, maskTexture stays 0 and texture unit zero is
                    // bound.
                    skinExtendProgramMask.addTexture(maskTexture)
                    skinExtendProgramMask.render()
                }
            }
        }
    }


    override fun getFragmentShader(): String {
        if (mode == MODE_EXTEND) {
            // When first is 0 the shader returns the original pixel. Otherwise p rises from 0 to 1
            // as the smaller of iColor.r and meanColor.r-0.1 goes from 0.2 to 0.45; 0.5 and 0.55
            // give 0.45, so p = 1. kMin = (1 - meanVar/(meanVar+0.1)) * p * blurAlpha, so meanVar
            // 0.1 with blurAlpha 0.3 gives 0.15, a 15% pull toward the blurred colour. Green is
            // blurred with 3x3 weights summing to 1, and the high-pass hPass is added back in a
            // linear-light blend that sharpen mixes in.
            return "#ifdef GL_ES//for discriminate GLES & GL\n" +
                    "#ifdef GL_FRAGMENT_PRECISION_HIGH\n" +
                    "precision highp float;\n" +
                    "#else\n" +
                    "precision mediump float;\n" +
                    "#endif\n" +
                    "#else\n" +
                    "#define highp\n" +
                    "#define mediump\n" +
                    "#define lowp\n" +
                    "#endif\n" +
                    "\n" +
                    "\n" +
                    "//viewport: w=540 h= 960\n" +
                    "varying highp vec2 textureCoordinate; \n" +
                    "uniform sampler2D inputImageTexture0; //原图\n" +
                    "uniform sampler2D inputImageTexture1; // 缩略图模糊\n" +
                    "uniform sampler2D inputImageTexture2; // 高反差模糊\n" +
                    "uniform lowp float blurAlpha; //0.59\n" +
                    "uniform highp float widthOffset; //0.0018519 即 1/w\n" +
                    "uniform highp float heightOffset; //0.0010417 即1/h\n" +
                    "uniform highp float sharpen;//0.35\n" +
                    "uniform int first;//0.35\n" +
                    " \n" +
                    "void main() \n" +
                    "{ \n" +
                    "\tlowp vec4 iColor = texture2D(inputImageTexture0, textureCoordinate); \n" +
                    "if(first == 0){\n" +
                    "    gl_FragColor = iColor;\n" +
                    "    return;\n" +
                    "}\n" +
                    "\tlowp vec4 meanColor = texture2D(inputImageTexture1, textureCoordinate); \n" +
                    "\tlowp vec4 varColor = texture2D(inputImageTexture2, textureCoordinate); \n" +
                    "\tlowp float theta = 0.1; \n" +
                    "\tmediump float p = clamp((min(iColor.r, meanColor.r - 0.1) - 0.2) * 4.0, 0.0, 1.0); \n" +
                    "\tmediump float meanVar = (varColor.r + varColor.g + varColor.b) / 3.0; \n" +
                    "\tmediump float kMin; \n" +
                    "\tlowp vec3 resultColor; \n" +
                    "\tkMin = (1.0 - meanVar / (meanVar + theta)) * p * blurAlpha; \n" +
                    "\tresultColor = mix(iColor.rgb, meanColor.rgb, kMin); \n" +
                    "\t \n" +
                    "\thighp float sum = 0.25*iColor.g;\n" +
                    "\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate+vec2(-widthOffset,0.0)).g;\n" +
                    "\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate+vec2(widthOffset,0.0)).g;\n" +
                    "\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate+vec2(0.0,-heightOffset)).g;\n" +
                    "\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate+vec2(0.0,heightOffset)).g;\n" +
                    "\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate+vec2(widthOffset,heightOffset)).g;\n" +
                    "\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate+vec2(-widthOffset,-heightOffset)).g;\n" +
                    "\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate+vec2(-widthOffset,heightOffset)).g;\n" +
                    "\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate+vec2(widthOffset,-heightOffset)).g;\n" +
                    "\n" +
                    "\n" +
                    "\tfloat hPass = iColor.g-sum+0.5;\n" +
                    "\tfloat flag = step(0.5, hPass);\n" +
                    "    highp vec3 color = mix(max(vec3(0.0), (2.0*hPass + resultColor - 1.0)), min(vec3(1.0), (resultColor + 2.0*hPass - 1.0)), flag);\n" +
                    "    color = mix(resultColor.rgb, color.rgb, sharpen);\n" +
                    "\n" +
                    "    gl_FragColor = vec4(color, 1.0);\n" +
                    "}"
        } else if (MODE_MASK == mode) {
            // Mask mode, and any other mode value below, uses the parent's fragment shader
            // unchanged.
            return super.getFragmentShader()
        }
        return super.getFragmentShader()
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        // Locations are looked up only in extend mode, the mode whose shader above declares these
        // uniforms; in mask mode they stay 0.
        if (mode == MODE_EXTEND) {
            blurAlphaLocation = GLES20.glGetUniformLocation(programHandle, BLUR_ALPHA_UNIFORM)
            widthOffsetLocation = GLES20.glGetUniformLocation(programHandle, WIDTH_OFFSET_UNIFORM)
            heightOffsetLocation = GLES20.glGetUniformLocation(programHandle, HEIGHT_OFFSET_UNIFORM)
            sharpenLocation = GLES20.glGetUniformLocation(programHandle, SHARPEN_UNIFORM)
            firstLocation = GLES20.glGetUniformLocation(programHandle, FIRST_UNIFORM)

        }
    }

    override fun newTextureReady(pTexture: Int, position: GLTextureOutputRenderer?, last: Boolean) {
        if (mode == MODE_EXTEND) {
            // The frame size is copied into the per-face program before the frame is passed on to
            // super.newTextureReady.
            skinExtendProgram.width = width
            skinExtendProgram.height = height
        } else if (mode == MODE_MASK) {
            skinExtendProgramMask.width = width
            skinExtendProgramMask.height = height
        }

        // Loaded once, and only in MODE_MASK; the loader is given a fixed asset name rather
        // than the path itself.
        if (maskTexture == 0 && mode == MODE_MASK) {
            maskTexture = TextureLoader.loadTexture("skin_smoothing_mask.png")
        }
        super.newTextureReady(pTexture, position, last)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // The 0.3 cap bounds blurAlpha, and so kMin, to at most 0.3. A skin_smooth of 0.8 gives
        // 0.3, while no faces give 0 and leave only the sharpening.
        smoothLevel = if (mode == MODE_EXTEND) Math.min(getMaxSkinSmooth(), 0.3f) else 0f
        if (mode == MODE_EXTEND) {
            // Only extend mode sets the steps and uniforms; in mask mode drawSub copies widthStep
            // and heightStep at their initial value of 0.
            widthStep = 1.0f / width
            heightStep = 1.0f / height
            // Inside this branch the condition is always true, so first is 1 and the shader never
            // takes its pass-through path.
            GLES20.glUniform1i(firstLocation, if(mode == MODE_EXTEND) 1 else 0)
            GLES20.glUniform1f(sharpenLocation, sharpenStrength)
            GLES20.glUniform1f(blurAlphaLocation, smoothLevel)
            GLES20.glUniform1f(widthOffsetLocation, widthStep)
            GLES20.glUniform1f(heightOffsetLocation, heightStep)
        }
    }

}
