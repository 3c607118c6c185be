/*
 * Shared base for the request classes. It keeps the Activity that they all use, both to get the
 * HttpManager for its Application when reporting errors and to run callbacks on the UI thread.
 */
package com.landelia.doulan.presenter;

import android.app.Activity;

import com.landelia.doulan.util.HttpManager;

import lib.okhttp.simple.CallMessage;

public class BaseRequest {

    public Activity activity;

    public BaseRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * 处理异常返回
     *
     * @param callMessage
     * @param exception
     */
    public void handleError(CallMessage callMessage, String exception) {
        HttpManager.getInstance(activity.getApplication()).handleErrorResponse(callMessage, exception);
    }

    public void runOnMain(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
