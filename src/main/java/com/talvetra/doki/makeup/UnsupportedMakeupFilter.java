/*
 * A makeup filter whose applyMakeupLayer throws NotImplementedError for every layer, including
 * null. No layer can be applied through it.
 */
package com.talvetra.doki.makeup;

import com.talvetra.doki.filter.basic.BaseMakeupFilter;
import com.talvetra.doki.media.entity.MakeupLayer;

import org.jetbrains.annotations.Nullable;

import kotlin.NotImplementedError;

public final class UnsupportedMakeupFilter extends BaseMakeupFilter {

    @Override
    public void applyMakeupLayer(@Nullable MakeupLayer layer) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

}
