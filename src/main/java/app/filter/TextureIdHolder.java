/*
 * A filter that renders nothing itself and only records the id of the latest texture handed to it,
 * starting from the inherited texture_in value.
 */
package app.filter;

import org.jetbrains.annotations.Nullable;

import project.android.imageprocessing.filter.Filter;
import project.android.imageprocessing.source.TextureFrame;

public final class TextureIdHolder extends Filter {
    public int textureId = texture_in;

    @Override
    public void newTextureReady(int textureId, @Nullable TextureFrame source, boolean isNewSize) {
        this.textureId = textureId;
    }
}
