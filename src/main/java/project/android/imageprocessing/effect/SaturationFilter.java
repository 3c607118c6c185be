/*
 * Mixes a grey of the pixel's luminance with its colour by saturation, extrapolating above 1.
 * Colour (0.6, 0.4, 0.4) has a luminance of about 0.44, so saturation 2 gives about (0.76, 0.36,
 * 0.36), 0 gives grey and 1 gives the input.
 */
package project.android.imageprocessing.effect;

/**
 * Saturation: 0 grey, 1 unchanged, above 1 stronger.
 */
public class SaturationFilter extends ShaderFilter {
    public SaturationFilter() {
        setSaturation(1f);
    }

    public void setSaturation(float saturation) {
        setFloat("saturation", saturation);
    }

    @Override
    protected String getFragmentShader() {
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float saturation;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  float lum = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "  gl_FragColor = vec4(mix(vec3(lum), c.rgb, saturation), c.a);\n"
                + "}\n";
    }
}
