/*
 * Tone adjustment: luminance gets a shadow lift and a highlight cut computed from two uniforms.
 * Every channel is then scaled by new luminance over old luminance, so the hue is kept.
 */
package project.android.imageprocessing.effect;

/**
 * Shadows lift the dark tones, highlights pull down the bright ones (0 leaves them).
 */
public class ToneCurveFilter extends ShaderFilter {
    public ToneCurveFilter() {
        setShadows(0f);
        setHighlights(0f);
    }

    public void setShadows(float value) {
        setFloat("shadows", value);
    }

    public void setHighlights(float value) {
        setFloat("highlights", value);
    }

    @Override
    protected String getFragmentShader() {
        // At 0 both terms vanish: the shadow term becomes -0.76·lum², clamped up to 0, and the
        // highlight term 0.8·(1-lum)², clamped down to 0. With shadows 1 and lum 0.25 the shadow
        // term is 0.5 - 0.19 - 0.25 = 0.06, giving 0.31. max(lum, 0.0001) keeps black pixels from
        // dividing by zero.
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float shadows;\n"
                + "uniform float highlights;\n"
                + "const vec3 W = vec3(0.3, 0.3, 0.3);\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  float lum = dot(c.rgb, W);\n"
                + "  float shadow = clamp((pow(lum, 1.0 / (shadows + 1.0)) + (-0.76) * pow(lum, 2.0 / (shadows + 1.0))) - lum, 0.0, 1.0);\n"
                + "  float highlight = clamp((1.0 - (pow(1.0 - lum, 1.0 / (highlights + 1.0)) + (-0.8) * pow(1.0 - lum, 2.0 / (highlights + 1.0)))) - lum, -1.0, 0.0);\n"
                + "  vec3 result = vec3(0.0) + ((lum + shadow + highlight) - 0.0) * ((c.rgb - vec3(0.0)) / max(lum, 0.0001));\n"
                + "  gl_FragColor = vec4(result, c.a);\n"
                + "}\n";
    }
}
