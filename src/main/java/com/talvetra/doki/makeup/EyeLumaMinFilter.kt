/*
 * Reduces a set of landmark-derived sample points to one dark level per half, drawn as a grey
 * value. The shader splits its output rows into two passes, and each pass scans its share of the
 * sample points. passShaderValues rebuilds the points from the current 104-point landmarks on
 * every draw and uploads them with the count and stride. When there are no landmarks, nothing is
 * uploaded and the uniforms keep their previous values.
 */
package com.talvetra.doki.makeup

import android.opengl.GLES20
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter
import project.android.imageprocessing.filter.b

/**
 * Renders the third-smallest luminance among each half of the eye sample points, one half per
 * output row selected by the integer part of twice textureCoordinate.y.
 */
class EyeLumaMinFilter : b() {

    companion object {
        val samplePointUniform = "samplePoint"
        val dimensionUniform = "dimension"
        val pointCountUniform = "pointCount"

        /**
         * eyesSamplePoint holds x,y pairs, so halving its length gives the point count; twice this
         * sizes the shader's float array.
         */
        val samplePointCount =
            FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode104)!!.eyesSamplePoint!!.size / 2
    }

    var samplePointLocation = 0

    var valueLocation = 0

    var dimensionLocation = 0

    var pointCountLocation = 0

    /**
     * The stride between points in the uniform array: index dimension*i holds x and index
     * dimension*i+1 holds y.
     */
    var dimension = 2

    var faceParameter: FaceParameter? = null

    // Each pass (row) writes the third-smallest luminance found among its half of the eye sample points.
    val shaderSource = """precision mediump float;
uniform sampler2D inputImageTexture0;
varying vec2 textureCoordinate;
uniform float $samplePointUniform[${samplePointCount * 2}];
uniform int $dimensionUniform;
uniform int $pointCountUniform;
void main(){
  int pointsCountPerPass = pointCount / 2;
  int passIdx = int(textureCoordinate.y * 2.0);
  int indexOffset = passIdx * pointsCountPerPass;
  vec3 minValues = vec3(1.1);
  const vec3 lumCoeff = vec3(0.299, 0.587, 0.114);//常量
    for (int i = indexOffset; i < pointsCountPerPass + indexOffset; i++) {
        vec2 samplePoint = vec2($samplePointUniform[$dimensionUniform * i], $samplePointUniform[$dimensionUniform * i + 1]);
        vec4 sampleColor = texture2D(inputImageTexture0, samplePoint);
        float value = dot(sampleColor.rgb, lumCoeff);
        if (value < minValues.z) {
            if (value < minValues.y) {
                if (value < minValues.x) {
                    minValues.z = minValues.y;
                    minValues.y = minValues.x;
                    minValues.x = value;
                } else {
                    minValues.z = minValues.y;
                    minValues.y = value;
                  }
                } else {
                    minValues.z = value;
                }
            }
        }
  gl_FragColor = vec4(minValues.z);
}
"""

    /**
     * Rows with y < 0.5 scan points 0 to n/2−1, and the rest scan the second half. For an odd n,
     * the last point is skipped. For example, lumas 0.4, 0.2, 0.5, 0.1 end with x = 0.1, y = 0.2,
     * z = 0.4, and 0.4 is written. The 1.1 seed sits above any luminance, so the first three
     * samples fill the slots. With fewer than three points per pass the output clamps to white.
     */
    override fun getFragmentShader(): String {
        return shaderSource
    }

    /**
     * The same companion constants are interpolated into the shader source, so the names used in
     * these lookups match the declarations.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()

        samplePointLocation = GLES20.glGetUniformLocation(programHandle, samplePointUniform)
        dimensionLocation = GLES20.glGetUniformLocation(programHandle, dimensionUniform)
        pointCountLocation = GLES20.glGetUniformLocation(programHandle, pointCountUniform)
    }

    override fun onDrawFrame() {
        super.onDrawFrame()
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // If faceParameter or its 104-point landmarks are null, nothing is uploaded and the
        // program keeps the uniform values from the previous draw.
        faceParameter?.apply {
            if (pointLandMark104 != null) {
                val entity = FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode104)!!
                val samplePoints = FaceLandmarkHelper.buildSamplePoints(
                    entity.eyesSamplePoint!!, pointLandMark104!!
                )
                GLES20.glUniform1i(pointCountLocation, samplePointCount)
                GLES20.glUniform1i(dimensionLocation, dimension)
                GLES20.glUniform1fv(samplePointLocation, samplePoints!!.size, samplePoints, 0)
            }
        }
    }
}
