/*
 * Wraps one GL framebuffer whose colour target is a width by height RGBA texture. The constructor
 * only records the size. setup, run on a thread with a current GL context, creates and binds both
 * objects, and destroy deletes them and zeroes the names so the arrays no longer hold deleted
 * objects.
 */
package project.android.imageprocessing;

import android.opengl.GLES20;

/**
 * A framebuffer with one RGBA texture of width x height as its colour attachment.
 */
public class Framebuffer {
    public final int[] frameBuffers = new int[1];
    public final int[] frameTextures = new int[1];
    public int width, height;

    public Framebuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setup(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        GLES20.glGenTextures(1, frameTextures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextures[0]);
        // Allocates storage without data; at 4 bytes per pixel a 1280 × 720 target takes 3,686,400
        // bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Clamping stops filtering near the border from sampling the opposite edge.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        // Leaves this framebuffer bound, so later drawing goes into the texture until another
        // framebuffer is bound.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTextures[0], 0);
    }

    public void destroy() {
        GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
        GLES20.glDeleteTextures(1, frameTextures, 0);
        frameBuffers[0] = 0;
        frameTextures[0] = 0;
    }
}
