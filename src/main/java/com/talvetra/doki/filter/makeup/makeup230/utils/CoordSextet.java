/*
 * Immutable value of six floats with named getters, positional componentN accessors, copy helpers
 * and value-based equality, hashing and text form. copy$default merges selected fields of an
 * existing instance with new arguments through a bit mask.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoordSextet {
    private final float x;
    private final float y;
    private final float z;
    private final float w;
    private final float u;
    private final float v;

    public CoordSextet(float x, float y, float z, float w, float u, float v) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        this.u = u;
        this.v = v;
    }

    public final float getUCoord() {
        return this.u;
    }

    public final float getVCoord() {
        return this.v;
    }

    public final float getWCoord() {
        return this.w;
    }

    public final float getXCoord() {
        return this.x;
    }

    public final float getYCoord() {
        return this.y;
    }

    public final float getZCoord() {
        return this.z;
    }

    public final float component1() {
        return this.x;
    }

    public final float component2() {
        return this.y;
    }

    public final float component3() {
        return this.z;
    }

    public final float component4() {
        return this.w;
    }

    public final float component5() {
        return this.u;
    }

    public final float component6() {
        return this.v;
    }

    /**
     * Builds a fresh instance purely from the six arguments; the receiver's fields are ignored
     * here, which is why copy$default fills them in first.
     */
    @NotNull
    public final CoordSextet copy(float x, float y, float z, float w, float u, float v) {
        return new CoordSextet(x, y, z, w, u, v);
    }

    // Each set bit of mask takes that value from source instead of the argument.
    @NotNull
    public static CoordSextet copy$default(CoordSextet source, float x, float y, float z, float w, float u, float v, int mask, Object unused) {
        // Example: mask 5 (bits 1 and 4) takes x and z from source and keeps the passed y, w, u
        // and v; mask 0 uses every argument as given.
        if ((mask & 1) != 0) {
            x = source.x;
        }

        if ((mask & 2) != 0) {
            y = source.y;
        }

        if ((mask & 4) != 0) {
            z = source.z;
        }

        if ((mask & 8) != 0) {
            w = source.w;
        }

        if ((mask & 16) != 0) {
            u = source.u;
        }

        if ((mask & 32) != 0) {
            v = source.v;
        }

        return source.copy(x, y, z, w, u, v);
    }

    /**
     * Folds the bit patterns of x through v in that order with multiplier 31. This agrees with
     * equals, since Float.compare treats values by the same bit-level identity.
     */
    @Override
    public int hashCode() {
        return ((((Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.z)) * 31 + Float.floatToIntBits(this.w)) * 31 + Float.floatToIntBits(this.u)) * 31 + Float.floatToIntBits(this.v);
    }

    /**
     * Float.compare counts two NaN fields as equal while 0.0 and -0.0 differ; null or any other
     * class yields false.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CoordSextet) {
                CoordSextet coords = (CoordSextet)other;
                if (Float.compare(this.x, coords.x) == 0 && Float.compare(this.y, coords.y) == 0 && Float.compare(this.z, coords.z) == 0 && Float.compare(this.w, coords.w) == 0 && Float.compare(this.u, coords.u) == 0 && Float.compare(this.v, coords.v) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    @NotNull
    public String toString() {
        return "CoordUtils(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ", w=" + this.w + ", u=" + this.u + ", v=" + this.v + ")";
    }
}
