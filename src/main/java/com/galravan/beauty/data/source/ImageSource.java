package com.galravan.beauty.data.source;

/**
 * Where the frames of an image buffer come from (a camera, a picture ...).
 */
public interface ImageSource {
}
