/*
 * Stretches colour around 0.5 by contrast, mixes that with the original by intensity, then darkens
 * it by a sine line pattern that moves with iTime. The defaults give contrast 1 and no lines.
 */
package project.android.imageprocessing.effect;

/**
 * Contrast curve mixed in by intensity, with moving scan lines (count pixels apart, linesAmount
 * deep).
 */
public class ColorCurveFilter extends ShaderFilter {
    public ColorCurveFilter() {
        setIntensity(1f);
        setContrast(1f);
        setLinesAmount(0f);
        setCount(1f);
    }

    public void setIntensity(float intensity) {
        setFloat("intensity", intensity);
    }

    public void setContrast(float contrast) {
        setFloat("contrast", contrast);
    }

    public void setLinesAmount(float linesAmount) {
        setFloat("linesAmount", linesAmount);
    }

    public void setCount(float count) {
        setFloat("count", count);
    }

    @Override
    protected String getFragmentShader() {
        // Contrast 2 turns 0.75 into 1.0 and 0.25 into 0.0. The line factor runs between 1 and 1 -
        // 0.25 × linesAmount and repeats every 2 × count pixel rows, with count at least 1; with
        // count 2 it repeats every 4 rows. Alpha is kept.
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float intensity;\n"
                + "uniform float contrast;\n"
                + "uniform float linesAmount;\n"
                + "uniform float count;\n"
                + "uniform highp float iTime;\n"
                + "uniform highp vec2 iResolution;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec3 curve = clamp((c.rgb - 0.5) * contrast + 0.5, 0.0, 1.0);\n"
                + "  float line = 1.0 - linesAmount * 0.25 * (0.5 + 0.5 * sin((textureCoordinate.y * iResolution.y / max(count, 1.0) + iTime * 10.0) * 3.14159));\n"
                + "  gl_FragColor = vec4(mix(c.rgb, curve, intensity) * line, c.a);\n"
                + "}\n";
    }
}
