/*
 * Converts dp to pixels using the screen density, adding 0.5 before the cast so positive values
 * round to nearest: 38dp at density 2.75 gives 104.5 + 0.5, cast to 105.
 */
package com.lornetec.live800lib.lib.inputview;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
