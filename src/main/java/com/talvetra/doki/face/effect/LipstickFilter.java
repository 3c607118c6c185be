/*
 * Tints lips by looking the frame's colour up in a square LUT. The tint is weighted by a lip mask
 * and reduced where a colour-burn of green and blue is strong. When mouse is positive, a second
 * mask restores the original colour. The setters store the values in fields. initUniformLocations
 * caches the uniform locations, and prepareDraw uploads the values on every draw.
 */
package com.talvetra.doki.face.effect;

import android.opengl.GLES20;

import com.talvetra.doki.EffectUtils;
import com.talvetra.doki.filter.basic.BaseFilter;

import org.jetbrains.annotations.NotNull;

public final class LipstickFilter extends BaseFilter {

    /**
     * Applied at upload, so setIntensity(1.0) sends 0.8 to the shader.
     */
    private final float intensityScale = 0.8f;

    /**
     * These names are used both in the shader declarations and in the location lookups, so one
     * constant keeps the two in step.
     */
    private final String intensityName = "intensity";
    private final String LUTDimensionName = "LUTDimension";
    private final String widthName = "width";
    private final String heightName = "height";
    private final String mouseName = "mouse";

    private float intensity;
    private int lutDimension;
    private float width2;
    private float height2;
    private int mouse;

    private int intensityLocation;
    private int lutDimensionLocation;
    private int widthLocation;
    private int heightLocation;
    private int mouseLocation;

    public LipstickFilter() {
        super(4, 3);
    }

    @Override
    protected void initUniformLocations() {
        super.initUniformLocations();
        intensityLocation = GLES20.glGetUniformLocation(getProgramId(), intensityName);
        lutDimensionLocation = GLES20.glGetUniformLocation(getProgramId(), LUTDimensionName);
        widthLocation = GLES20.glGetUniformLocation(getProgramId(), widthName);
        heightLocation = GLES20.glGetUniformLocation(getProgramId(), heightName);
        mouseLocation = GLES20.glGetUniformLocation(getProgramId(), mouseName);
    }

    @Override
    protected void prepareDraw() {
        super.prepareDraw();
        // Values are re-sent on every draw, so a setter call takes effect at the next draw.
        GLES20.glUniform1f(intensityLocation, intensity * intensityScale);
        GLES20.glUniform1i(lutDimensionLocation, lutDimension);
        GLES20.glUniform1f(widthLocation, width2);
        GLES20.glUniform1f(heightLocation, height2);
        GLES20.glUniform1i(mouseLocation, mouse);
    }

    @Override
    @NotNull
    protected String buildFragmentShader() {
        // Texture 2 is the LUT, read using width and height. The lipstick weight is mask.r × (1 -
        // gbColorBurn.r), clamped to 0..1. For example, mask 1.0 and a burn of 0.25 give a 0.75
        // mix toward the LUT colour. Texture 3's red channel, at coordinate 2, mixes back toward
        // the original.
        return "precision highp float;\n" +
                "uniform sampler2D " + Companion.getTextureName() + "0;\n" +
                "uniform sampler2D " + Companion.getTextureName() + "1;\n" +
                "uniform sampler2D " + Companion.getTextureName() + "2;\n" +
                "uniform sampler2D " + Companion.getTextureName() + "3;\n" +
                "varying vec2 " + Companion.getVaryingCoordinateName() + "0;\n" +
                "varying vec2 " + Companion.getVaryingCoordinateName() + "1;\n" +
                "varying vec2 " + Companion.getVaryingCoordinateName() + "2;\n" +
                "uniform float " + intensityName + ";\n" +
                "uniform int " + LUTDimensionName + ";\n" +
                "uniform float " + widthName + ";\n" +
                "uniform float " + heightName + ";\n" +
                "uniform int " + mouseName + ";\n\n" +
                EffectUtils.ShaderSnippets.lookupFunctions() + "\n" +
                EffectUtils.ShaderSnippets.commonFunctions() + "\n" +
                EffectUtils.ShaderSnippets.blendFunctions() + "\n" +
                EffectUtils.normalBlendFunction$default(EffectUtils.ShaderSnippets, false, 1, null) + "\n" +
                EffectUtils.ShaderSnippets.colorBurnFunction() + "\n" +
                EffectUtils.ShaderSnippets.lutCoordinateFunction() + "\n" +
                EffectUtils.ShaderSnippets.squareLutFunction() + "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(" + Companion.getTextureName() + "0, " + Companion.getVaryingCoordinateName() + "0);\n" +
                "    vec4 mask = texture2D(" + Companion.getTextureName() + "1, " + Companion.getVaryingCoordinateName() + "1);\n" +
                "    vec4 lipColor = colorLookup2DSquareLUT(color, LUTDimension, intensity, " + Companion.getTextureName() + "2, width, height);\n" +
                "    vec4 gbColorBurn = colorBurnBlend(vec4(vec3(color.g), 1.0), vec4(vec3(color.b), 1.0));\n" +
                "    gbColorBurn = colorBurnBlend(gbColorBurn, gbColorBurn);\n" +
                "    vec4 lipStickColor = mix(color, lipColor, clamp(mask.r * (1.0 - gbColorBurn.r), 0.0, 1.0));\n" +
                "    if (mouse > 0) {\n" +
                "        vec4 mask = texture2D(" + Companion.getTextureName() + "3, " + Companion.getVaryingCoordinateName() + "2);\n" +
                "        gl_FragColor = mix(lipStickColor, color, mask.r);\n" +
                "    } else {\n" +
                "        gl_FragColor = lipStickColor;\n" +
                "    }\n" +
                "}";
    }

    public final void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public final void setSize(float size, float faceSize) {
        width2 = size;
        height2 = faceSize;
        // the LUT dimension is the cube root of the LUT's pixel count
        lutDimension = (int) Math.round(Math.pow(size * faceSize, 0.3333333333333333));
    }

    /**
     * Any positive value turns on the texture 3 restore mask. Zero or a negative value outputs the
     * lipstick colour as is.
     */
    public final void setMouse(int mouse) {
        this.mouse = mouse;
    }

}
