/*
 * The bitmap arrives in a WeakReference, so get() may return null once the bitmap has been
 * collected.
 */
package com.landelia.doulan.callback;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public interface WeakBitmapCallback {
    void onLoadSuccess(WeakReference<Bitmap> bitmap);
}
