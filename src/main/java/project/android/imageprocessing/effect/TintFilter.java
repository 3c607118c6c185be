/*
 * Duotone effect: each pixel's luminance picks a point between the shadow and tint colours, and
 * the input alpha is kept. The defaults of black and white reproduce a grey image.
 */
package project.android.imageprocessing.effect;

import android.graphics.Color;

/**
 * Maps the luminance of the input from the shadow colour (black) to the tint colour (white).
 */
public class TintFilter extends ShaderFilter {
    public TintFilter() {
        setShadowColor(0xFF000000);
        setTintColor(0xFFFFFFFF);
    }

    public void setShadowColor(int color) {
        // The alpha byte of the packed colour is dropped; 0xFF336699 becomes (0.2, 0.4, 0.6).
        setFloat("shadowColor", Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
    }

    public void setTintColor(int color) {
        setFloat("tintColor", Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
    }

    @Override
    protected String getFragmentShader() {
        // The luminance weights sum to 1.0, so a white pixel gets exactly tintColor and a black
        // pixel exactly shadowColor.
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform vec3 shadowColor;\n"
                + "uniform vec3 tintColor;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  float lum = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "  gl_FragColor = vec4(mix(shadowColor, tintColor, lum), c.a);\n"
                + "}\n";
    }
}
