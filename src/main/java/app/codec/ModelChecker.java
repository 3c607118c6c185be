/*
 * Decides from core count and total memory whether the device qualifies; isSupported returns that
 * check and useSmallModel returns its negation.
 */
package app.codec;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Chooses the face models for the device: a device with at least 3 GB of memory and 4 cores takes
 * the big models and the finer tracking, any other the small ones.
 */
public final class ModelChecker {
    /**
     * Three gibibytes, 3221225472 bytes, compared against MemoryInfo.totalMem.
     */
    private static final long MIN_MEMORY = 3L * 1024 * 1024 * 1024;

    public static boolean check(Context context) {
        // Cores are checked first, so a device with fewer than four never queries memory; a
        // missing ActivityManager also counts as not qualifying.
        if (Runtime.getRuntime().availableProcessors() < 4) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem >= MIN_MEMORY;
    }

    public static boolean isSupported(Context context) {
        return check(context);
    }

    public static boolean useSmallModel(Context context) {
        return !check(context);
    }
}
