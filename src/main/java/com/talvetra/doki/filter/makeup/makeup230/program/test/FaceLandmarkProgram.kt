/*
 * Renders face keypoints as 3-pixel points on top of BlushBlendProgram's setup. Each call to
 * updateVertices rebuilds the coordinate list: first the face parameter's normalized 222-point
 * coordinates, then the landmarks that FaceLandmarkHelper holds for mode230. draw requires only a
 * face parameter and draws as many points as the vertex coordinates hold. Unless the color uniform
 * is 1, the points come out solid red.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.program.BlushBlendProgram
import com.talvetra.doki.media.FaceLandmarkHelper

open class FaceLandmarkProgram(vbos: ShortArray) : BlushBlendProgram(vbos) {

    override fun buildFragmentShader(): String {
        return """precision mediump float;
                    uniform sampler2D ${BaseFilter.textureUniformName() + 0};
                    uniform int color;
                    varying vec2 ${BaseFilter.varyingCoordName() + 0};
                    void main(){
                        if(color == 1){   
                            gl_FragColor = texture2D(${BaseFilter.textureUniformName() + 0},${BaseFilter.varyingCoordName() + 0});
                        }else{   
                            gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);
                    }}
                    """
    }

    override fun buildVertexShader(): String {
        return """attribute vec2 ${BaseFilter.positionName()};
                    attribute vec2 ${BaseFilter.inputCoordName() + 0};
                    varying vec2 ${BaseFilter.varyingCoordName() + 0};
                    void main() {
                        ${BaseFilter.varyingCoordName() + 0} = ${BaseFilter.inputCoordName() + 0};
                        gl_PointSize = 3.0;   
                        gl_Position = vec4(${BaseFilter.positionName()},1.0,1.0);
                    }
                    """
    }

    override fun updateVertices() {
        // Empties the coordinate list so that the two addCoords calls below start from nothing.
        clearCoords()
        // Fills the vertex coordinate array from the normalized 222-point data; throws if the face
        // parameter or that array is null.
        fillVertexCoords(getFaceParameter()!!.pointVertexCoord222Normalized!!, getVertexCoords())
        addCoords(getVertexCoords()!!)
        // Adds the landmarks as the second entry; the !! calls throw if the helper has no
        // landmarks for mode230.
        addCoords(FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode230)!!.landmarks!!)
    }

    /**
     * Unlike the eye and pupil programs, readiness checks only for a face parameter and not the
     * face count.
     */
    override fun isReady() = getFaceParameter() != null

    override fun draw() {
        if (!isReady()) {
            return
        }
        // 使用着色器程序
        GLES20.glUseProgram(getProgramHandle())
        passShaderValues()
        bindShaderAttributes()
        GLES20.glLineWidth(2.0F)
        // The point count is the float count over two; for example 444 floats draw 222 points.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, getVertexCoords().size / 2)
        unbindAttributes()
    }
}
