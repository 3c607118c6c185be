/*
 * Blends two input textures on the GPU. The vertex shader places eight sample points one to four
 * steps either side of each pixel along a step vector. The fragment shader averages those nine
 * samples of input 0, writes the mean as the color, and sets alpha from how far input 1 differs
 * from that mean. The step vector is widthScale/width by heightScale/height, so handleSizeChange
 * must run before passShaderValues, and initShaderHandles must find the two uniforms first.
 */
package app.blur;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;

public class BilateralBlurFilter extends MultiInputFilter {

    public int texelWidthOffsetHandle;
    public int texelHeightOffsetHandle;
    /**
     * Multiplies the one-texel step per axis. With both scales left at 1 the samples run
     * diagonally, while setting heightScale to 0 gives a horizontal line and widthScale 0 a
     * vertical one.
     */
    public float widthScale = 1.0f;
    public float heightScale = 1.0f;
    /**
     * Cached reciprocal sizes that stay 0 until handleSizeChange runs; until then both offsets are
     * 0 and all nine samples read the center pixel. A zero width or height gives an infinite
     * float, not an exception.
     */
    public float inverseWidth;
    public float inverseHeight;

    public BilateralBlurFilter(int inputCount) {
        super(inputCount);
    }

    @Override
    public void handleSizeChange() {
        super.handleSizeChange();
        inverseWidth = 1.0f / (float) getWidth();
        inverseHeight = 1.0f / (float) getHeight();
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        texelWidthOffsetHandle = GLES20.glGetUniformLocation(programHandle, "texelWidthOffset");
        texelHeightOffsetHandle = GLES20.glGetUniformLocation(programHandle, "texelHeightOffset");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();

        // Example: width 720 with widthScale 1.0 gives an offset of about 0.00139, one texel, so
        // the outermost samples lie four texels away.
        GLES20.glUniform1f(texelWidthOffsetHandle, widthScale * inverseWidth);
        GLES20.glUniform1f(texelHeightOffsetHandle, heightScale * inverseHeight);
    }

    @Override
    public String getFragmentShader() {
        // The sum times 0.1111 is the mean of the nine samples. Alpha example: if input 1 exceeds
        // the mean by 0.1 per channel, 0.1 × 7.07 ≈ 0.707 squares to about 0.5, the three channels
        // sum to 1.5, and times 0.3333 that gives about 0.5. Each square is capped at 1, so alpha
        // stays within 0 to 1.
        return "precision mediump float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec4 textureShift_1;\n" +
                "varying vec4 textureShift_2;\n" +
                "varying vec4 textureShift_3;\n" +
                "varying vec4 textureShift_4;\n" +
                "void main() {\n" +
                "mediump vec3 sum = texture2D(inputImageTexture0, textureCoordinate).rgb;\n" +
                "    sum += texture2D(inputImageTexture0, textureShift_1.xy).rgb;\n" +
                "    sum += texture2D(inputImageTexture0, textureShift_1.zw).rgb;\n" +
                "    sum += texture2D(inputImageTexture0, textureShift_2.xy).rgb;\n" +
                "    sum += texture2D(inputImageTexture0, textureShift_2.zw).rgb;\n" +
                "    sum += texture2D(inputImageTexture0, textureShift_3.xy).rgb;\n" +
                "    sum += texture2D(inputImageTexture0, textureShift_3.zw).rgb;\n" +
                "    sum += texture2D(inputImageTexture0, textureShift_4.xy).rgb;\n" +
                "    sum += texture2D(inputImageTexture0, textureShift_4.zw).rgb;\n" +
                "    vec3 meanColor = sum * 0.1111;\n " +
                "     vec3 inColor = texture2D(inputImageTexture1,textureCoordinate).rgb;\n " +
                "     vec3 diffColor = (inColor - meanColor)*7.07;\n " +
                "     diffColor = min(diffColor * diffColor,1.0);\n" +
                "    gl_FragColor = vec4(meanColor,(diffColor.r +diffColor.g+diffColor.b)*0.3333);\n" +
                "}\n";
    }

    @Override
    public String getVertexShader() {
        // Outputs the center coordinate plus four vec4s, each packing the minus-side sample in xy
        // and the plus-side sample in zw, at 1 to 4 times the step vector.
        return "attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec4 textureShift_1;\n" +
                "varying vec4 textureShift_2;\n" +
                "varying vec4 textureShift_3;\n" +
                "varying vec4 textureShift_4;\n" +
                "uniform float texelWidthOffset;\n" +
                "uniform float texelHeightOffset;\n" +
                "\n" +
                "void main() {\n" +
                "    textureCoordinate = inputTextureCoordinate;\n" +
                "    gl_Position = position;\n" +
                "    vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
                "    textureShift_1 = vec4(inputTextureCoordinate.st - singleStepOffset, inputTextureCoordinate.st + singleStepOffset);\n" +
                "    textureShift_2 = vec4(inputTextureCoordinate.st - 2.0 * singleStepOffset, inputTextureCoordinate.st + 2.0 * singleStepOffset);\n" +
                "    textureShift_3 = vec4(inputTextureCoordinate.st - 3.0 * singleStepOffset, inputTextureCoordinate.st + 3.0 * singleStepOffset);\n" +
                "    textureShift_4 = vec4(inputTextureCoordinate.st - 4.0 * singleStepOffset, inputTextureCoordinate.st + 4.0 * singleStepOffset);\n" +
                "}\n";
    }
}
