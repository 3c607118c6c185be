/*
 * Carries a single enable flag, also stored in BeautyParam, where only 1 makes isEnabled true.
 * Equality, hash and text form read the reassignable enable field rather than that fixed state.
 */
package com.mm.beauty.chain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Sticker2 extends BeautyParam {

    public int enable;

    public Sticker2(int enable) {
        super(enable);
        this.enable = enable;
    }

    @NotNull
    public String toString() {
        return "Sticker(enable=" + this.enable + ")";
    }

    public int hashCode() {
        return this.enable;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof Sticker2) {
                Sticker2 that = (Sticker2) other;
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
