/*
 * Callback through which a producer hands over a finished texture, itself as the source, and a
 * new-data flag.
 */
package project.android.imageprocessing.output;

import project.android.imageprocessing.source.TextureFrame;

/**
 * Receives the texture a TextureFrame has rendered.
 */
public interface TextureTarget {
    void newTextureReady(int texture, TextureFrame source, boolean newData);
}
