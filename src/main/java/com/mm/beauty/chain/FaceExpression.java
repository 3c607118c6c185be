/*
 * Carries one enable flag, which is also handed to BeautyParam so that isEnabled is true only for
 * 1. Equality, hash and text form read the public enable field, which can change after isEnabled's
 * value was fixed.
 */
package com.mm.beauty.chain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FaceExpression extends BeautyParam {

    public int enable;

    public FaceExpression(int enable) {
        super(enable);
        this.enable = enable;
    }

    @NotNull
    public String toString() {
        return "FaceExpression(enable=" + this.enable + ")";
    }

    public int hashCode() {
        return this.enable;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof FaceExpression) {
                FaceExpression that = (FaceExpression) other;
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
