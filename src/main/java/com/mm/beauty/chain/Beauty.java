/*
 * Pairs an authorization status with an enable flag, and only the flag goes to BeautyParam. So
 * isEnabled ignores authStatus and keeps the constructor value even if enable is later reassigned.
 * Equality and hash compare both current fields.
 */
package com.mm.beauty.chain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Beauty extends BeautyParam {

    public final int authStatus;
    public int enable;

    public Beauty(int authStatus, int enable) {
        super(enable);
        this.authStatus = authStatus;
        this.enable = enable;
    }

    @NotNull
    public String toString() {
        return "Beauty(authStatus=" + this.authStatus + ", enable=" + this.enable + ")";
    }

    public int hashCode() {
        // E.g. authStatus 1 and enable 1 give 1*31+1 = 32.
        return this.authStatus * 31 + this.enable;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof Beauty) {
                Beauty that = (Beauty) other;
                if (this.authStatus == that.authStatus && this.enable == that.enable) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
