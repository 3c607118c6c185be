/*
 * Main-thread Handler that forwards any message it receives to the owning AbsActivity's
 * onAbsMainThread, holding the activity only weakly so a queued message neither keeps it alive nor
 * runs after it is collected.
 */
package com.landelia.commonbase.activity.abs;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Activity使用的handler
 */
public class ActivityHandler extends Handler {

    private WeakReference<AbsActivity> activityRef;

    public ActivityHandler(AbsActivity activity) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityRef != null) {
            AbsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onAbsMainThread();
            }
        }
    }
}
