/*
 * Redraws the single input texture with alpha forced to 1, using vertex and texture coordinates
 * taken from the face's faceArray137 on each frame.
 */
package com.talvetra.doki.face.effect

import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.media.entity.FaceParameter

class FaceRegionFilter : BaseFilter(1, 1), FaceAware {
    private var faceParameter: FaceParameter? = null

    override fun buildFragmentShader(): String {
        return "precision highp float;\n" +
                "uniform sampler2D ${textureUniform()}0;\n" +
                "varying vec2 ${texCoordVarying()}0;\n" +
                "void main() {\n" +
                "    vec4 result = texture2D(${textureUniform()}0, ${texCoordVarying()}0);\n" +
                "    result.a = 1.0;\n" +
                "    gl_FragColor = result;\n" +
                "}\n"
    }

    /**
     * When faceArray137 is null, nothing is cleared or added, so the coordinates and texture from
     * the previous frame stay bound.
     */
    override fun updateFrame() {
        super.updateFrame()
        faceParameter!!.apply {
            faceArray137?.also {
                clearCoords()
                addCoords(it[0])
                addCoords(it[1])
                clearTextures()
                addTexture(outputRows)
            }
        }
    }

    /**
     * This only checks that a FaceParameter is set.
     */
    override fun isReadyToDraw(): Boolean {
        return faceParameter != null
    }

    override fun setFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }
}
