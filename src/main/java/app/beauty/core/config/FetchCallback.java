/*
 * Runs as a Runnable; run answers the callback at once, on the thread running it, with a failed
 * AuthResult carrying code -1003.
 */
package app.beauty.core.config;

import com.galravan.beauty.callback.AuthCallback;
import com.galravan.beauty.data.AuthResult;

/**
 * Fetches the SDK's licence config. No licence server answers in this build, so every fetch ends
 * refused.
 */
public final class FetchCallback implements Runnable {
    private final AuthCallback callback;

    public FetchCallback(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(new AuthResult(false, -1003, "auth refused"));
    }
}
