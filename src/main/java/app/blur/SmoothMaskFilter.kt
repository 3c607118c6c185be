/*
 * Blends the full-size input with a blurred mean texture and adds a high-pass sharpening term,
 * limited to the face by a mask image mapped onto a 230-point face mesh. newTextureReady collects
 * the raw input and the blurred texture, loads the mask texture on first use, and draws once
 * enough sources have arrived. drawSub then draws the face mesh over the base pass only when
 * detection info reports a face.
 */
package app.blur

import android.opengl.GLES20
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.FaceDataConsumer
import com.talvetra.doki.filter.makeup.makeup230.utils.FloatDataCache
import com.talvetra.doki.filter.makeup.makeup230.utils.MaskAsset
import com.talvetra.doki.filter.makeup.makeup230.utils.transformIfNeeded
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.utils.GlUtils
import project.android.imageprocessing.filter.j_2
import project.android.imageprocessing.j.a

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

class SmoothMaskFilter : j_2(3), CvInfoReceiver, FaceDataConsumer {

    private var mAmountLocation = 0
    var mAmount = 0f
    private var mSharpnessLocation = 0
    private var mWidthLocation = 0
    private var mHeightLocation = 0
    /**
     * Cached by passShaderValues and reused by drawSub, so drawSub sends the size from the last
     * passShaderValues call.
     */
    private var mWidth = 0f
    private var mHeight = 0f
    private var faceParameters: Collection<FaceParameter>? = null
    private var mMMCVInfo: MMCVInfo? = null

    private var mMaskVertexBuffer: FloatBuffer? = null
    private var mFaceContourBuffer: FloatBuffer? = null // Source landmarks
    private var mMaskIndexBuffer: ShortBuffer? = null

    private var mMaskCoordLocation = 0
    private val mMaskTexCoordName = "maskTexCoord"
    private val mMaskCoordName = "maskCoord"
    private val mMeanTextureName = "inputImageTexture1"
    private val mMaskTextureName = "inputImageTexture2"
    private val mAmountName = "amount"
    private val mWidthName = "colorTextureWidth"
    private val mHeightName = "colorTextureHeight"
    private val mSharpnessName = "sharpness"
    /**
     * Never changed in this class, so passShaderValues always sends 0.3 while drawSub sends 0.5.
     */
    private var mSharpness = 0.5f

    // Mask texture is loaded lazily; -1 means not loaded yet
    private var mMaskTextureId = -1

    override fun setFaceParameters(faceParameters: Collection<FaceParameter>) {
        this.faceParameters = faceParameters
    }

    private fun isFaceDetected(): Boolean {
        val info = mMMCVInfo
        return info != null && info.faceCount != 0
    }

