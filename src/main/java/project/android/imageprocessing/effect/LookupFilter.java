/*
 * Looks each colour up in a table image held by BitmapTextureFilter and mixes the result with the
 * input by intensity, which defaults to 1; all three setters load that same table.
 */
package project.android.imageprocessing.effect;

import android.graphics.Bitmap;

/**
 * Colour lookup through a 512 x 512 table of 8 x 8 tiles, mixed with the input by intensity.
 */
public class LookupFilter extends BitmapTextureFilter {
    public LookupFilter() {
        setIntensity(1.0f);
    }

    public void setLookupBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setLookUpPath(String path) {
        setBitmapPath(path);
    }

    public void setBlendBitmapPath(String path) {
        setBitmapPath(path);
    }

    public void setIntensity(float intensity) {
        setFloat("intensity", intensity);
    }

    @Override
    protected String getFragmentShader() {
        // Blue picks one of 64 tiles, tile n at column n mod 8 and row n / 8. Red and green pick
        // the texel inside it, inset half a texel so neighbouring tiles do not bleed in. Blue 0.5
        // gives 31.5, so tile 31 at (7,3) and tile 32 at (0,4) are blended half and half.
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform float intensity;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  float blue = color.b * 63.0;\n"
                + "  vec2 q1 = vec2(floor(mod(floor(blue), 8.0)), floor(floor(blue) / 8.0));\n"
                + "  vec2 q2 = vec2(floor(mod(ceil(blue), 8.0)), floor(ceil(blue) / 8.0));\n"
                + "  vec2 rg = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n"
                + "  vec4 c1 = texture2D(inputImageTexture2, q1 * 0.125 + rg);\n"
                + "  vec4 c2 = texture2D(inputImageTexture2, q2 * 0.125 + rg);\n"
                + "  vec4 lut = mix(c1, c2, fract(blue));\n"
                + "  gl_FragColor = mix(color, vec4(lut.rgb, color.a), intensity);\n"
                + "}\n";
    }
}
