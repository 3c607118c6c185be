/*
 * Draws a textured full-screen quad whose color is the RGB of texture 1 with alpha forced to 1.
 * updateVertices stores two coordinate sets: clip-space corners and matching 0-to-1 texture
 * coordinates. initBuffers reads them back as coords[0] and coords[1], builds two triangles from
 * an index list and points the position and first texture-coordinate attributes at them, so coords
 * must already hold both arrays when it runs. Texture 0 is sampled but does not reach the output.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.program.BlushBlendProgram
import com.talvetra.doki.media.utils.GlUtils

open class SucaiBlendProgram(vbos: ShortArray) : BlushBlendProgram(vbos) {

    override fun buildFragmentShader(): String {
        return "precision highp float;\n" +
                "varying vec2 ${BaseFilter.varyingCoordName() + 0};\n" +
                "varying vec2 ${BaseFilter.varyingCoordName() + 1};\n" +
                "uniform sampler2D ${BaseFilter.textureUniformName() + 0};\n" +
                "uniform sampler2D ${BaseFilter.textureUniformName() + 1};\n" +
                "void main(void){\n" +
                "    vec4 src = texture2D(${BaseFilter.textureUniformName() + 0}, ${BaseFilter.varyingCoordName() + 0});\n" +
                "    vec4 sucai = texture2D(${BaseFilter.textureUniformName() + 1}, ${BaseFilter.varyingCoordName() + 1});\n" +
                "    gl_FragColor = vec4(sucai.rgb,1.0);\n" +
                "}"
    }

    /**
     * The first coordinate maps clip position to 0..1, so x = -1 gives 0.5*-1+0.5 = 0. The second
     * is multiplied by the transform matrix and then y-flipped, so input (0,0) with an identity
     * matrix becomes (0,1).
     */
    override fun buildVertexShader(): String {
        return "attribute vec2 ${BaseFilter.positionName()};\n" +
                "attribute vec2 ${BaseFilter.inputCoordName() + 0};\n" +
                "varying vec2 ${BaseFilter.varyingCoordName() + 0};\n" +
                "varying vec2 ${BaseFilter.varyingCoordName() + 1};\n" +
                "uniform mat4 ${getTransformMatrixName()};\n" +
                "void main(void){\n" +
                "    gl_Position = vec4(${BaseFilter.positionName()}.xy, 0.0, 1.0);\n" +
                "    ${BaseFilter.varyingCoordName() + 0} = 0.5 * gl_Position.xy + 0.5;\n" +
                "    vec4 coord = ${getTransformMatrixName()} * vec4(${BaseFilter.inputCoordName() + 0}.xy, 0.0, 1.0);\n" +
                "    ${BaseFilter.varyingCoordName() + 1} = vec2(coord.x, 1.0 - coord.y);\n" +
                "}\n"
    }

    override fun initBuffers() {
        // Indices 0,1,2 and 1,3,2 split the four corners into two triangles: bottom-left,
        // bottom-right, top-left, then bottom-right, top-right, top-left.
        setIndices(ShortArray(6))
        getIndices().set(0, 0)
        getIndices().set(1, 1)
        getIndices().set(2, 2)
        getIndices().set(3, 1)
        getIndices().set(4, 3)
        getIndices().set(5, 2)
        setIndexBuffer(GlUtils.updateShortBuffer(getIndexBuffer(), getIndices()))

        var vtx: FloatArray = coords[0]
        setVertexBuffer(GlUtils.updateFloatBuffer(getVertexBuffer(), vtx))
        // Two floats per vertex with stride 0 (tightly packed), so the four corners take 8 floats.
        GLES20.glVertexAttribPointer(getPositionHandle(), 2, GLES20.GL_FLOAT, false, 0, getVertexBuffer())
        GLES20.glEnableVertexAttribArray(getPositionHandle())

        vtx = coords[1]
        // The buffer returned by updateFloatBuffer is stored back into slot 0, so the attribute
        // pointer and later calls use it.
        getTexCoordBuffers()!![0] = GlUtils.updateFloatBuffer(getTexCoordBuffers()!![0], vtx)
        GLES20.glVertexAttribPointer(getTexCoordHandles()[0], 2, GLES20.GL_FLOAT, false, 0, getTexCoordBuffers()!![0]!!)
        GLES20.glEnableVertexAttribArray(getTexCoordHandles()[0])
    }

    override fun updateVertices() {
        clearCoords()
        // The corners are ordered bottom-left, bottom-right, top-left, top-right, matching the
        // index list in initBuffers.
        addCoords(floatArrayOf(
            -1f, -1f,
            +1f, -1f,
            -1f, +1f,
            +1f, +1f
        ))
        // Texture coordinates follow the same corner order; the vertex shader flips y for texture
        // 1 after applying the matrix.
        addCoords(floatArrayOf(
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f
        ))
    }
}
