/*
 * Takes two inputs and moves the first's colour toward the second's by the second's alpha, keeping
 * the first's alpha. Where the overlay alpha is 0 the base shows unchanged; at 1 only the
 * overlay's colour remains.
 */
package project.android.imageprocessing.effect;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * The second input laid over the first by its alpha.
 */
public class MaskedOutputFilter extends MultiInputFilter {
    public MaskedOutputFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "  vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec4 over = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "  gl_FragColor = vec4(mix(base.rgb, over.rgb, over.a), base.a);\n"
                + "}\n";
    }
}
