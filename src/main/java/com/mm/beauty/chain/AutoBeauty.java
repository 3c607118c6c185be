/*
 * Holds one enable flag for a chain setting and passes it to BeautyParam, where only 1 counts as
 * enabled. Equality, hash and text use the mutable enable field, but isEnabled keeps reading the
 * value given at construction.
 */
package com.mm.beauty.chain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutoBeauty extends BeautyParam {

    public int enable;

    public AutoBeauty(int enable) {
        super(enable);
        this.enable = enable;
    }

    @NotNull
    public String toString() {
        return "AutoBeauty(enable=" + this.enable + ")";
    }

    public int hashCode() {
        return this.enable;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof AutoBeauty) {
                AutoBeauty that = (AutoBeauty) other;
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
