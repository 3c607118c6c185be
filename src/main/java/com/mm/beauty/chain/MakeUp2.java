/*
 * Pairs an authorization status with an enable flag, but BeautyParam gets only the flag. As a
 * result, isEnabled neither reads authStatus nor follows later writes to enable. Both current
 * fields take part in equality and hash.
 */
package com.mm.beauty.chain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MakeUp2 extends BeautyParam {

    public final int authStatus;
    public int enable;

    public MakeUp2(int authStatus, int enable) {
        super(enable);
        this.authStatus = authStatus;
        this.enable = enable;
    }

    @NotNull
    public String toString() {
        return "MakeUp(authStatus=" + this.authStatus + ", enable=" + this.enable + ")";
    }

    public int hashCode() {
        // E.g. authStatus 1 and enable 0 give 31.
        return this.authStatus * 31 + this.enable;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof MakeUp2) {
                MakeUp2 that = (MakeUp2) other;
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
