/*
 * Draws the eye-area vertex data of a detected face as small points on top of EyesAreaProgram's
 * buffers and shader-value passing, replacing only the shaders, the vertex count and the draw
 * step. The vertex shader passes 2D positions straight through with a fixed point size of 3
 * pixels. The fragment shader either samples texture 0 or paints solid red, depending on the
 * integer uniform color. Drawing happens only when the program is ready and the face info reports
 * at least one face.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.program.EyesAreaProgram
import com.talvetra.doki.filter.makeup.makeup230.utils.FloatDataCache

class EyesAreaMaskProgram(vbos: ShortArray) :  EyesAreaProgram(vbos){


    init {
        // Turns on the base class's animation with a 1000 ms frame interval; getFrameStep below
        // supplies a step of 1.
        setAnimating(true)
        setFrameIntervalMs(1000)
    }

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
                    """;
    }

    /**
     * Clip z and w are both 1.0, so positions must already be in normalized device coordinates
     * from -1 to 1.
     */
    override fun buildVertexShader(): String {
        return """attribute vec2 ${BaseFilter.positionName()};
                    attribute vec2 ${BaseFilter.inputCoordName() + 0};
                    varying vec2 ${BaseFilter.varyingCoordName() + 0};
                    void main() {
                        ${BaseFilter.varyingCoordName() + 0} = ${BaseFilter.inputCoordName() + 0};
                        gl_PointSize = 3.0;   
                        gl_Position = vec4(${BaseFilter.positionName()},1.0,1.0);
                    }
                    """;
    }

    override fun getVertexCount(): Int {
        // Two floats per vertex, so an eyeData array of 20 values gives 10 vertices; the !! throws
        // if eyeData is still null.
        return FloatDataCache.eyeData!!.size / 2
    }

    override fun draw() {
        if (!isReady()) {
            return
        }
        // Needs both a non-null info and a nonzero face count, so nothing is drawn when no face is
        // detected.
        if (info != null && info!!.faceCount() != 0) {
            // 使用着色器程序
            GLES20.glUseProgram(getProgramHandle())
            passShaderValues()
            bindShaderAttributes()
            GLES20.glLineWidth(2.0F)
            // GL_POINTS draws each vertex as a 3-pixel point from gl_PointSize; the line width set
            // above has no effect on points.
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, drawCount)
            unbindAttributes()
        }
    }

    override fun getFrameStep(): Int {
        return 1
    }

}
