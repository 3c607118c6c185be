// Stand-in for the Alipay identity verification SDK (com.alipay.mobile.android.verify.sdk, not served): only the members
// the app calls. No Alipay here: every verification answers "4000" (failed) unless a test sets a status with setResultStatus.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import java.util.HashMap;
import java.util.Map;

/**
 * startService ignores activity and params and only posts the preset resultStatus on the main
 * thread, unlike the SDK, which runs a real verification flow.
 */
public class ServiceFactory {
    private static String resultStatus = "4000";

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public static IService build() {
        return new IService() {
            @Override
            public String getBizCode(Context context) {
                return "FACE_SDK";
            }

            @Override
            public void startService(Activity activity, JSONObject params, ICallback callback) {
                Map<String, String> r = new HashMap<>();
                r.put("resultStatus", resultStatus);
                new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(r));
            }
        };
    }
}
