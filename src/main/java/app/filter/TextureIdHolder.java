package app.filter;

import org.jetbrains.annotations.Nullable;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * Pass-through filter that only remembers the latest input texture id.
 */
public final class TextureIdHolder extends BasicFilter {
    /**
     * Starts as the inherited input texture handle until the first frame arrives.
     */
    public int textureId = texture_in;

    @Override
    public void newTextureReady(int textureId, @Nullable GLTextureOutputRenderer source, boolean isNewSize) {
        this.textureId = textureId;
    }
}
