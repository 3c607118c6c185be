// Stand-in for Shanyan one-click login SDK 2.3 (com.chuanglan.shanyan_sdk, not served): only the members the app calls.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
