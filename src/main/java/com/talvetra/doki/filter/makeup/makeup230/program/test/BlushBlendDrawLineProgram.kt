/*
 * Draws the blush mesh as a wireframe by turning each index triple in textureIndexed into three
 * GL_LINES segments. updateCoords copies the normalized 222-point positions into vertexCoords and
 * expands them into line endpoints. It then expands the mode230 landmarks with the same triples as
 * texture coordinates, so each endpoint's position and texture sample stay paired. draw renders
 * those endpoints, but skips the frame until the program is ready and GetCvInfo() reports a
 * nonzero o().
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.program.BlushBlendProgram
import com.talvetra.doki.media.FaceLandmarkHelper

open class BlushBlendDrawLineProgram(elementsArray: ShortArray) : BlushBlendProgram(elementsArray) {
    /**
     * Needs four floats per index, because a triple of 3 indices gives 3 segments of 2 points of 2
     * floats (12 floats); 6 indices give 24 floats. The array is lazy, so textureIndexed must be
     * filled before first use.
     */
    private val vertexCoordsForLine: FloatArray by lazy { FloatArray(textureIndexed.size * 4) }
    private val texCoordForLine: FloatArray by lazy { FloatArray(textureIndexed.size * 4) }

    /**
     * When the color uniform is 1 the fragment samples the texture at the interpolated coordinate;
     * any other value paints solid red.
     */
    override fun getFragmentShader(): String {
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

    /**
     * Positions pass straight through as clip space with w of 1, so incoming coordinates must
     * already lie in -1..1.
     */
    override fun getVertexShader(): String {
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
     * For each triple (a, b, c) writes the segments a→b, b→c and c→a, reading x at index*2 and y
     * at index*2+1. indices.size must be a multiple of 3, or i+1 and i+2 run past the end. For
     * example, indices [0,1,2] over points P0, P1, P2 give P0 P1 P1 P2 P2 P0.
     */
    private fun expandLineVertices(source: FloatArray, indices: ShortArray, output: FloatArray): FloatArray {
        var outIndex = 0
        var i = 0
        while (i < indices.size) {
            output[outIndex++] = source[indices[i] * 2]
            output[outIndex++] = source[indices[i] * 2 + 1]
            output[outIndex++] = source[indices[i + 1] * 2]
            output[outIndex++] = source[indices[i + 1] * 2 + 1]

            output[outIndex++] = source[indices[i + 1] * 2]
            output[outIndex++] = source[indices[i + 1] * 2 + 1]
            output[outIndex++] = source[indices[i + 2] * 2]
            output[outIndex++] = source[indices[i + 2] * 2 + 1]

            output[outIndex++] = source[indices[i + 2] * 2]
            output[outIndex++] = source[indices[i + 2] * 2 + 1]
            output[outIndex++] = source[indices[i] * 2]
            output[outIndex++] = source[indices[i] * 2 + 1]
            i += 3
        }
        return output
    }

    override fun updateCoords() {
        initVertexCoords()

        // Both !! throw if the parameter or its normalized point coordinates are absent.
        val pointCoord = parameter()!!.pointVertexCoord222Normalized!!

        //step 1、设置顶点坐标
        copyCoords(pointCoord, vertexCoords)

        expandLineVertices(vertexCoords, textureIndexed, vertexCoordsForLine)

        addCoords(vertexCoordsForLine)

        //step 2、设置纹理坐标
        val entity = FaceLandmarkHelper.instance.getLandmarks(FaceLandmarkHelper.mode230)
        val landmarks = entity!!.landmarks!!
        // Uses the same index triples as the positions, so the n-th texture endpoint belongs to
        // the n-th position endpoint.
        expandLineVertices(landmarks, textureIndexed, texCoordForLine)
        addCoords(texCoordForLine)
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

        // The vertex count is the float count divided by 2; 24 floats draw 12 vertices, which make
        // 6 segments.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertexCoordsForLine.size / 2)

        disableAttributes()
    }
}
