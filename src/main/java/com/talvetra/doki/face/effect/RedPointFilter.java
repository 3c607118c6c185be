/*
 * Draws each vertex position as a solid red 5-pixel point. GL_POINTS mode is set in the
 * constructor, and no texture is sampled.
 */
package com.talvetra.doki.face.effect;

import android.opengl.GLES20;

import com.talvetra.doki.filter.basic.BaseFilter;

import org.jetbrains.annotations.NotNull;

public final class RedPointFilter extends BaseFilter {

    public RedPointFilter() {
        super(0, 0);
        setDrawMode(GLES20.GL_POINTS);
    }

    @Override
    @NotNull
    protected String buildVertexShader() {
        // Positions pass through unchanged, so callers must give clip-space coordinates.
        // gl_PointSize sets each point's size in pixels.
        return "attribute vec4 " + Companion.getPositionName() + ";\nvoid main() {\n   gl_PointSize = 5.0;\n   gl_Position = " + Companion.getPositionName() + ";\n}\n";
    }


    @NotNull
    @Override
    protected String buildFragmentShader() {
        return "precision mediump float;\nvoid main(){\n   gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);\n}\n";
    }
}
