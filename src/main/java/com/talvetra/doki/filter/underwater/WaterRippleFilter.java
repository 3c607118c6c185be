/*
 * Fragment filter giving an animated water look. The shader mirrors and ripples one band of the
 * frame, tints the rest with a moving light pattern, shifts the red channel, and multiplies the
 * result by an optional mask image. The mask is decoded from maskPath into a texture on the first
 * frame where that file exists, bound to unit 1 each draw, and deleted in destroy. Shader time
 * counts seconds from construction unless fixedTime is set.
 */
package com.talvetra.doki.filter.underwater;

import android.opengl.GLES20;

import com.core.glcore.cv.MMCVImage;
import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import com.talvetra.doki.EffectUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import project.android.imageprocessing.filter.b;
import project.android.imageprocessing.j.a;

public final class WaterRippleFilter extends b {
    /**
     * These names must match the uniform declarations in getFragmentShader, because
     * initShaderHandles looks the locations up by these strings.
     */
    private final String timeUniformName = "iTime";
    private final String scaleUniformName = "scale";
    private final String speedUniformName = "speed";
    private final String frequencyUniformName = "frequency";
    private final String widthUniformName = "width";
    private final String heightUniformName = "height";

    /**
     * Uniform locations, filled in initShaderHandles after the base class setup runs.
     */
    private int maskSamplerHandle;
    private int timeHandle;
    private int scaleHandle;
    private int speedHandle;
    private int frequencyHandle;
    private int widthHandle;
    private int heightHandle;
    /**
     * 0 means no mask texture yet; newTextureReady loads it and destroy resets it.
     */
    private int maskTextureId;

    /**
     * 0 means animate from the live clock; any other value is an absolute millisecond time
     * measured against startTimeMillis.
     */
    private long fixedTime;
    private long startTimeMillis = System.currentTimeMillis();

    @NotNull
    private String maskPath = "";

    public final long getFixedTime() {
        return this.fixedTime;
    }

    @NotNull
    public final String getMaskPath() {
        return this.maskPath;
    }

    public final void setFixedTime(long value) {
        this.fixedTime = value;
    }

    public final void setMaskPath(@NotNull String value) {
        this.maskPath = value;
    }

