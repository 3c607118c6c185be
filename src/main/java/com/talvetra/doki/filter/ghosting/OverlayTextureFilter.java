/*
 * Blends the input frame with three PNG layers from a resource directory: an overlay blend first,
 * then two soft-light blends. Each layer's alpha is replaced by a value from setAlphaValues.
 * setResourceDirectory stores the three paths and zeroes the handles. newTextureReady then decodes
 * and uploads each file whose handle is still zero and that exists, before passing the frame on to
 * the superclass. passShaderValues binds units 1 to 3 and the alphas only once all three layers
 * are loaded, and destroy deletes existing textures and clears the flags.
 */
package com.talvetra.doki.filter.ghosting;

import android.opengl.GLES20;

import com.core.glcore.cv.MMCVImage;
import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;
import com.talvetra.doki.ShaderSnippets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

/**
 * 依次以叠加、柔光、柔光方式混合资源目录中的三张纹理
 */
public final class OverlayTextureFilter extends project.android.imageprocessing.h.b {

  /**
   * GL texture names for the three layers; 0 means not uploaded, which is the condition
   * newTextureReady checks before loading.
   */
  private int overlayTexture;
  private int noiseTexture;
  private int underlayTexture;

  /**
   * Sampler locations for inputImageTexture1 to inputImageTexture3; inputImageTexture0 is not
   * looked up in this class.
   */
  private int overlayTextureLocation;
  private int noiseTextureLocation;
  private int underlayTextureLocation;

  private int overlayAlphaLocation;
  private int noiseAlphaLocation;
  private int underlayAlphaLocation;

  private final String overlayAlphaName = "overlayAlpha";
  private final String noiseAlphaName = "noiseAlpha";
  private final String underlayAlphaName = "underlayAlpha";

  /**
   * Written into each layer's alpha channel in the shader; they stay 0 until setAlphaValues is
   * called.
   */
  private float overlayAlphaValue;
  private float noiseAlphaValue;
  private float underlayAlphaValue;

  /**
   * Each flag is set once its file has become a texture. passShaderValues needs all three, so one
   * missing file stops all three layers and alphas from being bound.
   */
  private boolean overlayLoaded;
  private boolean noiseLoaded;
  private boolean underlayLoaded;

  private String overlayImagePath = "";
  private String softLightImagePath = "";
  private String secondSoftLightImagePath = "";

  public void setAlphaValues(float overlay, float noise, float underlay) {
    overlayAlphaValue = overlay;
    noiseAlphaValue = noise;
    underlayAlphaValue = underlay;
  }

  /**
   * Paths are built as directory, separator, then "overlays/N.Name.png", so "res" gives
   * "res/overlays/1.Overlay.png" where the separator is "/". Resetting the handles to 0 makes the
   * next newTextureReady load from the new paths.
   */
  public void setResourceDirectory(@NotNull String directory) {
    overlayLoaded = false;
    noiseLoaded = false;
    underlayLoaded = false;
    overlayImagePath = directory
        + File.separator
        +
        "overlays/1.Overlay.png";
    softLightImagePath = directory
        + File.separator
        +
        "overlays/2.SoftLight.png";
    secondSoftLightImagePath = directory
        + File.separator
        +
        "overlays/3.SoftLight.png";
    overlayTexture = 0;
    noiseTexture = 0;
    underlayTexture = 0;
  }

  /**
   * Each handle is deleted only when non-zero and is then reset to 0, so a second destroy deletes
   * nothing twice. A later frame would reload the layers from the stored paths.
   */
  @Override public void destroy() {
    super.destroy();
    if (overlayTexture != 0) {
      GLES20.glDeleteTextures(1, new int[] { overlayTexture }, 0);
      overlayTexture = 0;
    }
    if (noiseTexture != 0) {
      GLES20.glDeleteTextures(1, new int[] { noiseTexture }, 0);
      noiseTexture = 0;
    }
    if (underlayTexture != 0) {
      GLES20.glDeleteTextures(1, new int[] { underlayTexture }, 0);
      underlayTexture = 0;
    }
    overlayLoaded = false;
    noiseLoaded = false;
    underlayLoaded = false;
  }

