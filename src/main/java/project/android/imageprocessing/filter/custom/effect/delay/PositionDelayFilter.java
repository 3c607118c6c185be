/*
 * Chromatic split that moves over time: red is sampled shifted right and blue shifted left by d =
 * position * sin(time * delay), while green and alpha stay. Both defaults of 0 leave d at 0.
 */
package project.android.imageprocessing.filter.custom.effect.delay;

import project.android.imageprocessing.filter.SingleInputFilter;

/**
 * Colour fringes: red and blue sampled position apart, swinging with delay per millisecond of the
 * frame time.
 */
public class PositionDelayFilter extends SingleInputFilter {
    public PositionDelayFilter() {
        setDelay(0f);
        setPosition(0f);
    }

    public void setDelay(float delay) {
        setFloat("delay", delay);
    }

    public void setPosition(float position) {
        setFloat("position", position);
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        super.setTimeStamp(timeStamp);
        // The millisecond stamp is sent as the time uniform unchanged, so delay is in radians per
        // millisecond. Delay 0.002 at 1000 ms gives sin(2) ≈ 0.91, and position 0.01 then shifts
        // by about 0.009.
        setFloat("time", timeStamp);
    }

    @Override
    protected String getFragmentShader() {
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float delay;\n"
                + "uniform float position;\n"
                + "uniform float time;\n"
                + "void main() {\n"
                + "  float d = position * sin(time * delay);\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  float r = texture2D(inputImageTexture, textureCoordinate + vec2(d, 0.0)).r;\n"
                + "  float b = texture2D(inputImageTexture, textureCoordinate - vec2(d, 0.0)).b;\n"
                + "  gl_FragColor = vec4(r, c.g, b, c.a);\n"
                + "}\n";
    }
}