    /**
     * After deleting the mask texture, the id is set back to 0 so a second destroy skips the
     * delete and a later frame can load it again.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (this.maskTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{maskTextureId}, 0);
            this.maskTextureId = 0;
        }

    }

    /**
     * The shader flips y and scales the pixel position U into a grid p. It then derives a sine
     * displacement R for each column i.x from time, speed and frequency. Where (p - R).y is below
     * 5, it mirrors uv.y around reflactionY 0.25 and adds a sine wobble. For example,
     * textureCoordinate.y 0.9 gives oy 0.1, a mirrored 0.4 before the wobble, then 1 - 0.4 = 0.6.
     * Elsewhere lightColor is built from the F macro with alpha 0.5.
     */
    @Override
    @NotNull
    protected String getFragmentShader() {
        // Red is sampled at uv shifted by intensity along angle, while green and blue use the
        // unshifted uv, so the mirrored band (0.01) splits colour more than the rest (0.005). The
        // result is overlay-blended with lightColor and then multiply-blended with the
        // unpremultiplied mask from inputImageTexture1.
        return "#define F length(0.5 - fract(lightColor.xyw = lightColor.xyw * mat3(vec3(-2.0, -1.0, 2.0), vec3(3.0, -2.0, 1.0), vec3(1.0, 2.0, 2.0)) *\n" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float iTime;\n" +
                "uniform float scale;\n" +
                "uniform float speed;\n" +
                "uniform float frequency;\n" +
                "uniform float width;\n" +
                "uniform float height;\n" +
                "const float angle = -0.785398163397448309615660845819875721;\n" +
                "\n" +
                EffectUtils.ShaderSnippets.getUnderwaterFunctions() + "\n" +
                EffectUtils.ShaderSnippets.getUnderwaterBlendFunctions() +
                "\nvoid main() {\n" +
                "    vec2 R = vec2(width, height);\n" +
                "    vec2 U = vec2(textureCoordinate.x, 1.0 - textureCoordinate.y) * R;\n" +
                "    vec2 p = scale * (U + U / R) / R.y;\n" +
                "    float r = 0.5 * exp(1.0 * (0.5 - U.y / R.y));\n" +
                "    vec2 i = ceil(p);\n" +
                "    R = r * sin(iTime * speed + i.x * frequency + vec2(1.6, 0.0));\n" +
                "    float reflactionY = 0.25;\n" +
                "    float intensity;\n" +
                "    vec2 uv = textureCoordinate;\n" +
                "    vec4 waterColor = vec4(1.0);\n" +
                "    vec4 lightColor = vec4(0.0);\n" +
                "    if ((p - R).y < 5.0) {\n" +
                "        float oy = 1.0 - uv.y;\n" +
                "        uv.y = 2.0 * reflactionY - (1.0 - uv.y);\n" +
                "        uv.y = uv.y + sin(1.0 / (oy - reflactionY) + iTime * 10.0) * 0.03;\n" +
                "        uv.y = 1.0 - uv.y;\n" +
                "        intensity = 0.01;\n" +
                "    } else {\n" +
                "        vec2 p = U;\n" +
                "        lightColor.xy = p * (sin(lightColor = vec4(iTime * 0.5)).w * 0.0 + 0.5) / 2e2;\n" +
                "        lightColor = pow(min(min(F.5)), " +
                "F.4))), " +
                "F.3))), 7.0) * 25.0 + vec4(0.0, 0.35, 0.5, 1.0);\n" +
                "        lightColor.a = 0.5;\n" +
                "        intensity = 0.005;\n" +
                "    };\n" +
                "    vec2 offset = intensity * vec2(cos(angle), sin(angle));\n" +
                "    vec4 cr = texture2D(inputImageTexture0, uv + offset);\n" +
                "    vec4 cga = texture2D(inputImageTexture0, uv);\n" +
                "    vec4 color = vec4(cr.r, cga.g, cga.b, 1.0) * waterColor;\n" +
                "    color = overlayBlend(color, lightColor);\n" +
                "    vec4 dst = unpremultiply(texture2D(inputImageTexture1, textureCoordinate));\n" +
                "    gl_FragColor = multiplyBlend(color, dst);\n" +
                "}\n";

    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        this.maskSamplerHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        this.timeHandle = GLES20.glGetUniformLocation(this.programHandle, this.timeUniformName);
        this.scaleHandle = GLES20.glGetUniformLocation(this.programHandle, this.scaleUniformName);
        this.speedHandle = GLES20.glGetUniformLocation(this.programHandle, this.speedUniformName);
        this.frequencyHandle = GLES20.glGetUniformLocation(this.programHandle, this.frequencyUniformName);
        this.widthHandle = GLES20.glGetUniformLocation(this.programHandle, this.widthUniformName);
        this.heightHandle = GLES20.glGetUniformLocation(this.programHandle, this.heightUniformName);
    }

    /**
     * The mask is loaded before the base class handles the frame so it is ready for drawing. While
     * the id stays 0, the file check repeats on every frame.
     */
    @Override
    public void newTextureReady(int textureId, @Nullable a frame, boolean flag) {
        if (this.maskTextureId == 0 && FileUtil.exist(this.maskPath)) {
            MMCVImage image = new MMCVImage();
            ImageUtils.decodeMMCVImage(image, this.maskPath);
            this.maskTextureId = TextureHelper.bitmapToTexture(image);
        }
        super.newTextureReady(textureId, frame, flag);
    }


    /**
     * 33985 is GL_TEXTURE1 and 3553 is GL_TEXTURE_2D, so the mask sits on unit 1, matching the
     * sampler value 1 passed to glUniform1i.
     */
    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        if (this.maskTextureId != 0) {
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, this.maskTextureId);
            GLES20.glUniform1i(this.maskSamplerHandle, 1);
        }

        // Example: 2500 ms after construction the time uniform is 2.5. With fixedTime set to
        // startTimeMillis + 3000 it stays at 3.0 on every frame, which holds the ripple still.
        if (this.fixedTime == 0L) {
            float delta = ((float)(System.currentTimeMillis() - this.startTimeMillis)) / 1000.0F;
            GLES20.glUniform1f(this.timeHandle, delta);
        } else {
            GLES20.glUniform1f(this.timeHandle, ((float)(this.fixedTime - this.startTimeMillis)) / 1000.0F);
        }

        // Scale, speed and frequency are fixed constants with no setters; width and height come
        // from the base class fields and feed the shader's R.
        GLES20.glUniform1f(scaleHandle, 20.0F);
        GLES20.glUniform1f(speedHandle, 4.0F);
        GLES20.glUniform1f(frequencyHandle, 0.05F);
        GLES20.glUniform1f(widthHandle, width);
        GLES20.glUniform1f(heightHandle, height);

    }

}
