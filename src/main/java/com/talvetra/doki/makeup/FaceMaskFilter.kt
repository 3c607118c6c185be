/*
 * Renders a per-pixel mask over the face triangles held by faceParameter. It scores each input
 * pixel by how pale and bright it is, then maps that score through a steep exponential curve
 * against a reference maximum read from a second texture. drawSub loads the face mesh into reused
 * direct buffers and draws it. Before drawing, it calls passShaderValues to bind the input,
 * preMaskTexture and maxValueTexture to units 0–2 and to push the tuning uniforms. When
 * preMaskAvailable is positive, the result is blended with the earlier mask. setIntensity changes
 * only the final multiplier, maxIntensity.
 */
package com.talvetra.doki.makeup

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.media.entity.FaceParameter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class FaceMaskFilter: project.android.imageprocessing.h.b(), IntensityAdjustable {
    companion object {
        val preMaskAvailableName = "preMaskAvailable"
        val maxIntensityName = "maxIntensity"
        val maxWidthName = "maxWidth"
        val maxHeightName = "maxHeight"
        val scopeName = "scope"
        val thresholdName = "threshold"
    }
    /**
     * Both textures must be assigned before a draw, because passShaderValues dereferences them
     * with !! and binds the id from getTextOutID to units 1 and 2.
     */
    var preMaskTexture: project.android.imageprocessing.j.a? = null
    var maxValueTexture: project.android.imageprocessing.j.a? = null
    /**
     * Uniform locations of inputImageTexture1 and inputImageTexture2, filled by initShaderHandles
     * in that order.
     */
    private val textureHandles = IntArray(2){0}
    private var scopeLocation = 0
    private var thresholdLocation = 0
    private var maxIntensityLocation = 0
    private var preMaskAvailableLocation = 0
    private var maxWidthLocation = 0
    private var maxHeightLocation = 0
    /**
     * Factor applied to the sampled reference maximum before the curve; together with threshold it
     * sets where the mask starts rising (see shaderSource).
     */
    var scope = 0.95f
    var threshold = 0.95f
    var maxIntensity = 0.7f
    /**
     * The shader reads this as an int, and any value above 0 turns on blending with
     * preMaskTexture.
     */
    var preMaskAvailable = 1
    /**
     * Size of maxValueTexture, used to sample the centre of its first texel; for example, maxWidth
     * 4 gives u = 0.125.
     */
    var maxWidth = 1.0f
    var maxHeight = 1.0f
    var faceParameter: FaceParameter? = null
    /**
     * Allocated once on the first draw, sized by that frame's arrays, and refilled on every later
     * draw.
     */
    private var positionByteBuffer: ByteBuffer? = null
    private var positionFloatBuffer: FloatBuffer? = null
    private var texCoordByteBuffer: ByteBuffer? = null
    private var texCoordFloatBuffer: FloatBuffer? = null

    override fun drawSub() {
        // Nothing is drawn, not even the clear, until faceParameter is set.
        val param = faceParameter ?: return
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(programHandle)

        passShaderValues()
        GLES20.glViewport(0, 0, getWidth(), getHeight())
        GLES20.glClearColor(getBackgroundRed(), getBackgroundGreen(), getBackgroundBlue(), getBackgroundAlpha())
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // faceArray must hold position floats at index 0 and texture coordinates at index 1, both
        // as x,y pairs.
        val array = param.faceArray!!

        val positions = array[0]
        val texCoords = array[1]
        // six position floats (three 2D vertices) per triangle
        val count = positions.size / 6
        // Four bytes per float; the buffer is direct because glVertexAttribPointer reads memory
        // outside the Java heap.
        positionByteBuffer = positionByteBuffer ?: ByteBuffer.allocateDirect(positions.size * 4)
        positionByteBuffer?.let {
            it.clear()
            it.position(0)
            // The byte order has to be set before asFloatBuffer, since the float view fixes its
            // order when it is created.
            it.order(ByteOrder.nativeOrder())
            val positionBuffer = it.asFloatBuffer()
            positionFloatBuffer = positionBuffer
            positionBuffer.put(positions)
            positionBuffer.position(0)
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, positionBuffer)
            GLES20.glEnableVertexAttribArray(positionHandle)
        }

        texCoordByteBuffer = texCoordByteBuffer ?: ByteBuffer.allocateDirect(texCoords.size * 4)
        texCoordByteBuffer?.let {
            it.clear()
            it.position(0)
            it.order(ByteOrder.nativeOrder())
            val texCoordBuffer = it.asFloatBuffer()
            texCoordFloatBuffer = texCoordBuffer
            texCoordBuffer.put(texCoords)
            texCoordBuffer.position(0)
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer)
            GLES20.glEnableVertexAttribArray(texCoordHandle)
        }

        // Worked count: 12 position floats give count 2 triangles, so 6 vertices are drawn.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, count * 3)
        disableDrawArray()
    }

    override fun getFragmentShader(): String {
        return shaderSource
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        textureHandles.forEachIndexed { index, _ ->
            textureHandles[index] = GLES20.glGetUniformLocation(programHandle, "inputImageTexture" + (index + 1))
        }
        scopeLocation = GLES20.glGetUniformLocation(programHandle, scopeName)
        thresholdLocation = GLES20.glGetUniformLocation(programHandle, thresholdName)
        maxIntensityLocation = GLES20.glGetUniformLocation(programHandle, maxIntensityName)
        preMaskAvailableLocation = GLES20.glGetUniformLocation(programHandle, preMaskAvailableName)
        maxWidthLocation = GLES20.glGetUniformLocation(programHandle, maxWidthName)
        maxHeightLocation = GLES20.glGetUniformLocation(programHandle, maxHeightName)
    }

    override fun onDrawFrame() {
        super.onDrawFrame()
    }

    /**
     * Sampler units must match the shader: the input goes on unit 0, the earlier mask on unit 1
     * and the reference maximum on unit 2.
     */
    override fun passShaderValues() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in)
        GLES20.glUniform1i(textureHandle, 0)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, preMaskTexture!!.getTextOutID())
        GLES20.glUniform1i(textureHandles[0], 1)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maxValueTexture!!.getTextOutID())
        GLES20.glUniform1i(textureHandles[1], 2)

        GLES20.glUniform1f(maxIntensityLocation, maxIntensity)
        GLES20.glUniform1i(preMaskAvailableLocation, preMaskAvailable)
        GLES20.glUniform1f(scopeLocation, scope)
        GLES20.glUniform1f(thresholdLocation, threshold)
        GLES20.glUniform1f(maxWidthLocation, maxWidth)
        GLES20.glUniform1f(maxHeightLocation, maxHeight)
    }

    override fun setIntensity(intensity: Float) {
        maxIntensity = intensity
    }

    /**
     * Score t = (1 - saturation) * lightness. With m as the scaled reference maximum, the curve is
     * 0.05^((t/m - 1)/(threshold - 1)), since log(maxY) is 0. For threshold 0.95, t = 0.95m gives
     * 0.05 and t = m gives 1; anything higher is clamped to 1. The result is then raised to 0.8
     * and scaled by maxIntensity. With a pre-mask, red holds the blended value and the earlier
     * red, green and blue move into green, blue and alpha.
     */
    val shaderSource = """
precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
uniform sampler2D inputImageTexture2;
uniform float maxWidth;
uniform float maxHeight;
uniform float scope;
uniform float threshold;
uniform float maxIntensity;
uniform int preMaskAvailable;
vec3 rgb2hsl(vec3 inputColor) {
        vec3 color = clamp(inputColor,vec3(0.0),vec3(1.0));
        
        //Compute min and max component values
        float MAX = max(color.r, max(color.g, color.b));
        float MIN = min(color.r, min(color.g, color.b));
        
        //Make sure MAX > MIN to avoid division by zero later
        MAX = max(MIN + 1e-6, MAX);
        
        //Compute luminosity
        float l = (MIN + MAX) / 2.0;
        
        //Compute saturation
        float s = (l < 0.5 ? (MAX - MIN) / (MIN + MAX) : (MAX - MIN) / (2.0 - MAX - MIN));
        
        //Compute hue
        float h = (MAX == color.r ? (color.g - color.b) / (MAX - MIN) : (MAX == color.g ? 2.0 + (color.b - color.r) / (MAX - MIN) : 4.0 + (color.r - color.g) / (MAX - MIN)));
        h /= 6.0;
        h = (h < 0.0 ? 1.0 + h : h);
        
        return vec3(h, s, l);
    }
    void main(){
        const float minY = 0.05;
        const float maxY = 1.0;
        vec4 color = texture2D(inputImageTexture0, textureCoordinate);
        vec4 hsv = vec4(rgb2hsl(color.rgb), color.a);
        float textureValue = (1.0 - hsv.g) * hsv.b;
        vec2 maxValueTextureCoordinate = vec2(0.5/maxWidth, 0.5/maxHeight);
        float maxValue = texture2D(inputImageTexture2, maxValueTextureCoordinate).r;
        maxValue = maxValue * scope;
        float value = pow(2.71828, log(minY / maxY) / (maxValue * (threshold - 1.0)) * textureValue + log(maxY) - log(minY / maxY)/ (threshold - 1.0) );
        value = clamp(value, 0.0, maxY);
        value = pow(value, 0.8)*maxIntensity;
        if (preMaskAvailable > 0) {
            vec4 preValue = texture2D(inputImageTexture1, textureCoordinate);
            value = value*0.7+preValue.r*0.15+preValue.g*0.1+preValue.b*0.05;
            gl_FragColor = vec4(value, preValue.r, preValue.g, preValue.b);
            return;
        }
        gl_FragColor = vec4(value);
}


        """.trimIndent()
}
