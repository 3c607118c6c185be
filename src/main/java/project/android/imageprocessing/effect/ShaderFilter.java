/*
 * Adds two standard uniforms to a single-input filter: it looks up iTime and iResolution after the
 * base handles, and on each draw, after the base values, it sends the frame time in seconds and
 * the current output size.
 */
package project.android.imageprocessing.effect;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.SingleInputFilter;

/**
 * An effect written as one fragment shader, which may use iTime (seconds of the frame's time
 * stamp) and iResolution (output size in pixels).
 */
public class ShaderFilter extends SingleInputFilter {
    public static final String TIME_UNIFORM = "iTime";
    public static final String RESOLUTION_UNIFORM = "iResolution";
    private int timeHandle;
    private int resolutionHandle;

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // A shader that does not declare a uniform gets location -1, and GL ignores uploads to -1.
        timeHandle = GLES20.glGetUniformLocation(programHandle, TIME_UNIFORM);
        resolutionHandle = GLES20.glGetUniformLocation(programHandle, RESOLUTION_UNIFORM);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // A time stamp of 2500 ms gives iTime 2.5.
        GLES20.glUniform1f(timeHandle, timeStamp / 1000.0f);
        GLES20.glUniform2f(resolutionHandle, width, height);
    }
}
