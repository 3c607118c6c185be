// Stand-in for the Alipay identity verification SDK (com.alipay.mobile.android.verify.sdk, not served): only the members the app calls.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
