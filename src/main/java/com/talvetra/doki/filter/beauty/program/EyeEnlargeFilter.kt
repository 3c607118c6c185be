/*
 * Bulges the two eye regions of a single input texture by moving each pixel inside an eye's region
 * towards that eye's centre before sampling. Callers set the public eye fields, fetchLocations
 * stores the uniform handles, and prepareDraw uploads the current field values before each draw.
 * Pixels outside both regions are copied unchanged.
 */
package com.talvetra.doki.filter.beauty.program

import android.opengl.GLES20
import com.talvetra.doki.EffectUtils
import com.talvetra.doki.filter.basic.BaseFilter

/**
 * EyeEnlarge
 */
class EyeEnlargeFilter : BaseFilter(1, 1) {

    /**
     * Width and height in pixels. prepareDraw overwrites it from width and height on every draw,
     * so writing it from outside has no effect.
     */
    var textureSize = FloatArray(2)
    var textureSizeLocation = 0

    /**
     * Eye centre in pixels, not in 0..1 texture units, because the shader compares it with the
     * texture coordinate multiplied by textureSize.
     */
    var centerLeft = FloatArray(2)
    var centerLeftLocation = 0

    var centerRight = FloatArray(2)
    var centerRightLocation = 0

    /**
     * Passed to the region function as the second radius, with 1.1 times this value as the first,
     * so the two radii of the region differ by 10 percent.
     */
    var radiusLeft = 0f
    var radiusLeftLocation = 0

    var radiusRight = 0f
    var radiusRightLocation = 0

    /**
     * Sets how strongly each axis pulls towards the centre. With sdf -0.5, scale 0.4 and eyeHeight
     * 0.2, percent is (1-0.2, 1-0.3) = (0.8, 0.7), so the pixel samples 80% and 70% of its rotated
     * offset.
     */
    var scale = 0f
    var scaleLocation = 0

    var roll = 0f
    var rollLocation = 0

    var eyeHeight = 0f
    var eyeHeightLocation = 0

    /**
     * The left eye is tested first and returns early, so where the two regions overlap the left
     * eye wins. The offset is multiplied by rm on the left and again on the right, which is a
     * multiply by its transpose, so the per-axis scaling applies in the roll-rotated frame.
     */
    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${textureUniform}0;
varying vec2 ${textureCoordinateVarying}0;
uniform vec2 textureSize;
uniform vec2 centerLeft;
uniform vec2 centerRight;
uniform float radiusLeft;
uniform float radiusRight; 
uniform float scale;
uniform float roll;
uniform float eyeHeight;
${EffectUtils.ShaderSnippets.rotationFunction()}
${EffectUtils.ShaderSnippets.ellipseSdfFunction()}
void main() {
    vec2 textureCoordinate = $textureCoordinateVarying${0} * textureSize;
    mat2 rm = cxrotm(roll);
    float sdfLeft = cxSDFEclipse(textureCoordinate, centerLeft, radiusLeft * 1.1, radiusLeft, roll);
    if (sdfLeft < 0.0) {
        vec2 offset = textureCoordinate - centerLeft;
        offset = rm * offset;
        vec2 percent = 1.0 - abs(sdfLeft) * vec2(scale, eyeHeight + scale);
        offset *= percent;
        offset = offset * rm;
        gl_FragColor = texture2D(${textureUniform}${0}, (centerLeft + offset) / textureSize);
        return;
    }
    float sdfRight = cxSDFEclipse(textureCoordinate, centerRight, radiusRight * 1.1, radiusRight, roll);
    if (sdfRight < 0.0) {
        vec2 offset = textureCoordinate - centerRight;
        offset = rm * offset;
        vec2 percent = 1.0 - abs(sdfRight) * vec2(scale, eyeHeight + scale);
        offset *= percent;
        offset = offset * rm;
        gl_FragColor = texture2D(${textureUniform}${0}, (centerRight + offset) / textureSize);
        return;
    }
    gl_FragColor = texture2D(${textureUniform}${0}, $textureCoordinateVarying${0});
}"""
    }

    /**
     * Each key must match a uniform name in the shader. A name that is missing gives location -1,
     * and GL then ignores the uploads to it without error.
     */
    override fun fetchLocations() {
        super.fetchLocations()
        textureSizeLocation = GLES20.glGetUniformLocation(programId, textureSizeKey)
        centerLeftLocation = GLES20.glGetUniformLocation(programId, centerLeftKey)
        centerRightLocation = GLES20.glGetUniformLocation(programId, centerRightKey)
        radiusLeftLocation = GLES20.glGetUniformLocation(programId, radiusLeftKey)
        radiusRightLocation = GLES20.glGetUniformLocation(programId, radiusRightKey)
        scaleLocation = GLES20.glGetUniformLocation(programId, scaleKey)
        rollLocation = GLES20.glGetUniformLocation(programId, rollKey)
        eyeHeightLocation = GLES20.glGetUniformLocation(programId, eyeHeightKey)
    }

    /**
     * This uses the handles that fetchLocations stored, so it must run after fetchLocations on the
     * same program.
     */
    override fun prepareDraw() {
        super.prepareDraw()

        textureSize[0] = width.toFloat()
        textureSize[1] = height.toFloat()
        GLES20.glUniform2f(textureSizeLocation, textureSize[0], textureSize[1])
        GLES20.glUniform2f(centerLeftLocation, centerLeft[0], centerLeft[1])
        GLES20.glUniform2f(centerRightLocation, centerRight[0], centerRight[1])
        GLES20.glUniform1f(radiusLeftLocation, radiusLeft)
        GLES20.glUniform1f(radiusRightLocation, radiusRight)
        GLES20.glUniform1f(scaleLocation, scale)
        GLES20.glUniform1f(rollLocation, roll)
        GLES20.glUniform1f(eyeHeightLocation, eyeHeight)
    }

    /**
     * These are shared with fetchLocations and must stay equal to the uniform names written in
     * buildFragmentShader.
     */
    companion object {
        val textureSizeKey = "textureSize"
        val centerLeftKey = "centerLeft"
        val centerRightKey = "centerRight"
        val radiusLeftKey = "radiusLeft"
        val radiusRightKey = "radiusRight"
        val scaleKey = "scale"
        val rollKey = "roll"
        val eyeHeightKey = "eyeHeight"
    }
}
