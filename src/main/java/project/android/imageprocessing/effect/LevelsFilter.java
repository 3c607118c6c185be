/*
 * Rescales colour so min becomes 0 and max becomes 1, clamps it, then applies pow(v, 1/gamma);
 * setGamma writes the levelMiddle uniform.
 */
package project.android.imageprocessing.effect;

/**
 * Input levels: min maps to black, max to white, gamma bends the middle.
 */
public class LevelsFilter extends ShaderFilter {
    public LevelsFilter() {
        setMin(0f);
        setGamma(1f);
        setMax(1f);
    }

    public void setMin(float min) {
        setFloat("levelMinimum", min);
    }

    public void setGamma(float gamma) {
        setFloat("levelMiddle", gamma);
    }

    public void setMax(float max) {
        setFloat("levelMaximum", max);
    }

    @Override
    protected String getFragmentShader() {
        // With min 0.2 and max 0.8, a value of 0.5 maps to 0.5, and gamma 2 lifts it to about
        // 0.707. The 0.0001 floor prevents division by zero when min equals max.
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float levelMinimum;\n"
                + "uniform float levelMiddle;\n"
                + "uniform float levelMaximum;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec3 v = clamp((c.rgb - levelMinimum) / max(levelMaximum - levelMinimum, 0.0001), 0.0, 1.0);\n"
                + "  gl_FragColor = vec4(pow(v, vec3(1.0 / levelMiddle)), c.a);\n"
                + "}\n";
    }
}
