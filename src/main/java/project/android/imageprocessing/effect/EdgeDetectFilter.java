/*
 * Computes a Sobel gradient of luminance from the eight neighbours radius pixels away and darkens
 * the pixel as that gradient passes threshold, fading over a band of width softness. Alpha is
 * kept.
 */
package project.android.imageprocessing.effect;

/**
 * Sobel edges: pixels whose gradient (sampled radius pixels apart) passes threshold turn dark,
 * with a soft ramp of softness.
 */
public class EdgeDetectFilter extends ShaderFilter {
    /**
     * With these defaults, pixels with a gradient below 0.2 are unchanged and those above 0.3 turn
     * black.
     */
    public EdgeDetectFilter() {
        setRadius(1f);
        setSoftness(0.1f);
        setThreshold(0.2f);
    }

    public void setRadius(float value) {
        setFloat("radius", value);
    }

    public void setSoftness(float value) {
        setFloat("softness", value);
    }

    public void setThreshold(float value) {
        setFloat("threshold", value);
    }

    @Override
    protected String getFragmentShader() {
        // gx weights the right column +1, +2, +1 against the left one, and gy does the same for
        // the b row against the t row. A sharp vertical step from luminance 0 to 1 gives gx 4 and
        // edge 4. k is 1 below threshold and 0 above threshold + softness, so with the defaults an
        // edge of 0.25 halves the colour. A larger radius samples farther out and widens the dark
        // lines.
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float radius;\n"
                + "uniform float softness;\n"
                + "uniform float threshold;\n"
                + "uniform highp vec2 iResolution;\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main() {\n"
                + "  vec2 px = radius / iResolution;\n"
                + "  float tl = dot(texture2D(inputImageTexture, textureCoordinate + px * vec2(-1.0, -1.0)).rgb, W);\n"
                + "  float t = dot(texture2D(inputImageTexture, textureCoordinate + px * vec2(0.0, -1.0)).rgb, W);\n"
                + "  float tr = dot(texture2D(inputImageTexture, textureCoordinate + px * vec2(1.0, -1.0)).rgb, W);\n"
                + "  float l = dot(texture2D(inputImageTexture, textureCoordinate + px * vec2(-1.0, 0.0)).rgb, W);\n"
                + "  float r = dot(texture2D(inputImageTexture, textureCoordinate + px * vec2(1.0, 0.0)).rgb, W);\n"
                + "  float bl = dot(texture2D(inputImageTexture, textureCoordinate + px * vec2(-1.0, 1.0)).rgb, W);\n"
                + "  float b = dot(texture2D(inputImageTexture, textureCoordinate + px * vec2(0.0, 1.0)).rgb, W);\n"
                + "  float br = dot(texture2D(inputImageTexture, textureCoordinate + px * vec2(1.0, 1.0)).rgb, W);\n"
                + "  float gx = -tl - 2.0 * l - bl + tr + 2.0 * r + br;\n"
                + "  float gy = -tl - 2.0 * t - tr + bl + 2.0 * b + br;\n"
                + "  float edge = length(vec2(gx, gy));\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  float k = 1.0 - smoothstep(threshold, threshold + softness, edge);\n"
                + "  gl_FragColor = vec4(c.rgb * k, c.a);\n"
                + "}\n";
    }
}
