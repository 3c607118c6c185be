/*
 * Copies a MakeupProcessor's smooth, pink and whiten levels onto the skin beauty filter, or
 * switches skin processing off.
 */
package com.talvetra.doki.effect.skin;

import com.talvetra.doki.effects.MakeupProcessor;
import com.talvetra.doki.filter.basic.SkinParamTarget;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.filter.beauty.SkinBeautyFilter;

/**
 * 皮肤调节的renderer，包括磨皮、美白、粉嫩
 */
public final class SkinParamFilter extends SkinBeautyFilter implements SkinParamTarget {
    @Override
    public void applyParams(@NotNull MakeupProcessor processor) {
        // Only the exact triple smooth 1.0, pink 1.0, whiten 0.0 counts as off, since float
        // equality is used. Whiten 0.01 with the same other levels enables the filter and passes
        // all three values.
        if (processor.getSmoothLevel() == 1.0f && processor.getPinkLevel() == 1.0f && processor.getWhitenLevel() == 0.0f) {
            // disable skin
            setSkinEnabled(false);
        } else {
            setSkinEnabled(true);
            setSmoothLevel(processor.getSmoothLevel());
            setPinkLevel(processor.getPinkLevel());
            setWhitenLevel(processor.getWhitenLevel());
        }
    }
}
