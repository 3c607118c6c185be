package com.talvetra.doki.filter.makeup.makeup230.utils;

import android.graphics.PointF;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless 2D vector helpers on PointF; every method but scale returns a new point.
 */
public final class PointFMath {
    public static final PointFMath INSTANCE = new PointFMath();

    private PointFMath() {
    }

    public final float dot(@NotNull PointF $this$dot, @NotNull PointF other) {
        return $this$dot.x * other.x + $this$dot.y * other.y;
    }

    public final float cross(@NotNull PointF $this$cross, @NotNull PointF other) {
        return $this$cross.x * other.y - $this$cross.y * other.x;
    }

    @NotNull
    public final PointF add(@NotNull PointF $this$minus, @NotNull PointF other) {
        PointF out = new PointF();
        out.x = $this$minus.x + other.x;
        out.y = $this$minus.y + other.y;
        return out;
    }

    public final float distance(@NotNull PointF $this$dist, @NotNull PointF other) {
        return (float)Math.hypot($this$dist.x - other.x, $this$dist.y - other.y);
    }

    /**
     * Returns the unit vector from other to this; if the points coincide the distance is 0 and the
     * result is NaN.
     */
    @NotNull
    public final PointF normalizedDifference(@NotNull PointF $this$direction, @NotNull PointF other) {
        PointF normalized = new PointF();
        float distance = this.distance($this$direction, other);
        normalized.x = ($this$direction.x - other.x) / distance;
        normalized.y = ($this$direction.y - other.y) / distance;
        return normalized;
    }

    @NotNull
    public final PointF lerp(@NotNull PointF $this$lerp, @NotNull PointF center, float ratio) {
        PointF out = new PointF();
        float inv = 1.0F - ratio;
        out.x = $this$lerp.x * inv + center.x * ratio;
        out.y = inv * $this$lerp.y + ratio * center.y;
        return out;
    }

    @NotNull
    public final PointF scale(@NotNull PointF $this$mul, float factor) {
        $this$mul.x *= factor;
        $this$mul.y *= factor;
        return $this$mul;
    }
}
