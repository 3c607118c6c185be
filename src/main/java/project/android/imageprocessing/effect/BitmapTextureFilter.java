/*
 * Holds an image source and uploads it as a GL texture only inside passShaderValues, so the
 * setters make no GL calls and the upload happens during drawing. Each draw then binds that
 * texture to unit 1 and points the sampler named UNIFORM_TEXTURE0 followed by 2 at it.
 */
package project.android.imageprocessing.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * A shader effect with a second texture, inputImageTexture2, taken from a bitmap or an image file
 * and uploaded on the GL thread at the next draw.
 */
public class BitmapTextureFilter extends ShaderFilter {
    private Bitmap bitmap;
    private String bitmapPath;
    /**
     * Set by either setter and cleared after an upload attempt, so an image is sent to GL once per
     * change.
     */
    private boolean changed;
    private final int[] texture = new int[1];

    protected void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapPath = null;
        changed = true;
    }

    protected void setBitmapPath(String path) {
        bitmapPath = path;
        bitmap = null;
        changed = true;
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        if (changed) {
            changed = false;
            // A bitmap wins over a path. A path is decoded here; if decoding fails, the old
            // texture stays and nothing is retried until a setter runs again.
            Bitmap b = bitmap != null ? bitmap : bitmapPath != null ? BitmapFactory.decodeFile(bitmapPath) : null;
            if (b != null) {
                // The texture name is created once and reused, so a new image replaces the old one
                // in place.
                if (texture[0] == 0) GLES20.glGenTextures(1, texture, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, b, 0);
            }
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        // The sampler uniform takes the unit number 1, not the texture name.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXTURE0 + 2), 1);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (texture[0] != 0) GLES20.glDeleteTextures(1, texture, 0);
        texture[0] = 0;
        // Re-arms the upload so the image is sent again if the filter is drawn after destroy.
        changed = bitmap != null || bitmapPath != null;
    }
}
