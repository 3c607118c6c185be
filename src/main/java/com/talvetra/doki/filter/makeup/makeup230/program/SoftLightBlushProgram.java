/*
 * Blush program whose fragment shader soft-light blends a material texture onto the source and
 * fades the result by a single intensity uniform. getType reports the blush soft-light type. The
 * shader names samplers and varyings through the base filter's shared names so they match what the
 * base filter binds.
 */
package com.talvetra.doki.filter.makeup.makeup230.program;

import com.talvetra.doki.EffectUtils;
import com.talvetra.doki.filter.basic.BaseFilter;

import org.jetbrains.annotations.NotNull;

public final class SoftLightBlushProgram extends BlushBlendProgram {
    public SoftLightBlushProgram(@NotNull short[] gb2312Data) {
        super(gb2312Data);
    }

    @Override
    public int getType() {
        return BaseMakeupProgram.Companion.getBlushSoftLightType();
    }

    /**
     * mix keeps the source at intensity 0 and the full soft-light result at 1; at 0.5 a source red
     * of 0.4 and a blended red of 0.8 give 0.6. Alpha is always written as 1.0.
     */
    @NotNull
    @Override
    protected String buildFragmentShader() {
        return "precision highp float;\n" +
                "varying vec2 " + BaseFilter.Companion.getTextureCoordinateName() + "0;\n" +
                "varying vec2 " + BaseFilter.Companion.getTextureCoordinateName() + "1;\n" +
                "uniform sampler2D " + BaseFilter.Companion.getInputTextureName() + "0;\n" + // src
                "uniform sampler2D " + BaseFilter.Companion.getInputTextureName() + "1;\n" + // sucai
                "uniform float intensity;\n" +
                shaderHeader() +
                "\n" +
                "void main(void){\n" +
                "    vec4 src = texture2D(" + BaseFilter.Companion.getInputTextureName() + "0, " + BaseFilter.Companion.getTextureCoordinateName() + "0);\n" +
                "    vec4 sucai = texture2D(" + BaseFilter.Companion.getInputTextureName() + "1, " + BaseFilter.Companion.getTextureCoordinateName() + "1);\n" +
                "    vec4 color = softLightBlend(src, sucai);\n" +
                "    color = mix(src, color, intensity);\n" +
                "    gl_FragColor = vec4(color.rgb, 1.0);\n" +
                "}\n";
    }

    /**
     * The soft-light base and colour helpers come before the blend snippets that call them, and
     * all of them precede main as GLSL requires.
     */
    private final String shaderHeader() {
        return EffectUtils.ShaderSnippets.getCommonFunctions() +
                EffectUtils.ShaderSnippets.getSoftLightBaseFunctions() +
                EffectUtils.ShaderSnippets.getSoftLightColorFunctions() +
                EffectUtils.ShaderSnippets.getBlendFunctions() +
                EffectUtils.ShaderSnippets.getSoftLightBlendFunction();
    }
}
