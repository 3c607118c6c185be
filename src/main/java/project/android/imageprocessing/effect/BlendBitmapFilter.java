/*
 * Blends an image given by bitmap or path over the input; all three setters feed the same texture
 * in BitmapTextureFilter, so the last call wins.
 */
package project.android.imageprocessing.effect;

import android.graphics.Bitmap;

/**
 * Lays an image (bitmap or file) over the input by the image's alpha.
 */
public class BlendBitmapFilter extends BitmapTextureFilter {
    public void setBlendBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setBlendBitmapPath(String path) {
        setBitmapPath(path);
    }

    public void setMaskPath(String path) {
        setBitmapPath(path);
    }

    @Override
    protected String getFragmentShader() {
        // Colour moves toward the overlay by its alpha and the result keeps the larger alpha: base
        // (1,0,0,1) with overlay (0,0,1,0.25) gives (0.75,0,0.25,1).
        return "precision highp float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "  vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec4 overlay = texture2D(inputImageTexture2, textureCoordinate);\n"
                + "  gl_FragColor = vec4(mix(base.rgb, overlay.rgb, overlay.a), max(base.a, overlay.a));\n"
                + "}\n";
    }
}
