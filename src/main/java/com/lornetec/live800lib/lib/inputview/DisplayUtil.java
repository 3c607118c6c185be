/*
 * Same dp-to-pixel conversion as DensityUtil, delegating to it so both round the same way.
 */
package com.lornetec.live800lib.lib.inputview;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