  /**
   * The blends run in a fixed order, and each one takes the previous result as its base.
   * Reordering overlay and the two soft-light steps changes the output.
   */
  @NotNull @Override protected String getFragmentShader() {
    return "precision highp float;\n"
        + "uniform sampler2D inputImageTexture0;\n"
        + "uniform sampler2D inputImageTexture1;\n"
        + "uniform sampler2D inputImageTexture2;\n"
        + "uniform sampler2D inputImageTexture3;\n"
        + "varying vec2 textureCoordinate;\n"
        + "uniform float overlayAlpha;\n"
        + "uniform float noiseAlpha;\n"
        + "uniform float underlayAlpha;\n"
        + "\n"
        + ShaderSnippets.INSTANCE.blendUtilitySource()
        + "\n"
        + ShaderSnippets.INSTANCE.channelBlendSource()
        + "\n"
        + ShaderSnippets.alphaBlendSource$default(ShaderSnippets.INSTANCE, false, 1, null)
        + "\n"
        + ShaderSnippets.INSTANCE.colorSpaceSource()
        + "\n"
        + ShaderSnippets.INSTANCE.luminositySource()
        + "\n"
        + ShaderSnippets.INSTANCE.clipColorSource()
        + "\n"
        + ShaderSnippets.INSTANCE.softLightHelperSource()
        + "\n"
        + ShaderSnippets.INSTANCE.softLightBlendSource()
        + "\n"
        + ShaderSnippets.INSTANCE.overlayBlendSource()
        + "\n"
        + "void main() {\n"
        + "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
        + "    vec4 overlayColor = texture2D(inputImageTexture1, textureCoordinate);\n"
        + "    vec4 noiseColor = texture2D(inputImageTexture2, textureCoordinate);\n"
        + "    vec4 softlightColor = texture2D(inputImageTexture3, textureCoordinate);\n"
        // Basic alpha channel blending
        + "    overlayColor.a = overlayAlpha;\n"
        + "    noiseColor.a = noiseAlpha;\n"
        + "    softlightColor.a = underlayAlpha;\n"
        + "    color = overlayBlend(color, overlayColor);\n"
        + "    color = softLightBlend(color, noiseColor);\n"
        + "    color = softLightBlend(color, softlightColor);\n"
        + "    gl_FragColor = color;\n"
        + "}\n";
  }

  @Override protected void initShaderHandles() {
    super.initShaderHandles();
    overlayTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
    noiseTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
    underlayTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture3");

    overlayAlphaLocation = GLES20.glGetUniformLocation(programHandle, overlayAlphaName);
    noiseAlphaLocation = GLES20.glGetUniformLocation(programHandle, noiseAlphaName);
    underlayAlphaLocation = GLES20.glGetUniformLocation(programHandle, underlayAlphaName);
  }

  /**
   * Loading happens before the frame reaches super.newTextureReady, so a texture uploaded now is
   * already in place. A file that does not exist leaves its handle at 0 and is checked again on
   * every frame.
   */
  @Override public void newTextureReady(int pixelsHandle, @Nullable project.android.imageprocessing.j.a output, boolean isNewData) {
    if ((overlayTexture == 0) && FileUtil.exist(overlayImagePath)) {
      MMCVImage img = new MMCVImage();
      ImageUtils.decodeMMCVImage(img, overlayImagePath);
      overlayTexture = TextureHelper.bitmapToTexture(img);
      overlayLoaded = true;
    }
    if ((noiseTexture == 0) && FileUtil.exist(softLightImagePath)) {
      MMCVImage img = new MMCVImage();
      ImageUtils.decodeMMCVImage(img, softLightImagePath);
      noiseTexture = TextureHelper.bitmapToTexture(img);
      noiseLoaded = true;
    }
    if ((underlayTexture == 0) && FileUtil.exist(secondSoftLightImagePath)) {
      MMCVImage img = new MMCVImage();
      ImageUtils.decodeMMCVImage(img, secondSoftLightImagePath);
      underlayTexture = TextureHelper.bitmapToTexture(img);
      underlayLoaded = true;
    }
    super.newTextureReady(pixelsHandle, output, isNewData);
  }

  /**
   * The unit number given to each glUniform1i must match the GL_TEXTUREn made active just before
   * that bind; otherwise the sampler reads a different texture.
   */
  @Override protected void passShaderValues() {
    super.passShaderValues();
    if (overlayLoaded && noiseLoaded && underlayLoaded) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
      GLES20.glUniform1i(overlayTextureLocation, 1);

      GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, noiseTexture);
      GLES20.glUniform1i(noiseTextureLocation, 2);

      GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, underlayTexture);
      GLES20.glUniform1i(underlayTextureLocation, 3);

      GLES20.glUniform1f(overlayAlphaLocation, overlayAlphaValue);
      GLES20.glUniform1f(noiseAlphaLocation, noiseAlphaValue);
      GLES20.glUniform1f(underlayAlphaLocation, underlayAlphaValue);
    }
  }
}
