/*
 * Applies a nine-tap unweighted blur to a single input texture and outputs the mean RGB at full
 * opacity. The uniform names live in fields that are spliced into the vertex shader text and also
 * used by initShaderHandles, so the declared names and the queried names stay the same.
 * handleSizeChange caches reciprocal sizes, and passShaderValues scales them into the step vector,
 * so a size change must come before the first draw.
 */
package app.blur;

import android.opengl.GLES20;

import app.util.StringHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import project.android.imageprocessing.filter.Filter;

public final class OffsetNamedBlurFilter extends Filter {
    /**
     * Scales the one-texel step per axis. With both at 1 the samples run diagonally; setting one
     * to 0 limits the blur to the other axis.
     */
    public float widthScale = 1.0f;
    public float heightScale = 1.0f;
    /**
     * Reciprocal of the current size, 0 until handleSizeChange runs; with both at 0 every sample
     * lands on the center pixel and the output equals the input. A zero width or height yields an
     * infinite value rather than an exception.
     */
    public float inverseWidth;
    public float inverseHeight;

    @NotNull
    public final String heightOffsetName = "texelHeightOffset";
    public int heightOffsetHandle;
    @NotNull
    public final String widthOffsetName = "texelWidthOffset";
    public int widthOffsetHandle;

    public OffsetNamedBlurFilter() {
    }

    @Nullable
    @Override
    public String getVertexShader() {
        // Each textureShift vector holds the minus-side coordinate in xy and the plus-side
        // coordinate in zw, at 1 to 4 times the step.
        return StringHelper.newBuilder("  attribute vec4 position;\n" +
                "                    attribute vec2 inputTextureCoordinate;\n" +
                "                    varying vec2 textureCoordinate;\n" +
                "                    varying vec4 textureShift_1;\n" +
                "                    varying vec4 textureShift_2;\n" +
                "                    varying vec4 textureShift_3;\n" +
                "                    varying vec4 textureShift_4;\n" +
                "                    uniform float ")
                .append(widthOffsetName)
                .append(";\n")
                .append("                    uniform float ")
                .append(heightOffsetName)
                .append(";\n")
                .append("                    \n" +
                        "                    void main() {\n" +
                        "                        textureCoordinate = inputTextureCoordinate;\n" +
                        "                        gl_Position = position;\n" +
                        "                        vec2 singleStepOffset = vec2(")
                .append(widthOffsetName)
                .append(", ")
                .append(heightOffsetName)
                .append(");\n")
                .append("                        textureShift_1 = vec4(inputTextureCoordinate.st - singleStepOffset, inputTextureCoordinate.st + singleStepOffset);\n" +
                        "                        textureShift_2 = vec4(inputTextureCoordinate.st - 2.0 * singleStepOffset, inputTextureCoordinate.st + 2.0 * singleStepOffset);\n" +
                        "                        textureShift_3 = vec4(inputTextureCoordinate.st - 3.0 * singleStepOffset, inputTextureCoordinate.st + 3.0 * singleStepOffset);\n" +
                        "                        textureShift_4 = vec4(inputTextureCoordinate.st - 4.0 * singleStepOffset, inputTextureCoordinate.st + 4.0 * singleStepOffset);\n" +
                        "                    }\n")
                .toString();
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
        // A name absent from the compiled shader yields location -1, and GL ignores uniform writes
        // to location -1.
        widthOffsetHandle = GLES20.glGetUniformLocation(programHandle, widthOffsetName);
        heightOffsetHandle = GLES20.glGetUniformLocation(programHandle, heightOffsetName);
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();

        // Example: a 1280 by 720 image with widthScale 1 and heightScale 0 gives a step of
        // (1/1280, 0), so the samples reach four texels left and right.
        GLES20.glUniform1f(widthOffsetHandle, widthScale * inverseWidth);
        GLES20.glUniform1f(heightOffsetHandle, heightScale * inverseHeight);
    }

    @Nullable
    @Override
    public String getFragmentShader() {
        // The nine samples are summed and scaled by 0.1111, about one ninth, giving an unweighted
        // mean; alpha is forced to 1.0 whatever the input's alpha.
        return "  precision mediump float;\n" +
                "                    varying vec2 textureCoordinate;\n" +
                "                    uniform sampler2D inputImageTexture0;\n" +
                "                    varying vec4 textureShift_1;\n" +
                "                    varying vec4 textureShift_2;\n" +
                "                    varying vec4 textureShift_3;\n" +
                "                    varying vec4 textureShift_4;\n" +
                "                    void main() {\n" +
                "                        mediump vec3 sum = texture2D(inputImageTexture0, textureCoordinate).rgb;\n" +
                "                        sum += texture2D(inputImageTexture0, textureShift_1.xy).rgb;\n" +
                "                        sum += texture2D(inputImageTexture0, textureShift_1.zw).rgb;\n" +
                "                        sum += texture2D(inputImageTexture0, textureShift_2.xy).rgb;\n" +
                "                        sum += texture2D(inputImageTexture0, textureShift_2.zw).rgb;\n" +
                "                        sum += texture2D(inputImageTexture0, textureShift_3.xy).rgb;\n" +
                "                        sum += texture2D(inputImageTexture0, textureShift_3.zw).rgb;\n" +
                "                        sum += texture2D(inputImageTexture0, textureShift_4.xy).rgb;\n" +
                "                        sum += texture2D(inputImageTexture0, textureShift_4.zw).rgb;\n" +
                "                     \n" +
                "                        gl_FragColor = vec4(sum * 0.1111, 1.0);\n" +
                "                    }\n";
    }
}
