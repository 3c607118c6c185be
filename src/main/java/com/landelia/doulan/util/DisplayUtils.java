/*
 * Converts dp to pixels and reads the screen width from the resources' DisplayMetrics.
 */
package com.landelia.doulan.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the one-key login page layout.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param inDp true for the width in dp, false for pixels
     */
    public static int getScreenWidth(Context context, boolean inDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The dp width is truncated: 1080 px at density 2.75 gives 392.
        return inDp ? (int) (dm.widthPixels / dm.density) : dm.widthPixels;
    }
}
