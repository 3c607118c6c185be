/*
 * Blends two inputs by the luminance of the first: where the first is dark the second input shows,
 * and where it is bright the first stays. The first input's alpha is kept.
 */
package project.android.imageprocessing.filter.advanced.effect.delay;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * The second input shows through the dark parts of the first.
 */
public class ShadowBlendFilter extends MultiInputFilter {
    public ShadowBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        // mix weights by lum, so a pixel of luminance 0.25 takes 75% of the second input and 25%
        // of the first.
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "  vec4 a = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec4 b = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "  float lum = dot(a.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "  gl_FragColor = vec4(mix(b.rgb, a.rgb, lum), a.a);\n"
                + "}\n";
    }
}
