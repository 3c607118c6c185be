/*
 * A BaseFilter whose fragment shader source has no code, and whose setDebugName keeps nothing.
 */
package com.talvetra.doki.face.effect;

import com.talvetra.doki.filter.basic.BaseFilter;

import org.jetbrains.annotations.NotNull;

public final class EmptyShaderFilter extends BaseFilter {

    public EmptyShaderFilter() {
        super(3, 1);
    }

    @NotNull
    @Override
    protected String buildFragmentShader() {
        return "";
    }

    public final void setDebugName(@NotNull String type) {
    }

}
