/*
 * Wraps a drawable for tinting and applies a color string. Color.parseColor throws
 * IllegalArgumentException on a string it cannot parse.
 */
package com.lornetec.live800lib.lib.imessage.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 图形着色
 */
public class DrawableTintUtil {
    /**
     * Tints the drawable with a "#RRGGBB" color and returns the tinted drawable.
     */
    public static Drawable tint(Drawable drawable, String color) {
        // The wrapped drawable may be a different object, so callers must use the one returned.
        Drawable d = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(d, Color.parseColor(color));
        return d;
    }
}
