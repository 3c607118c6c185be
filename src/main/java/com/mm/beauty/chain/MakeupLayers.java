/*
 * Stores one enable flag and passes it to BeautyParam, where isEnabled is true only for 1 and
 * stays fixed. Equality, hash and text form use the public enable field, which may be reassigned
 * afterwards.
 */
package com.mm.beauty.chain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MakeupLayers extends BeautyParam {

    public int enable;

    public MakeupLayers(int enable) {
        super(enable);
        this.enable = enable;
    }

    @NotNull
    public String toString() {
        return "MakeuLpayers(enable=" + this.enable + ")";
    }

    public int hashCode() {
        return this.enable;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof MakeupLayers) {
                MakeupLayers that = (MakeupLayers) other;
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
