/*
 * Averages two inputs registered at locations 0 and 1, alpha included, and draws once both have
 * sent a frame.
 */
package project.android.imageprocessing.filter.delay;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Mixes its two inputs half and half.
 */
public class TwoInputBlendFilter extends MultiInputFilter {
    public TwoInputBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        // mix with 0.5 gives (a + b) / 2 per channel; red values of 0.2 and 0.6 give 0.4.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "varying vec2 textureCoordinate;\n"
                + "varying vec2 textureCoordinate2;\n"
                + "void main() {\n"
                + "  gl_FragColor = mix(texture2D(inputImageTexture, textureCoordinate), texture2D(inputImageTexture2, textureCoordinate2), 0.5);\n"
                + "}\n";
    }
}
