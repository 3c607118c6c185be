/*
 * Single-method listener that receives a Bitmap annotated as never null.
 */
package com.landelia.doulan.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(@org.jetbrains.annotations.NotNull Bitmap bitmap);
}
