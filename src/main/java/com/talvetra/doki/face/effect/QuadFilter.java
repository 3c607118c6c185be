/*
 * Copies its input texture unchanged onto a full clip-space quad. Before every draw, beforeDraw
 * replaces the coordinates with the two fixed arrays and replaces the texture with
 * getOutputRows().
 */
package com.talvetra.doki.face.effect;

import com.talvetra.doki.filter.basic.BaseFilter;

import org.jetbrains.annotations.NotNull;

public final class QuadFilter extends BaseFilter {

    /**
     * Corners are in bottom-left, bottom-right, top-left, top-right order and span clip space from
     * -1 to 1.
     */
    @NotNull
    private final float[] VERTEX_COORDS = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * Same corner order as VERTEX_COORDS, with no flip: the bottom-left vertex samples (0, 0).
     */
    @NotNull
    private final float[] TEXTURE_COORDS = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    public QuadFilter() {
        super(1, 1);
    }

    @NotNull
    @Override
    protected String buildFragmentShader() {
        return "precision highp float;\n" +
                "uniform sampler2D " + Companion.getTextureUniformName() + "0;\n" +
                "varying vec2 " + Companion.getVaryingCoordName() + "0;\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(" + Companion.getTextureUniformName() + "0, " + Companion.getVaryingCoordName() + "0);\n" +
                "    gl_FragColor = color;\n" +
                "}";
    }

    @Override
    public void beforeDraw() {
        super.beforeDraw();
        // Sets this quad and the current input texture (outputRows) before each draw.
        clearCoords();
        addCoords(VERTEX_COORDS);
        addCoords(TEXTURE_COORDS);
        clearTextures();
        addTexture(getOutputRows());
    }

    /**
     * Returns the field itself, not a copy, so changes made by a caller show up in later draws.
     */
    @NotNull
    public final float[] getVertexCoords() {
        return VERTEX_COORDS;
    }

    @NotNull
    public final float[] getTextureCoords() {
        return TEXTURE_COORDS;
    }
}
