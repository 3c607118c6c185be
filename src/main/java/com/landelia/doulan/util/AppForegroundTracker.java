/*
 * Counts the application's started activities through the lifecycle callbacks and tells registered
 * listeners when that count rises from zero (foreground) or falls back to zero (background). init
 * must run once with the Application before any static query or listener call, otherwise
 * checkInitialized throws. A stop caused by a configuration change is tallied in a separate
 * counter, so a rotation does not fire a background and foreground pair. An optional filter
 * removes chosen activities from the counting. Destroy events go to every listener whatever the
 * filter says.
 */
package com.landelia.doulan.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟踪程序前后台状态
 *
 */
public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by the first init call. Later init calls are ignored, and so is the filter they pass.
     */
    private static AppForegroundTracker instance;

    /**
     * Guarded by its own monitor. Notifications loop over a copied array, so a listener may add or
     * remove listeners from inside a callback without breaking the loop.
     */
    private final List<ForegroundListener> listeners = new ArrayList<>();
    private final ActivityFilter filter;

    private static void checkInitialized() {
        if (instance == null) {
            throw new RuntimeException(" has not been initialized.");
        }
    }

    /**
     * Returns null rather than an empty array when nobody is registered, so every caller checks
     * for null first.
     */
    private ForegroundListener[] snapshotListeners() {
        synchronized (listeners) {
            if (listeners.size() > 0) {
                ForegroundListener[] array = new ForegroundListener[listeners.size()];
                listeners.toArray(array);
                return array;
            } else {
                return null;
            }
        }
    }

    private void notifyBackground(Activity activity) {
        ForegroundListener[] listeners = snapshotListeners();
        if (listeners != null) {
            for (ForegroundListener listener : listeners) {
                if (listener != null) {
                    listener.onBackground(activity);
                }
            }
        }
    }

    private void notifyForeground(Activity activity) {
        ForegroundListener[] listeners = snapshotListeners();
        if (listeners != null) {
            for (ForegroundListener listener : listeners) {
                if (listener != null) {
                    listener.onForeground(activity);
                }
            }
        }
    }

    public interface ForegroundListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);

        void onActivityDestroyed2(Activity activity);
    }

    public interface ActivityFilter {
        boolean shouldSkip(Activity activity);
    }

    private AppForegroundTracker(ActivityFilter filter) {
        this.filter = filter;
    }

    public static void init(Application app) {
        init(app, null);
    }

    /**
     * Registers the singleton for lifecycle callbacks only once. Activities started before this
     * call are never counted.
     */
    public static void init(Application app, ActivityFilter filter) {
        if (instance == null) {
            instance = new AppForegroundTracker(filter);
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static boolean isBackground() {
        return !isForeground();
    }

    public static boolean isForeground() {
        checkInitialized();
        // True while at least one non-skipped activity is started and has not been stopped for a
        // reason other than a configuration change.
        return instance.startedCount > 0;
    }

    public static void addListener(ForegroundListener listener) {
        checkInitialized();
        synchronized (instance.listeners) {
            instance.listeners.add(listener);
        }
    }

    public static void removeListener(ForegroundListener listener) {
        checkInitialized();
        synchronized (instance.listeners) {
            instance.listeners.remove(listener);
        }
    }

    /**
     * Number of started, non-skipped activities whose later stop was not a configuration change.
     */
    private int startedCount = 0;
    /**
     * Drops by one for each activity stopped while changing configuration. The next start pays
     * that back instead of raising startedCount.
     */
    private int configChangeCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Forwarded regardless of the filter and of the counters.
        ForegroundListener[] listeners = snapshotListeners();
        if (listeners != null) {
            for (ForegroundListener listener : listeners) {
                if (listener != null) {
                    listener.onActivityDestroyed2(activity);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // The same filter test guards the stop callback, which keeps increments and decrements
        // balanced for skipped activities.
        if (filter != null && filter.shouldSkip(activity)) {
            return;
        }
        // The check comes before the increment, so only the first start out of the background sees
        // zero.
        if (startedCount <= 0) {
            notifyForeground(activity);
        }
        // Rotating a single activity stops it with isChangingConfigurations true, so
        // configChangeCount goes to -1 and startedCount stays 1. The restart then finds
        // startedCount 1, sends no foreground event, and brings configChangeCount back to 0.
        if (configChangeCount < 0) {
            configChangeCount++;
        } else {
            startedCount++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (filter != null && filter.shouldSkip(activity)) {
            return;
        }
        if (activity.isChangingConfigurations()) {
            configChangeCount--;
        } else {
            // Moving from activity A to B starts B first (count 2) and then stops A (count 1), so
            // no background event fires.
            startedCount--;
            if (startedCount <= 0) {
                notifyBackground(activity);
            }
        }
    }
}
