/*
 * Eye makeup program whose fragment shader screen-blends a material texture over the source image.
 * The inherited colour-mix code then runs before output. getType reports the eyes screen type so
 * callers can tell this program apart. The GLSL is built as one string from the base filter's
 * shared texture and coordinate names, so its samplers and varyings line up with what the base
 * filter binds.
 */
package com.talvetra.doki.filter.makeup.makeup230.program;

import com.talvetra.doki.EffectUtils;
import com.talvetra.doki.filter.basic.BaseFilter;

import org.jetbrains.annotations.NotNull;

public class ScreenBlendEyesProgram extends EyesAreaProgram {
    public ScreenBlendEyesProgram(@NotNull short[] gb2312Data) {
        super(gb2312Data);
    }

    @Override
    public int getType() {
        return BaseMakeupProgram.Companion.getEyesScreenType();
    }

    /**
     * Both inputs are sampled at their own coordinate sets and screen-blended. The inherited
     * colour-mix snippet is spliced in to act on color, and alpha is then forced to 1.0.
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
                "    vec4 color = screenBlend(src, sucai);\n" +
                getColorMixCode() +
                "    gl_FragColor = vec4(color.rgb,1.0);\n" +
                "}";
    }

    /**
     * Helpers are placed ahead of main because GLSL needs a function declared before it is called;
     * screenBlend comes last, after the common and blend snippets.
     */
    private final String shaderHeader() {
        return EffectUtils.ShaderSnippets.getCommonFunctions() +
                EffectUtils.ShaderSnippets.getBlendFunctions() +
                EffectUtils.ShaderSnippets.getScreenBlendFunction();
    }
}
