/*
 * Caches decoded drawable bitmaps by resource id in one process-wide instance. getBitmap looks the
 * id up in a SparseArray and decodes again only when nothing is stored or the stored bitmap was
 * recycled. Every caller therefore receives the same shared Bitmap, not a fresh copy.
 */
package com.landelia.doulan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.landelia.doulan.application.App;

/**
 * Decodes drawable resources once and keeps the bitmaps for reuse.
 */
public class BitmapHelper {

    private static BitmapHelper instance;
    private final Context context;
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    protected BitmapHelper(Context context) {
        // Keeps the application context, so the cached instance never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is kept; contexts passed in later calls are ignored.
     */
    public static synchronized BitmapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapHelper(context);
        }
        return instance;
    }

    public static BitmapHelper getInstance() {
        // Relies on App.getContext already returning a context when this first runs.
        return getInstance(App.getContext());
    }

    public synchronized Bitmap getBitmap(int resId) {
        Bitmap bitmap = bitmaps.get(resId);
        // A recycled bitmap can no longer be drawn, so it is decoded again and replaces the cached
        // entry.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmaps.put(resId, bitmap);
        }
        return bitmap;
    }

    public Bitmap loadBitmap(int resId) {
        return getBitmap(resId);
    }
}
