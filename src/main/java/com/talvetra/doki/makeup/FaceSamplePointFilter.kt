/*
 * Reduces a set of landmark-derived sample points to one number. For each point it reads the input
 * texture, scores the colour as (1 - saturation) * lightness, and writes the largest score to
 * every output pixel. The length of the shader's uniform array is fixed in init from the 104-point
 * triangulation. Each frame, passShaderValues recomputes the sample coordinates from faceParameter
 * and uploads them together with the count and stride.
 */
package com.talvetra.doki.makeup

import android.opengl.GLES20
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter

class FaceSamplePointFilter() : project.android.imageprocessing.h.b() {
    companion object {
        val pointsCountName = "pointsCount"
        val samplePointsName = "samplePoints"
        val dimensionName = "dimension"
    }
    var faceParameter: FaceParameter? = null
    var pointsCountLocation = 0
    var samplePointsLocation = 0
    var dimensionLocation = 0
    var pointCount = 0
    /**
     * Stride of samplePoints in floats: the shader reads x at dimension*i and y at dimension*i+1.
     */
    var dimension = 2
    var samplePoints: FloatArray? = null
    /**
     * Length of the samplePoints uniform array, half the triangulation index count; for example,
     * 200 indexes declare 100 floats. It cannot change after construction because it is compiled
     * into shaderSource.
     */
    val sampleArraySize: Int
    val shaderSource: String

    init {
        val triangulation = FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode104)!!
        val indexes = triangulation.indexes!!
        sampleArraySize = indexes.size / 2
        shaderSource = """precision highp float;
uniform sampler2D inputImageTexture0;
varying vec2 textureCoordinate;
uniform int pointsCount;
uniform float samplePoints[${sampleArraySize}];
uniform int dimension;
vec3 rgb2hsl(vec3 inputColor) {
        vec3 color = clamp(inputColor,vec3(0.0),vec3(1.0));
        
        //Compute min and max component values
        float MAX = max(color.r, max(color.g, color.b));
        float MIN = min(color.r, min(color.g, color.b));
        
        //Make sure MAX > MIN to avoid division by zero later
        MAX = max(MIN + 1e-6, MAX);
        
        //Compute luminosity
        float l = (MIN + MAX) / 2.0;
        
        //Compute saturation
        float s = (l < 0.5 ? (MAX - MIN) / (MIN + MAX) : (MAX - MIN) / (2.0 - MAX - MIN));
        
        //Compute hue
        float h = (MAX == color.r ? (color.g - color.b) / (MAX - MIN) : (MAX == color.g ? 2.0 + (color.b - color.r) / (MAX - MIN) : 4.0 + (color.r - color.g) / (MAX - MIN)));
        h /= 6.0;
        h = (h < 0.0 ? 1.0 + h : h);
        
        return vec3(h, s, l);
    }void main(){
    float maxValue = 0.0;
    for(int i = 0; i < pointsCount; i++) {
        vec2 samplePoint = vec2(samplePoints[dimension * i], samplePoints[dimension * i + 1]);
        vec4 sampleColor = texture2D(inputImageTexture0, samplePoint);
        vec4 sampleHSV = vec4(rgb2hsl(sampleColor.rgb), sampleColor.a);
        float value = (1.0 - sampleHSV.g) * sampleHSV.b;
        maxValue = max(maxValue, value);
    }
	gl_FragColor = vec4(maxValue);
}
"""
    }

    override fun getFragmentShader(): String {
        return shaderSource
    }


    /**
     * Locations are looked up using programHandle as it stands after the superclass initialisation
     * returns.
     */
    override fun initWithGLContext() {
        super.initWithGLContext()
        pointsCountLocation = GLES20.glGetUniformLocation(programHandle, pointsCountName)
        samplePointsLocation = GLES20.glGetUniformLocation(programHandle, samplePointsName)
        dimensionLocation = GLES20.glGetUniformLocation(programHandle, dimensionName)
    }

    override fun onDrawFrame() {
        super.onDrawFrame()
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Without landmarks the uniforms are not re-sent, so the program keeps whatever values it
        // last had.
        val points = faceParameter?.pointLandMark104
        if (points != null) {
            val triangulation = FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode104)!!
            val indexes = triangulation.lipsSample!!
            samplePoints = FaceLandmarkHelper.computeLipsSamplePoints(indexes, points)
            // The shader loop visits pointsCount points at stride dimension, so pointCount *
            // dimension must stay within sampleArraySize floats.
            pointCount = FaceLandmarkHelper.contourIndices.size / 2
            GLES20.glUniform1i(pointsCountLocation, pointCount)
            GLES20.glUniform1i(dimensionLocation, dimension)
            // Uploads samplePoints.size floats from offset 0 into the uniform array, starting at
            // samplePoints[0].
            GLES20.glUniform1fv(samplePointsLocation, samplePoints!!.size, samplePoints!!, 0)
        }
    }
}
