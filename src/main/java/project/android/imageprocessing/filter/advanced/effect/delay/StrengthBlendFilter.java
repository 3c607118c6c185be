/*
 * Single-input glow: each pixel adds a blur of its neighbourhood scaled by strength, and the sum
 * is clamped to 1. The defaults are radius 0.1 and strength 0.5.
 */
package project.android.imageprocessing.filter.advanced.effect.delay;

import project.android.imageprocessing.filter.SingleInputFilter;

/**
 * Soft glow: the input blurred over radius (fraction of the width) added by strength.
 */
public class StrengthBlendFilter extends SingleInputFilter {
    public StrengthBlendFilter() {
        setRadius(0.1f);
        setStrength(0.5f);
    }

    public void setRadius(float value) {
        setFloat("radius", value);
    }

    public void setStrength(float value) {
        setFloat("strength", value);
    }

    @Override
    protected String getFragmentShader() {
        // Seven samples along x and seven along y, spaced radius/3 apart in texture coordinates,
        // make 14, with the centre counted twice. On a flat 0.4 grey with strength 0.5 the output
        // is 0.4 + 0.4 * 0.5 = 0.6.
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float radius;\n"
                + "uniform float strength;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec4 sum = vec4(0.0);\n"
                + "  for (int i = -3; i <= 3; i++) {\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(i), 0.0) * radius / 3.0);\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, float(i)) * radius / 3.0);\n"
                + "  }\n"
                + "  gl_FragColor = vec4(clamp(c.rgb + sum.rgb / 14.0 * strength, 0.0, 1.0), c.a);\n"
                + "}\n";
    }
}
