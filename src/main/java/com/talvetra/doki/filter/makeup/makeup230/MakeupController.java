/*
 * Declares a makeup controller's operations: setting a level, returning the current MakeUp,
 * clearing, and applying a path alone, with an intensity, or with MakeOuterMetaData.
 */
package com.talvetra.doki.filter.makeup.makeup230;

import com.talvetra.doki.media.entity.MakeOuterMetaData;
import com.talvetra.doki.media.entity.MakeUp;

import org.jetbrains.annotations.NotNull;

public interface MakeupController {
    void setLevel(int level);

    @NotNull
    MakeUp getMakeUp();

    void clear();

    void setPath(@NotNull String path);

    void setPathWithIntensity(@NotNull String path, float intensity);

    void setMetaData(@NotNull String path, @NotNull MakeOuterMetaData data);
}
