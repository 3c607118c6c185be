// Stand-in for Umeng share/sign-in 7.x (com.umeng.socialize, not served): only the members the app calls.
// No client app (WeChat, QQ, Weibo) is installed here: sign-in and shares report an error unless a test sets a
// result with setResult (then the platform counts as installed, sign-in completes with that map, shares succeed).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static Map<String, String> result;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests: a non-null user-info map makes every platform installed and every call succeed. */
    public static void setResult(Map<String, String> userInfo) {
        result = userInfo;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return result != null;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        final Map<String, String> r = result;
        if (listener != null) MAIN.post(() -> {
            listener.onStart(media);
            if (r != null) listener.onComplete(media, UMAuthListener.ACTION_GET_PROFILE, r);
            else listener.onError(media, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException(media + " is not installed"));
        });
    }

    /**
     * Empty: no pending callback is notified, unlike the SDK, which passes the returned result to
     * it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
