/*
 * Declares start, stop, resume and pause callbacks, plus a nested callback that receives a bitmap,
 * supplies text and signals readiness.
 */
package com.dorviria.widget;

import android.graphics.Bitmap;

@Deprecated
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onResume();

    void onPause();

    interface BitmapCallback {
        void onBitmapAvailable(Bitmap bitmap);

        String getText();

        void onReady();
    }
}
