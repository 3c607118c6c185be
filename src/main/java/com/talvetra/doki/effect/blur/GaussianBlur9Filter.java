/*
 * Blurs a texture by averaging nine samples along one direction with equal weights. The vertex
 * shader packs the eight offset coordinates in pairs into four varyings. The fragment shader adds
 * the centre sample and the eight offset samples, then scales the sum by one ninth. The step
 * direction and size come from the texelWidthOffset and texelHeightOffset uniforms of the parent
 * class.
 */
package com.talvetra.doki.effect.blur;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.filter.TexelOffsetFilter;

public final class GaussianBlur9Filter extends TexelOffsetFilter {

    @Override
    @NotNull
    protected String getVertexShader() {
        // Each textureShift_n holds the point n steps back in xy and n steps forward in zw. For
        // example, with texelWidthOffset 1/720 and texelHeightOffset 0, the nine taps lie on one
        // row, from 4 to -4 texels away.
        return "attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nvarying vec4 textureShift_1;\nvarying vec4 textureShift_2;\nvarying vec4 textureShift_3;\nvarying vec4 textureShift_4;\nuniform float texelWidthOffset;\nuniform float texelHeightOffset;\n\nvoid main() {\n    textureCoordinate = inputTextureCoordinate;\n    gl_Position = position;\n    vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n    textureShift_1 = vec4(inputTextureCoordinate.st - singleStepOffset, inputTextureCoordinate.st + singleStepOffset);\n    textureShift_2 = vec4(inputTextureCoordinate.st - 2.0 * singleStepOffset, inputTextureCoordinate.st + 2.0 * singleStepOffset);\n    textureShift_3 = vec4(inputTextureCoordinate.st - 3.0 * singleStepOffset, inputTextureCoordinate.st + 3.0 * singleStepOffset);\n    textureShift_4 = vec4(inputTextureCoordinate.st - 4.0 * singleStepOffset, inputTextureCoordinate.st + 4.0 * singleStepOffset);\n}\n";
    }

    @NotNull
    @Override
    protected String getFragmentShader() {
        // 0.1111 is close to 1/9, so nine equal samples of 0.9 give 8.1 × 0.1111 ≈ 0.9. Alpha is
        // forced to 1.0, whatever the input's alpha.
        return "precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture0;\nvarying vec4 textureShift_1;\nvarying vec4 textureShift_2;\nvarying vec4 textureShift_3;\nvarying vec4 textureShift_4;\nvoid main() {\nmediump vec3 sum = texture2D(inputImageTexture0, textureCoordinate).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_1.xy).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_1.zw).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_2.xy).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_2.zw).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_3.xy).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_3.zw).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_4.xy).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_4.zw).rgb;\n \n    gl_FragColor = vec4(sum * 0.1111, 1.0);\n}\n"
                ;
    }
}
