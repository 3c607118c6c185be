/*
 * Drains and logs the queued OpenGL errors for a named operation.
 */
package com.core.glcore.util;

import android.opengl.GLES20;

import com.galravan.mdlog.MDLog;

/**
 * GL error check after a GL call.
 */
public final class GLESTools {
    private static final String TAG = "GLESTools";

    /**
     * Logs every pending GL error with the operation's name; true if there was none.
     */
    public static boolean checkGlError(String op) {
        boolean ok = true;
        int error;
        // glGetError hands back one error at a time, so looping until GL_NO_ERROR clears them all
        // and later checks won't report stale ones.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            MDLog.e(TAG, op + ": glError " + error);
            ok = false;
        }
        return ok;
    }
}
