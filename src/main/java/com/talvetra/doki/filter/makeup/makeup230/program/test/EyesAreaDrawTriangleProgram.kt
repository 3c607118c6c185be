/*
 * Draws the eye-area triangles as a wireframe from cached face and eye data, and marks the program
 * as animating. uploadBuffers expands consecutive face points into triangle edges for positions,
 * and the eye points into matching texture coordinates; neither is remapped. getDrawCount and
 * getFrameStep supply the base class with the endpoint count and a fixed step of 6. draw renders
 * drawCount GL_LINES endpoints once the program is ready and GetCvInfo() reports a nonzero o().
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.program.EyesAreaProgram
import com.talvetra.doki.filter.makeup.makeup230.utils.FloatDataCache
import com.talvetra.doki.filter.makeup.makeup230.utils.getBufferSize

class EyesAreaDrawTriangleProgram(elementsArray: ShortArray) :
    EyesAreaProgram(elementsArray) {
    init {
        // This runs after the base constructor, so any base constructor code still sees the
        // inherited value of isAnimating.
        isAnimating = true
    }

    /**
     * Holds four floats per point, since every three points become 12 floats of line endpoints.
     */
    private val vertexCoordsForLine: FloatArray by lazy { FloatArray(getBufferSize() * 4) }
    private val texCoordForLine: FloatArray by lazy { FloatArray(getBufferSize() * 4) }

    override fun getFragmentShader(): String {
        // A color uniform of 1 samples the texture; other values give solid red.
        return """precision mediump float;
                    uniform sampler2D ${BaseFilter.samplerName()}0;
                    uniform int color;
                    varying vec2 ${BaseFilter.varyingName()}0;
                    void main(){
                        if(color == 1){   
                            gl_FragColor = texture2D(${BaseFilter.samplerName()}0,${BaseFilter.varyingName()}0);
                        }else{   
                            gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);
                    }}
                    """
    }

    override fun getVertexShader(): String {
        // Positions go straight to clip space, so they must already be in -1..1.
        return """attribute vec2 ${BaseFilter.positionName()};
                    attribute vec2 ${BaseFilter.inputCoordName()}0;
                    varying vec2 ${BaseFilter.varyingName()}0;
                    void main() {
                        ${BaseFilter.varyingName()}0 = ${BaseFilter.inputCoordName()}0;
                        gl_PointSize = 3.0;   
                        gl_Position = vec4(${BaseFilter.positionName()},1.0,1.0);
                    }
                    """
    }

    /**
     * 组装三角形
     */
    private fun expandTriangleVertices(source: FloatArray, count: Int, output: FloatArray): FloatArray {
        // Points i, i+1 and i+2 form one triangle, written as the edges i→i+1, i+1→i+2 and i+2→i;
        // with count 3 that is 12 floats.
        var outIndex = 0
        var i = 0
        // count must be a multiple of 3, and source must hold 2*count floats, or the reads
        // overrun.
        while (i < count) {
            output[outIndex++] = source[i * 2]
            output[outIndex++] = source[i * 2 + 1]
            output[outIndex++] = source[(i + 1) * 2]
            output[outIndex++] = source[(i + 1) * 2 + 1]

            output[outIndex++] = source[(i + 1) * 2]
            output[outIndex++] = source[(i + 1) * 2 + 1]
            output[outIndex++] = source[(i + 2) * 2]
            output[outIndex++] = source[(i + 2) * 2 + 1]

            output[outIndex++] = source[(i + 2) * 2]
            output[outIndex++] = source[(i + 2) * 2 + 1]
            output[outIndex++] = source[i * 2]
            output[outIndex++] = source[i * 2 + 1]
            i += 3
        }
        return output
    }

    override fun getFrameStep(): Int {
        return 6
    }

    override fun getDrawCount(): Int {
        // Floats over 2 is the number of endpoints; 24 floats give 12 endpoints, which is 6
        // segments.
        return vertexCoordsForLine.size / 2
    }

    override fun draw() {
        if (!isReadyToDraw) {
            return
        }
        if (GetCvInfo() == null || GetCvInfo()!!.o() == 0) {
            return
        }

        GLES20.glUseProgram(programId)
        checkScaleSize()
        prepareDraw()

        GLES20.glLineWidth(2.0f)
        // drawCount carries the value from getDrawCount, which counts the whole expanded buffer.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, drawCount)
        disableAttributes()
    }

    override fun uploadBuffers() {
        //三角形位置信息
        val faceData = FloatDataCache.getFaceData()!!
        // Face data is used exactly as cached, so it must already be in clip-space range.
        expandTriangleVertices(faceData, getTriangleIndexed2().size * 2, vertexCoordsForLine)
        addCoords(vertexCoordsForLine)

        //三角形纹理信息
        val eyeData = FloatDataCache.getEyeData()!!
        // Eye data is taken as stored, with no remapping, and expanded with the same count so each
        // texture endpoint pairs with its position.
        expandTriangleVertices(eyeData, getTriangleIndexed2().size * 2, texCoordForLine)
        addCoords(texCoordForLine)
    }

}
