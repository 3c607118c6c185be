/*
 * Takes two inputs, reads the mask from the first input's alpha and the picture from the second,
 * and outputs the picture with its alpha multiplied by the mask. It shares its simple name with
 * the base class it extends, so the base is written with its full package.
 */
package project.android.imageprocessing.effect;

/**
 * The second input (the image) shown where the first (the mask) is opaque.
 */
public class MultiInputFilter extends project.android.imageprocessing.filter.MultiInputFilter {
    public MultiInputFilter() {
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
                + "  float m = texture2D(inputImageTexture, textureCoordinate).a;\n"
                + "  vec4 img = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "  gl_FragColor = vec4(img.rgb, img.a * m);\n"
                + "}\n";
    }
}
