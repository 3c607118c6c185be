/*
 * Process-wide singleton that shows centered toasts and cancels any earlier one, so only the
 * newest is on screen. The first Application passed to getInstance is kept for good, and later
 * arguments are ignored.
 */
package com.landelia.commonbase.toast;

import android.app.Application;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

public class ToastManager {

    public static final String TAG = "ToastManager";

    private static ToastManager sInstance = null;
    private static Application mApplication;

    private Toast mToast;

    public static ToastManager getInstance(Application application) {
        if (mApplication == null) {
            mApplication = application;
        }
        if (sInstance == null) {
            sInstance = new ToastManager();
        }
        return sInstance;
    }

    private void showToastWithDuration(String content, int duration) {
        // Messages with this text are dropped; content must be non-null because contains runs
        // outside the try.
        if (content.contains("Job was cancelled")) {
            return;
        }
        try {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            // Built from the application context, so it does not hold a reference to any activity.
            mToast = Toast.makeText(mApplication, null, duration);
            mToast.setText(content);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();

        } catch (Exception e) {
            Log.e(TAG, "showToastShort: " + e.toString(), e);
        }
    }

    public Toast getToast(){
        return mToast;
    }


    /**
     * Uses LENGTH_LONG, the same as showLongToast.
     */
    public void showToast(String text) {
        showToastWithDuration(text, Toast.LENGTH_LONG);
    }


    public void showLongToast(String text) {
        showToastWithDuration(text, Toast.LENGTH_LONG);
    }

}
