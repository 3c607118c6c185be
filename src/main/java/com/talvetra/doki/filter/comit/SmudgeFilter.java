/*
 * Builds a smudge value from the first input and uses it to darken the colour of the second. Each
 * pixel walks nine steps forward and nine backward through the first texture, where green and blue
 * hold a direction mapped to -1..1. Each step adds the direction stored at the sample it has just
 * reached, and the red values met along the way are summed with falling weights. initShaderHandles
 * looks up one_o_size, and passShaderValues sets it every frame to the size of one pixel in
 * texture coordinates, so step vectors are counted in pixels.
 */
package com.talvetra.doki.filter.comit;

import android.opengl.GLES20;

import org.jetbrains.annotations.NotNull;

/**
 * 沿纹理中编码的方向前后采样累积，并据此压暗第二个输入的颜色
 */
public final class SmudgeFilter extends project.android.imageprocessing.h.j_2 {

  /**
   * Uniform location used by passShaderValues; it holds a value only after initShaderHandles has
   * run.
   */
  private int oneOSizeLocation;
  private final String oneOSizeName = "one_o_size";

  /**
   * Passes 2 to the superclass constructor, matching the two samplers the shader reads.
   */
  public SmudgeFilter() {
    super(2);
  }

  @Override protected void initShaderHandles() {
    super.initShaderHandles();
    oneOSizeLocation = GLES20.glGetUniformLocation(programHandle, oneOSizeName);
  }

  @Override protected void passShaderValues() {
    super.passShaderValues();
    // For a width of 720 the x step is 1/720, so a stored direction of (1, 0) moves exactly one
    // pixel. A zero width or height gives float infinity, not an exception.
    GLES20.glUniform2f(oneOSizeLocation, 1f / width, 1f / height);
  }

  /**
   * The e weights shrink geometrically (e1 squared is about e2), and allE is their sum. With every
   * red value at 1, acc is 1 + 2 * allE, so acc * normalizer is exactly 1, and the value stays in
   * 0..1. With a = 1 - smoothstep(0, 0.8, value), red keeps 1 - a cubed and green and blue keep 1
   * - a squared. So a = 0.5 keeps 87.5% red and 75% green and blue, and a value of 0.8 or more
   * leaves the colour unchanged.
   */
  @NotNull @Override protected String getFragmentShader() {
    return "precision highp float;\n"
        + "uniform sampler2D inputImageTexture0;\n"
        + "uniform sampler2D inputImageTexture1;\n"
        + "varying vec2 textureCoordinate;\n"
        + "uniform vec2 one_o_size;\n"
        + "void main() {\n"
        + "    const float e1 = 0.985636560140371;\n"
        + "    const float e2 = 0.971479428685342;\n"
        + "    const float e3 = 0.957525642336553;\n"
        + "    const float e4 = 0.943772280358799;\n"
        + "    const float e5 = 0.93021646396868;\n"
        + "    const float e6 = 0.916855355732029;\n"
        + "    const float e7 = 0.903686158969993;\n"
        + "    const float e8 = 0.890706117173648;\n"
        + "    const float e9 = 0.87791251342702;\n"
        + "    const float allE = 8.377790520792435;\n"
        + "    const float allE05 = allE + 0.5;\n"
        + "    const float normalizer = 0.5 / allE05;"
        + "    vec2 textureCoordinate = textureCoordinate;\n"
        + "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n"
        + "    vec2 pointer = texel.yz * 2.0 - 1.0;\n"
        + "    vec2 pointerRBack = -pointer;\n"
        + "    float acc = texel.x;;\n"
        + "    vec4 texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n"
        + "    vec4 texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n"
        + "    acc += (e1 * (texelPtr.x + texelPtrBack.x));\n"
        + "    pointer += (texelPtr.yz * 2.0 - 1.0);\n"
        + "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n"
        + "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n"
        + "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n"
        + "    acc += (e2 * (texelPtr.x + texelPtrBack.x));\n"
        + "    pointer += (texelPtr.yz * 2.0 - 1.0);\n"
        + "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n"
        + "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n"
        + "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n"
        + "    acc += (e3 * (texelPtr.x + texelPtrBack.x));\n"
        + "    pointer += (texelPtr.yz * 2.0 - 1.0);\n"
        + "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n"
        + "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n"
        + "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n"
        + "    acc += (e4 * (texelPtr.x + texelPtrBack.x));\n"
        + "    pointer += (texelPtr.yz * 2.0 - 1.0);\n"
        + "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n"
        + "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n"
        + "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n"
        + "    acc += (e5 * (texelPtr.x + texelPtrBack.x));\n"
        + "    pointer += (texelPtr.yz * 2.0 - 1.0);\n"
        + "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n"
        + "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n"
        + "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n"
        + "    acc += (e6 * (texelPtr.x + texelPtrBack.x));\n"
        + "    pointer += (texelPtr.yz * 2.0 - 1.0);\n"
        + "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n"
        + "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n"
        + "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n"
        + "    acc += (e7 * (texelPtr.x + texelPtrBack.x));\n"
        + "    pointer += (texelPtr.yz * 2.0 - 1.0);\n"
        + "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n"
        + "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n"
        + "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n"
        + "    acc += (e8 * (texelPtr.x + texelPtrBack.x));\n"
        + "    pointer += (texelPtr.yz * 2.0 - 1.0);\n"
        + "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n"
        + "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n"
        + "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n"
        + "    acc += (e9 * (texelPtr.x + texelPtrBack.x));\n"
        + "    float finale = smoothstep(0.0, 0.8, acc * normalizer);\n"
        + "    vec4 composite = texture2D(inputImageTexture1, textureCoordinate);\n"
        + "    float overlayeralfa = 1.0 - finale;\n"
        + "    float overlayeralfa2 = overlayeralfa * overlayeralfa;\n"
        + "    composite.xyz *= (1.0 - vec3(overlayeralfa2 * overlayeralfa, overlayeralfa2, overlayeralfa2));\n"
        + "    gl_FragColor = composite;\n"
        + "}\n";
  }
}