    /**
     * The face-mesh pass below adds to the base pass from super.drawSub, and its uniforms are sent
     * unclamped, unlike in passShaderValues.
     */
    override fun drawSub() {
        super.drawSub()
        if (!isFaceDetected()) return

        GLES20.glUseProgram(programHandle)
        passTextureValues()
        GLES20.glUniform1f(mAmountLocation, mAmount)
        GLES20.glUniform1f(mWidthLocation, mWidth)
        GLES20.glUniform1f(mHeightLocation, mHeight)
        GLES20.glUniform1f(mSharpnessLocation, mSharpness)

        val faceParameterList = faceParameters?.toTypedArray()
        // Only the first face is used; an empty collection throws here and a null one fails at the
        // !! below.
        val faceParameter = faceParameterList?.get(0)

        // 1. 获取【原始】点位并变换
        val vertexCoord = faceParameter?.pointVertexCoord222Normalized!!
        transformIfNeeded(vertexCoord)

        // 2. Buffer 处理
        val maskVertices = FloatDataCache.getMaskVertices()!!
        // Buffers are sized from the first array seen and then reused, so later arrays must not be
        // longer or put overflows; rewind, put and position(0) refill them each frame.
        if (mMaskVertexBuffer == null) {
            mMaskVertexBuffer = ByteBuffer.allocateDirect(maskVertices.size * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer()
        }
        mMaskVertexBuffer!!.rewind()
        mMaskVertexBuffer!!.put(maskVertices)
        mMaskVertexBuffer!!.position(0)
        // Bind Mask Vertices
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, mMaskVertexBuffer)
        // Mesh vertices feed the position attribute, which the vertex shader also turns into
        // textureCoordinate.
        GLES20.glEnableVertexAttribArray(positionHandle)

        // 3. UV 坐标
        val faceContours = FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode230)!!
        val landmarks = faceContours.landmarks!!
        if (mFaceContourBuffer == null) {
            mFaceContourBuffer = ByteBuffer.allocateDirect(landmarks.size * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer()
        }
        mFaceContourBuffer!!.rewind()
        mFaceContourBuffer!!.put(landmarks)
        mFaceContourBuffer!!.position(0)
        GLES20.glVertexAttribPointer(
            mMaskCoordLocation,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            mFaceContourBuffer
        )
        GLES20.glEnableVertexAttribArray(mMaskCoordLocation)

        // 4. 绘制
        val indexes = FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode230)!!.indexes!!
        // Indices are unsigned shorts, so the mesh must stay under 65536 vertices; every three
        // indices make one triangle.
        mMaskIndexBuffer = GlUtils.updateShortBuffer(mMaskIndexBuffer, indexes)
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES,
            indexes.size,
            GLES20.GL_UNSIGNED_SHORT,
            mMaskIndexBuffer
        )
        disableDrawArray()
    }

    /**
     * Pixels where the mask's blue channel is below 0.04 pass through unchanged. Elsewhere the
     * blend toward the mean is kMin = (1 - a/(a + 0.1)) * p * amount * amount * mask.b, with a the
     * mean alpha; for iColor.r 0.5 and mean.r 0.55, p = clamp((0.45 - 0.2) * 4) = 1, and with a 0,
     * amount 0.3 and mask.b 1, kMin = 0.09.
     */
    override fun getFragmentShader(): String {
        // hPass = g minus the average g of four diagonal half-texel neighbours, plus 0.5, is
        // applied as 2 * hPass + result - 1, clamped at 0 when hPass < 0.5 and at 1 otherwise,
        // then mixed in by sharpness; hPass 0.5 leaves the colour unchanged.
        return """
            precision highp float;
            varying highp vec2 textureCoordinate; 
            varying vec2 $mMaskTexCoordName; 
            uniform sampler2D inputImageTexture0;
            uniform sampler2D $mMeanTextureName;
            uniform sampler2D $mMaskTextureName;
            uniform float $mWidthName;
            uniform float $mHeightName;
            uniform float $mAmountName;
            uniform float $mSharpnessName;
            void main(){
                vec4 iColor = texture2D(inputImageTexture0,textureCoordinate);
                vec4 meanColor = texture2D($mMeanTextureName,textureCoordinate);
                vec4 maskColor = texture2D($mMaskTextureName,$mMaskTexCoordName);
                if (maskColor.b < 0.04) {
                    gl_FragColor = iColor;
                    return;
                }
                float finalAmount = amount * maskColor.b;
                float p = clamp((min(iColor.r, meanColor.r - 0.1) - 0.2) * 4.0, 0.0, 1.0);
                float kMin = (1.0 - meanColor.a / (meanColor.a + 0.1)) * p * $mAmountName*finalAmount;
                vec3 resultColor = mix(iColor.rgb, meanColor.rgb, kMin * 1.0);
                
                float widthOffset = 1.0/$mWidthName;
                float heightOffset = 1.0/$mHeightName;
                
                float sum = texture2D(inputImageTexture0,textureCoordinate+0.5 * vec2(widthOffset, heightOffset)).g;
                sum +=  texture2D(inputImageTexture0,textureCoordinate+0.5 * vec2(-widthOffset, -heightOffset)).g;
                sum +=  texture2D(inputImageTexture0,textureCoordinate+0.5 * vec2(-widthOffset, heightOffset)).g;
                sum +=  texture2D(inputImageTexture0,textureCoordinate+0.5 * vec2(widthOffset, -heightOffset)).g;
                
                sum = sum * 0.25;
                
                float hPass = iColor.g - sum + 0.5;
                float flag = step(0.5, hPass);
                
                vec3 r = 2.0 * hPass + resultColor - 1.0;
                vec3 color = mix(max(vec3(0.0), r), min(vec3(1.0), r), flag);
                
                color = mix(resultColor.rgb, color.rgb, $mSharpnessName);
                
                gl_FragColor = vec4(color, 1.0);
            }
        """
    }

    /**
     * (x + 1) / 2 maps clip-space -1 to texture 0 and 1 to texture 1; maskCoord's y is flipped for
     * the mask image.
     */
    override fun getVertexShader(): String {
        return """attribute vec4  position;
                  attribute vec2  $mMaskCoordName;
                  varying vec2   textureCoordinate;
                  varying vec2   $mMaskTexCoordName;

                  void main() {
                      textureCoordinate = (position.xy+1.0)/2.0;
                      $mMaskTexCoordName = vec2($mMaskCoordName.x,1.0-$mMaskCoordName.y);
                      gl_Position = position;
                   }"""
    }

    override fun initShaderHandles() {
        // The looked-up names are the same constants built into the shader strings, so a rename
        // changes both.
        super.initShaderHandles()
        mAmountLocation = GLES20.glGetUniformLocation(programHandle, mAmountName)
        mWidthLocation = GLES20.glGetUniformLocation(programHandle, mWidthName)
        mHeightLocation = GLES20.glGetUniformLocation(programHandle, mHeightName)
        mSharpnessLocation = GLES20.glGetUniformLocation(programHandle, mSharpnessName)
        mMaskCoordLocation = GLES20.glGetAttribLocation(programHandle, mMaskCoordName)
    }

    @Synchronized
    override fun newTextureReady(textureId: Int, source: a?, newData: Boolean) {
        setWidth(width)
        setHeight(height)

        // Each source counts once per frame; a repeat delivery neither grows the count nor marks
        // the filter dirty again.
        if (!texturesReceived.contains(source)) {
            texturesReceived.add(source)
            if (newData) markAsDirty()
        }

        // lastIndexOf finds the location the group registered: 0 becomes texture_in, and any other
        // source fills texture[0], with the mask texture loaded once into texture[1].
        if (filterLocations.lastIndexOf(source) == 0) {
            texture_in = textureId
        } else {
            val texture = this.texture
            texture[0] = textureId
            if (mMaskTextureId == -1) {
                mMaskTextureId = MaskAsset.loadTexture("makeup/smooth_mask230.png")
            }
            texture[1] = mMaskTextureId
        }

        // The + 1 stands for the mask texture, which no source delivers; after drawing, the set is
        // cleared for the next frame.
        if (texturesReceived.size + 1 == numOfInputs) {
            setWidth(source!!.getWidth())
            setHeight(source.getHeight())
            onDrawFrame()
            texturesReceived.clear()
        }
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Amount and sharpness are capped at 0.3 here, so a level of 1.0 reaches the shader as
        // 0.3.
        GLES20.glUniform1f(mAmountLocation, Math.min(mAmount, 0.3f))
        mWidth = getWidth().toFloat()
        mHeight = getHeight().toFloat()
        GLES20.glUniform1f(mWidthLocation, mWidth)
        GLES20.glUniform1f(mHeightLocation, mHeight)
        GLES20.glUniform1f(mSharpnessLocation, Math.min(mSharpness, 0.3f))
    }

    fun setStrength(strength: Float) {
    }

    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
        mMMCVInfo = cvInfo
    }
}
