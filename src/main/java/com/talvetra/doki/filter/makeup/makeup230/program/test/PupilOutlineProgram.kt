/*
 * Draws PupilProgram's vertex data as 3-pixel points, red unless the color uniform is 1. Unlike
 * the other point programs, it reads the position attribute as a vec3 and uses only its x and y.
 * Drawing runs only when the program is ready and at least one face is reported. The base class's
 * drawCount sets how many vertices are drawn.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.program.PupilProgram

class PupilOutlineProgram(vbos: ShortArray) : PupilProgram(vbos) {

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
        // The attribute's z is dropped, and clip z and w are both set to 1.0.
        return """attribute vec3 ${BaseFilter.positionName()};
                    attribute vec2 ${BaseFilter.inputCoordName() + 0};
                    varying vec2 ${BaseFilter.varyingCoordName() + 0};
                    void main() {
                        ${BaseFilter.varyingCoordName() + 0} = ${BaseFilter.inputCoordName() + 0};
                        gl_PointSize = 3.0;   
                        gl_Position = vec4(${BaseFilter.positionName()}.xy,1.0,1.0);
                    }
                    """
    }

    override fun draw() {
        if (!isReady()) {
            return
        }
        // Skips the draw when info is null or reports zero faces.
        if (info != null && info!!.faceCount() != 0) {
            // 使用着色器程序
            GLES20.glUseProgram(getProgramHandle())
            passShaderValues()
            bindShaderAttributes()
            GLES20.glLineWidth(2.0f)
            // Draws each vertex as a point of gl_PointSize, as many as drawCount gives.
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, drawCount)
            unbindAttributes()
        }
    }

}
