/*
 * Stateless 2D vector helpers for PointF, reached through INSTANCE. add, normalizedDifference and
 * lerp allocate new points, while scale changes its argument.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils;

import android.graphics.PointF;

import org.jetbrains.annotations.NotNull;

public final class PointFMath {
    public static final PointFMath INSTANCE = new PointFMath();

    private PointFMath() {
    }

    public final float dot(@NotNull PointF point, @NotNull PointF other) {
        return point.x * other.x + point.y * other.y;
    }

    public final float cross(@NotNull PointF point, @NotNull PointF other) {
        return point.x * other.y - point.y * other.x;
    }

    @NotNull
    public final PointF add(@NotNull PointF point, @NotNull PointF other) {
        PointF out = new PointF();
        out.x = point.x + other.x;
        out.y = point.y + other.y;
        return out;
    }

    public final float distance(@NotNull PointF point, @NotNull PointF other) {
        return (float)Math.hypot(point.x - other.x, point.y - other.y);
    }

    /**
     * Unit vector from other toward point: (3,4) against (0,0) gives distance 5 and (0.6, 0.8).
     * Coincident points give distance 0, so both components become NaN.
     */
    @NotNull
    public final PointF normalizedDifference(@NotNull PointF point, @NotNull PointF other) {
        PointF normalized = new PointF();
        float distance = this.distance(point, other);
        normalized.x = (point.x - other.x) / distance;
        normalized.y = (point.y - other.y) / distance;
        return normalized;
    }

    /**
     * ratio 0 returns point's position and 1 returns center's; 0.25 from (0,0) toward (4,8) gives
     * (1,2).
     */
    @NotNull
    public final PointF lerp(@NotNull PointF point, @NotNull PointF center, float ratio) {
        PointF out = new PointF();
        float inv = 1.0F - ratio;
        out.x = point.x * inv + center.x * ratio;
        out.y = inv * point.y + ratio * center.y;
        return out;
    }

    /**
     * Mutates and returns the passed point, so every holder of that object sees the scaled values.
     */
    @NotNull
    public final PointF scale(@NotNull PointF point, float factor) {
        point.x *= factor;
        point.y *= factor;
        return point;
    }
}
