/*
 * Takes two inputs and keeps the first one's colour while multiplying its alpha by the second's
 * alpha, so a mask alpha of 0.5 halves an opaque source. MultiInputFilter in the effect package
 * does the same with the inputs swapped.
 */
package project.android.imageprocessing.effect;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * The source (first input) kept where the mask (second input) is opaque.
 */
public class MaskCompositeFilter extends MultiInputFilter {
    public MaskCompositeFilter() {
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
                + "  vec4 src = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  float m = texture2D(inputImageTexture2, textureCoordinate2).a;\n"
                + "  gl_FragColor = vec4(src.rgb, src.a * m);\n"
                + "}\n";
    }
}
