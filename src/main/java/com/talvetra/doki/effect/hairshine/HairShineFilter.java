/*
 * Blends an overlay image onto each frame, weighted by a hair mask. setImagePath only marks a path
 * as pending. newTextureReady decodes that file into overlayTexture on the render path, before the
 * parent handles the frame. Each draw, passShaderValues binds the current mask, the overlay and
 * the previous mask to units 1, 2 and 3. It relies on the uniform locations that initShaderHandles
 * looked up earlier. destroy deletes whichever of the three textures are non-zero and resets them
 * to 0.
 */
package com.talvetra.doki.effect.hairshine;

import android.opengl.GLES20;

import com.core.glcore.cv.CvInfoReceiver;
import com.core.glcore.cv.MMCVImage;
import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;
import com.talvetra.doki.EffectUtils;

import project.android.imageprocessing.filter.Filter;
import project.android.imageprocessing.input.TextureFrame;

public class HairShineFilter extends Filter implements CvInfoReceiver {

    private String imagePath = "";
    /**
     * A value of 0 means no texture has been made yet. The first decode creates the texture, and
     * later decodes reload pixels into the same id.
     */
    private int overlayTexture;
    /**
     * setImagePath sets this, and it is cleared only after a successful load. While the file is
     * missing, every frame tries again.
     */
    private boolean imagePending;

    private int currentMaskTexture;
    private int currentMaskLocation;

    private int overlayLocation;
    private int lastMaskTexture;

    private int lastMaskLocation;

    /**
     * No file access happens here. The decode waits for the next newTextureReady call.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        imagePending = true;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (overlayTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{overlayTexture}, 0);
            overlayTexture = 0;
        }

        if (currentMaskTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{currentMaskTexture}, 0);
            currentMaskTexture = 0;
        }
        if (lastMaskTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{lastMaskTexture}, 0);
            lastMaskTexture = 0;
        }

    }

    @Override
    protected String getFragmentShader() {
        // The mask and overlay textures are sampled with y flipped, but the input is not. Example:
        // current mask 0.6 and last mask 0.2 average to 0.4, so an overlay pixel with alpha 1.0 is
        // normal-blended with alpha 0.4.
        String shader = "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "varying vec2 textureCoordinate;\n\n" +
                EffectUtils.ShaderSnippets.commonFunctions() + "\n" +
                EffectUtils.ShaderSnippets.blendFunctions() + "\n" +
                EffectUtils.ShaderSnippets.normalBlendFunction(true) + "\n" +
                "void main() {\n" +
                "    vec4 inputColor = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    float currentMask = texture2D(inputImageTexture1, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y)).r;\n" +
                "    float lastMask = texture2D(inputImageTexture3, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y)).r;\n" +
                "    float mask = currentMask * 0.5 + lastMask * 0.5;\n" +
                "    vec4 overlayColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y));\n" +
                "    overlayColor.a = overlayColor.a * mask;\n" +
                "    gl_FragColor = normalBlend(inputColor, overlayColor);\n" +
                "}\n";
        return shader;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // The names must match the sampler uniforms in getFragmentShader. A mismatched name gives
        // location -1.
        currentMaskLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        overlayLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
        lastMaskLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture3");
    }

    @Override
    public void newTextureReady(int textureId, TextureFrame texture, boolean isNew) {
        // Loading here puts the decode and texture upload in the frame callback, before super
        // passes the frame on. That way, the draw for this frame can already use the new overlay.
        if (imagePending) {
            if (FileUtil.exist(imagePath)) {
                MMCVImage image = new MMCVImage();
                ImageUtils.decodeMMCVImage2(image, imagePath);

                if (overlayTexture == 0) {
                    overlayTexture = TextureHelper.bitmapToTexture(image);
                } else {
                    TextureHelper.loadDataToTexture(overlayTexture, image);
                }

                imagePending = false;
            }

        }
        super.newTextureReady(textureId, texture, isNew);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        // the previous frame's mask is averaged with the current one in the shader
        if (lastMaskTexture == 0) {
            // With no previous mask, the current one stands in for it. The first frame then
            // averages a mask with itself, so 0.8 stays 0.8.
            lastMaskTexture = currentMaskTexture;
        }
        // Unit 0 is not touched here. Each glUniform1i value matches the texture unit bound just
        // before it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currentMaskTexture);
        GLES20.glUniform1i(currentMaskLocation, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
        GLES20.glUniform1i(overlayLocation, 2);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lastMaskTexture);
        GLES20.glUniform1i(lastMaskLocation, 3);

        // This draw's mask texture id becomes the one bound to unit 3 on the next draw.
        lastMaskTexture = currentMaskTexture;
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo) {
    }

}
