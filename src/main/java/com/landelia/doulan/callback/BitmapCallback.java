package com.landelia.doulan.callback;

import android.graphics.Bitmap;

/**
 * Delivers a loaded bitmap.
 */
public interface BitmapCallback {
    void onBitmap(@j.b.a.d_2 Bitmap bitmap);
}
