/*
 * Reports watch time for one anchor to the task endpoint and maps the reply onto a ResultCallback
 * on the UI thread. A null parse result and any non-200 code both go to onGiftResult, while code
 * "200" goes to onQueryResult. Only transport failures reach handleError; exceptions while
 * handling the reply are just logged.
 */
package com.landelia.doulan.presenter;

import android.app.Activity;
import android.util.Log;

import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

/**
 * 描述: 任务相关
 */
public class WatchTimeRequest extends BaseRequest {

    private ResultCallback presenter;

    /**
     * Unlike the other request classes, this constructor takes an Activity directly, so no cast is
     * needed.
     */
    public WatchTimeRequest(Activity activity, final ResultCallback presenter) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * 上报观看时间
     *
     * @param showerUserId
     */
    public void reportWatchTime(String showerUserId) {
        RequestParam params = new HttpManager.ActionParams();
        // The anchor id is the only parameter; the endpoint is told whose stream was watched, not
        // for how long.
        params.add("shower_userid", showerUserId);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/task_watch_time", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                try {
                    Gson gson = new Gson();
                    final ResponseResult result = gson.fromJson(callMessageStr, ResponseResult.class);
                    // Gson returns null for an empty body. That case calls onGiftResult with null,
                    // so the callback must accept a null argument.
                    if (result == null) {
                        runOnMain(() -> presenter.onGiftResult(null));
                    } else if (result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onQueryResult(result));
                    } else {
                        runOnMain(() -> presenter.onGiftResult(result));
                    }
                } catch (Exception exception) {
                    // Logs the raw body under the task_watch_time_error tag, or a fixed
                    // placeholder text when MiscUtils.isEmpty reports the body empty. No callback
                    // runs in either case.
                    if (!MiscUtils.isEmpty(callMessageStr)) {
                        Log.d("task_watch_time_error", callMessageStr);
                    } else {
                        Log.d("task_watch_time_error", "返回数据为null");
                    }
                }
            }
        });
    }
}
