/*
 * Immutable pair of pixel dimensions, fixed at construction and only read back through the
 * getters.
 */
package com.talvetra.doki.media.utils;

/**
 * A width and height in pixels.
 */
public class PixelSize {
    private final int width;
    private final int height;

    public PixelSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
