/*
 * Converts dp to whole pixels, rounding to the nearest: 8dp at density 2.75 gives 23.
 */
package com.lornetec.live800lib.lib.imessage.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimensionUtil {
    /**
     * dp to pixels.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
