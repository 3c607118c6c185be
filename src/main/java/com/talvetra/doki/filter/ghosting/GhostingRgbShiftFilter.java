/*
 * Overlays three shifted copies of the input frame, with red and blue split apart, weighted by an
 * inverted mask and by distance from the frame centre. setMaskDirectory sets the mask path, and
 * newTextureReady uploads the mask once its file exists. passShaderValues binds it to texture unit
 * 1 and sets center and ratio, but only after that upload. destroy deletes the mask and clears the
 * flag so a later frame uploads it again.
 */
package com.talvetra.doki.filter.ghosting;

import android.opengl.GLES20;

import com.core.glcore.cv.MMCVImage;
import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

public final class GhostingRgbShiftFilter extends project.android.imageprocessing.h.b {
    private int maskTextureLocation;
    private boolean maskLoaded;
    private int maskTexture;

    private final String centerName = "center";
    private int centerLocation;
    private final String ratioName = "ratio";
    private int ratioLocation;

    private String maskPath = "";

    /**
     * Only mask2.png is used; e.g. directory "/x" gives "/x/mask2.png".
     */
    public final void setMaskDirectory(@NotNull String directory) {
        maskPath = directory + File.separator + "mask2.png";
    }

    /**
     * Zeroing maskTexture and maskLoaded lets newTextureReady upload again and keeps
     * passShaderValues from binding a deleted name.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
            maskTexture = 0;
        }
        maskLoaded = false;
    }

    @Override
    @NotNull
    protected String getFragmentShader() {
        // The mask is read inverted at the unshifted coordinate, so white mask areas keep the
        // original colour. Each copy's point is center plus an offset, which moves its sample
        // position by the negated offset: (-0.07, -0.1) samples at textureCoordinate + (0.07,
        // 0.1). The split intensities are 0.02, 0.005 and 0.01, and each copy blends over the
        // last.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 center;\n" +
                "uniform float ratio;\n" +
                "\n" +
                getRgbShiftFunction() +
                "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    float maskColor = 1.0 - texture2D(inputImageTexture1, textureCoordinate).r;\n" +
                "    vec2 newPoint = center + vec2(-0.07, -0.1);\n" +
                "    color = mappingWithRGBShifting(inputImageTexture0, 0.02, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n" +
                "    newPoint = center + vec2(0.05, -0.04);\n" +
                "    color = mappingWithRGBShifting(inputImageTexture0, 0.005, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n" +
                "    newPoint = center + vec2(-0.03, 0.08);\n" +
                "    color = mappingWithRGBShifting(inputImageTexture0, 0.01, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n" +
                "    gl_FragColor = color;\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        maskTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        centerLocation = GLES20.glGetUniformLocation(programHandle, centerName);
        ratioLocation = GLES20.glGetUniformLocation(programHandle, ratioName);
    }

    @Override
    public void newTextureReady(int texture, @Nullable project.android.imageprocessing.j.a source, boolean newData) {
        // Upload the mask texture once, as soon as its file is present.
        if (maskTexture == 0 && FileUtil.exist(maskPath)) {
            MMCVImage bitmap = new MMCVImage();
            ImageUtils.decodeMMCVImage(bitmap, maskPath);
            maskTexture = TextureHelper.bitmapToTexture(bitmap);
            maskLoaded = true;
        }
        super.newTextureReady(texture, source, newData);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Until the mask is uploaded, the extra sampler and uniforms are left unset for this draw.
        if (!maskLoaded) {
            return;
        }
        // 33985 is GL_TEXTURE1 and 3553 is GL_TEXTURE_2D, matching the unit index 1 given to the
        // sampler.
        GLES20.glActiveTexture(33985);
        GLES20.glBindTexture(3553, maskTexture);
        GLES20.glUniform1i(maskTextureLocation, 1);
        GLES20.glUniform2f(centerLocation, 0.5F, 0.5F);
        GLES20.glUniform1f(ratioLocation, 0.0F);
    }

    /**
     * angle is -pi/4, so intensity 0.02 gives an offset of about (0.0141, -0.0141). Red is read at
     * Pos + offset, blue at Pos - offset, and green and alpha at Pos. d is 1 at (0.5, 0.5) and 0
     * at distance 0.5, so the weight, backgroundMask times d capped at fAplha, fades the copies
     * toward the edges.
     */
    private final String getRgbShiftFunction() {
        return "" +
                "vec4 mappingWithRGBShifting(sampler2D inputTexture, float intensity, float backgroundMask, vec2 textureCoordinate,                vec4 strColor, vec2 point, vec2 center, float fAplha, float ra) {\n" +
                "   const float angle = -.785398163397448309615660845819875721;\n" +
                "   vec2 dir = point - textureCoordinate;\n" +
                "   vec2 Pos = center - dir;\n" +
                "   Pos -= dir * ra;\n" +
                "   vec2 offset = intensity * vec2(cos(angle), sin(angle));\n" +
                "   vec4 cr = texture2D(inputTexture, Pos + offset);\n" +
                "   vec4 cga = texture2D(inputTexture, Pos);\n" +
                "   vec4 cb = texture2D(inputTexture, Pos - offset);\n" +
                "   vec4 endColor = vec4(cr.r, cga.g, cb.b, cga.a);\n" +
                "   float d = (1.0 - (distance(Pos, vec2(0.5, 0.5)) * 2.0));\n" +
                "   strColor = mix(strColor, endColor, min(backgroundMask * d, fAplha));\n" +
                "   return strColor;\n" +
                "}\n";
    }
}
