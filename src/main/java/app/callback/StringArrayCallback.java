package app.callback;

import org.jetbrains.annotations.Nullable;

/**
 * Receives either the loaded result or null when loading failed.
 */
public interface StringArrayCallback {
    /**
     * @param strArr null for failed
     */
    void onResult(@Nullable String[] strArr);
}
