/*
 * Multiplies colour by 2 to the power exposure: 1 doubles it, -1 halves it, and 0, the default,
 * leaves the image unchanged. Alpha is kept, and the shader does not clamp the result.
 */
package project.android.imageprocessing.effect;

/**
 * Exposure in stops: each unit doubles the brightness.
 */
public class ExposureFilter extends ShaderFilter {
    public ExposureFilter() {
        this(0f);
    }

    public ExposureFilter(float exposure) {
        setExposure(exposure);
    }

    public void setExposure(float exposure) {
        setFloat("exposure", exposure);
    }

    @Override
    protected String getFragmentShader() {
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float exposure;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  gl_FragColor = vec4(c.rgb * pow(2.0, exposure), c.a);\n"
                + "}\n";
    }
}
