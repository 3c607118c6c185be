/*
 * Wraps a single enable flag, also given to BeautyParam, so isEnabled is true only when it was 1.
 * equals, hashCode and toString use the reassignable enable field, not the stored base state.
 */
package com.mm.beauty.chain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LookUp extends BeautyParam {

    public int enable;

    public LookUp(int enable) {
        super(enable);
        this.enable = enable;
    }

    @NotNull
    public String toString() {
        return "LookUp(enable=" + this.enable + ")";
    }

    public int hashCode() {
        return this.enable;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof LookUp) {
                LookUp that = (LookUp) other;
                if (this.enable == that.enable) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
