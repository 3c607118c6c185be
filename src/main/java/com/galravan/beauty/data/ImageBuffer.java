/*
 * Describes a region of an image: its byte array, the source it came from, its width and height,
 * and the offsets and stride that place the region inside the array. Every field is public and
 * mutable, and each getter or setter reads or writes that field directly. A change made through
 * either route is therefore seen by both.
 */
package com.galravan.beauty.data;

import com.galravan.beauty.data.source.ImageSource;
import org.jetbrains.annotations.NotNull;

public final class ImageBuffer {

    public final int getStride() {
        return this.stride;
    }

    public final void setStride(int stride) {
        this.stride = stride;
    }

    public final int getOffsetY() {
        return this.offsetY;
    }
    
    public final void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }
    
    public final int getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    
    @NotNull
    public final byte[] getData() {
        return this.data;
    }

    /**
     * The array is kept by reference, so later writes by the caller show up here.
     */
    public final void setData(@NotNull byte[] data) {
        
        this.data = data;
    }
    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    
    @NotNull
    public final ImageSource getSource() {
        return this.source;
    }

    public final void setSource(@NotNull ImageSource source) {
        
        this.source = source;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }


    /**
     * Stores every argument as given with no range checks, so callers must keep width, height,
     * offsets and stride consistent with the length of data.
     */
    public ImageBuffer( @NotNull ImageSource source,  @NotNull byte[] data, int width, int height,
                       int offsetX, int offsetY, int stride) {
        
        this.source = source;
        this.data = data;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.stride = stride;
    }

    
    @NotNull
    public ImageSource source;
    
    @NotNull
    public byte[] data;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int stride;
}
