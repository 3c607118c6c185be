// Stand-in for Shanyan one-click login SDK 2.3 (com.chuanglan.shanyan_sdk, not served): only the members the app calls.
// No carrier network here: every request reports failure (code 1023) unless a test sets a result with setResult.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static int resultCode = 1023;
    private static String resultText = "{\"innerDesc\":\"one-click login is not available on this platform\"}";
    private final Handler main = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig config;
    private boolean loadingVisible;
    private OneKeyLoginListener loginListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests: code 1000 makes the auth page "open" and the login report (1000, result). */
    public static void setResult(int code, String result) {
        resultCode = code;
        resultText = result;
    }

    public void init(Context context, String appId, InitListener listener) {
        final int code = resultCode == 1000 ? 1022 : resultCode;
        main.post(() -> listener.getInitStatus(code, resultText));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        final int code = resultCode == 1000 ? 1022 : resultCode;
        main.post(() -> listener.getPhoneInfoStatus(code, resultText));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.loginListener = loginListener;
        final int code = resultCode;
        final String text = resultText;
        main.post(() -> {
            openListener.getOpenLoginAuthStatus(code, text);
            if (code == 1000 && this.loginListener != null) this.loginListener.getOneKeyLoginStatus(code, text);
        });
    }

    /**
     * Only records the flag; the SDK shows or hides the loading view on its auth page.
     */
    public void setLoadingVisibility(boolean visible) {
        loadingVisible = visible;
    }

    /**
     * Empty here, since no auth page ever opens; the SDK's version closes its authorization
     * activity.
     */
    public void finishAuthActivity() {
    }

    public void removeAllListener() {
        loginListener = null;
    }
}
