/*
 * Draws the eye-area triangles as a wireframe. uploadBuffers first remaps the cached eye data in
 * place from 0..1 to -1..1. It then expands consecutive face points into triangle outlines for
 * positions, and the eye points the same way for texture coordinates. draw issues GL_LINES over
 * those endpoints, skipping the frame until the program is ready and GetCvInfo() gives a nonzero
 * o().
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.program.EyesAreaProgram
import com.talvetra.doki.filter.makeup.makeup230.utils.FloatDataCache
import com.talvetra.doki.filter.makeup.makeup230.utils.getBufferSize

class EyesAreaDrawTexTriangleProgram(elementsArray: ShortArray) :
    EyesAreaProgram(elementsArray) {
    /**
     * Needs four floats per point: count points form count/3 triangles of 12 floats each, so
     * 4*count floats in all.
     */
    private val vertexCoordsForLine: FloatArray by lazy { FloatArray(getBufferSize() * 4) }
    private val texCoordForLine: FloatArray by lazy { FloatArray(getBufferSize() * 4) }

    override fun getFragmentShader(): String {
        // A color uniform of 1 samples the texture; any other value gives solid red.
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
        // Positions are used as clip space directly, so they must already be in -1..1.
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
        // Treats points i, i+1 and i+2 as one triangle, with no index array, and writes its three
        // edges as six line endpoints. For example, count 6 gives triangles 0-1-2 and 3-4-5, which
        // is 24 floats.
        var outIndex = 0
        var i = 0
        // count must be a multiple of 3, and source must hold at least 2*count floats, or the last
        // group reads past the end.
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

        // Floats divided by 2 gives the number of line endpoints to draw.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertexCoordsForLine.size / 2)
        disableAttributes()
    }

    override fun uploadBuffers() {
        // Applies x*2-1 in place, so 0.25 becomes -0.5 and 1.0 stays 1.0. The cached array itself
        // changes, so a second call on the same data maps the values again (-0.5 becomes -2.0).
        FloatDataCache.getEyeData()!!.indices.forEach {
            FloatDataCache.getEyeData()!![it] = FloatDataCache.getEyeData()!![it] * 2 - 1
        }

        //三角形位置信息
        val faceData = FloatDataCache.getFaceData()!!
        // count is twice the size of getTriangleIndexed2(); a size of 3 gives count 6, which is
        // two triangles.
        expandTriangleVertices(faceData, getTriangleIndexed2().size * 2, vertexCoordsForLine)
        addCoords(vertexCoordsForLine)

        //三角形纹理信息
        val eyeData = FloatDataCache.getEyeData()!!
        // Uses the same count as the positions, so texture endpoints pair one-to-one with position
        // endpoints.
        expandTriangleVertices(eyeData, getTriangleIndexed2().size * 2, texCoordForLine)
        addCoords(texCoordForLine)
    }
}
