/*
 * Holds the application context for later requests; getContext returns null until initialize has
 * run.
 */
package app.beauty.common.request;

import android.content.Context;

/**
 * Keeps the application context the SDK's requests run with.
 */
public final class SdkInitializer {
    private static Context appContext;

    private SdkInitializer() {
    }

    public static void initialize(Context context) {
        // Keeping the application context rather than the one passed in means no activity is held
        // alive by this field.
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
