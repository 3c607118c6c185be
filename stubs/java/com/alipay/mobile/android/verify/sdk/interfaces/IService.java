// Stand-in for the Alipay identity verification SDK (com.alipay.mobile.android.verify.sdk, not served): only the members the app calls.
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;
import android.content.Context;
import com.alibaba.fastjson.JSONObject;

public interface IService {
    String getBizCode(Context context);

    void startService(Activity activity, JSONObject params, ICallback callback);
}
