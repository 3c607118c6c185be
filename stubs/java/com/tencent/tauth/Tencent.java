// Stand-in for the QQ open SDK 3.5 (com.tencent.tauth, not served): only the members the app calls.
// QQ is never installed here: shares report an error unless a test sets a response with setResult.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static Object result;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** For tests: a non-null response makes shares complete with it. */
    public static void setResult(Object response) {
        result = response;
    }

    public boolean isQQInstalled(Context context) {
        return result != null;
    }

    private static void report(IUiListener listener) {
        final Object r = result;
        if (listener != null) MAIN.post(() -> {
            if (r != null) listener.onComplete(r);
            else listener.onError(new UiError(-6, "QQ is not installed", null));
        });
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Completes on the main looper without opening QQ; the activity and params are ignored.
        report(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        report(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false, and the listener is never called; the SDK hands the returned result to the
        // listener.
        return false;
    }
}
