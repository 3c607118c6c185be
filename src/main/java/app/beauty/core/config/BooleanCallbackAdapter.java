/*
 * Records each result before the wrapped callback sees it, so NetworkCache already holds the value
 * when that callback runs; with a null callback it only records.
 */
package app.beauty.core.config;

import com.galravan.beauty.callback.BooleanCallback;

/**
 * Keeps the model loading result in NetworkCache and passes it on.
 */
public final class BooleanCallbackAdapter implements BooleanCallback {
    private final BooleanCallback callback;

    public BooleanCallbackAdapter(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result) {
        NetworkCache.cachedResult = result;
        if (callback != null) callback.onResult(result);
    }
}
