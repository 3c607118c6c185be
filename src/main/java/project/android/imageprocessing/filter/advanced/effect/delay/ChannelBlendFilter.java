/*
 * Two-input channel mix: red and alpha come from the input at location 0, and green and blue from
 * the input at location 1. It draws only once both have delivered a frame.
 */
package project.android.imageprocessing.filter.advanced.effect.delay;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Red from the first input, green and blue from the second.
 */
public class ChannelBlendFilter extends MultiInputFilter {
    public ChannelBlendFilter() {
        // Two inputs give one extra sampler, inputImageTexture2, bound on texture unit 1.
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
                + "  vec4 a = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec4 b = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "  gl_FragColor = vec4(a.r, b.g, b.b, a.a);\n"
                + "}\n";
    }
}
