/*
 * Averages a 5 × 5 grid around each pixel and mixes that average in, by intensity, only where
 * luminance is below threshold. The defaults of radius 1, intensity 1 and threshold 1 fully blur
 * every pixel with luminance under 1.
 */
package project.android.imageprocessing.effect;

/**
 * Blurs the parts whose luminance is below threshold with a radius-pixel box, mixed in by
 * intensity.
 */
public class BlurFilter extends ShaderFilter {
    public BlurFilter() {
        setRadius(1f);
        setIntensity(1f);
        setThreshold(1f);
    }

    public void setRadius(float value) {
        setFloat("radius", value);
    }

    public void setIntensity(float value) {
        setFloat("intensity", value);
    }

    public void setThreshold(float value) {
        setFloat("threshold", value);
    }

    @Override
    protected String getFragmentShader() {
        // Offsets run from -radius to +radius pixels in half-radius steps; with radius 2 and a
        // width of 1000 they span -0.002 to 0.002 in texture units. step gives 1 when lum reaches
        // threshold, so k is intensity below threshold and 0 at or above it.
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float radius;\n"
                + "uniform float intensity;\n"
                + "uniform float threshold;\n"
                + "uniform highp vec2 iResolution;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec2 px = radius / iResolution;\n"
                + "  vec4 sum = vec4(0.0);\n"
                + "  for (int x = -2; x <= 2; x++) {\n"
                + "    for (int y = -2; y <= 2; y++) {\n"
                + "      sum += texture2D(inputImageTexture, textureCoordinate + px * vec2(float(x), float(y)) * 0.5);\n"
                + "    }\n"
                + "  }\n"
                + "  float lum = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "  float k = intensity * (1.0 - step(threshold, lum));\n"
                + "  gl_FragColor = mix(c, sum / 25.0, k);\n"
                + "}\n";
    }
}
