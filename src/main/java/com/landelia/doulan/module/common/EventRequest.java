/*
 * Offers one call that POSTs to the api host and delivers the typed response as an EventBus event;
 * subscribers listen for the response class passed as type. Success is judged by getCode, not by
 * the api_code read in the other request classes.
 */
package com.landelia.doulan.module.common;

import android.app.Application;

import com.google.gson.Gson;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

/**
 * Posts a request to the api host and sends the parsed response on the event bus when its code is
 * "200"; any other answer or a failure goes to HttpManager's error handling.
 */
public class EventRequest {

    public static void post(final Application application, String path, RequestParam params,
                            final Class<? extends ResponseResult> type) {
        // A null params is replaced by an empty set, so HttpManager always gets one.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + path,
                params == null ? new HttpManager.ActionParams() : params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // A network failure has no body, so the exception message is passed where the
                // other paths pass the body.
                HttpManager.getInstance(application).handleErrorResponse(callMessage, t.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    ResponseResult response = new Gson().fromJson(json, type);
                    if ("200".equals(response.getCode())) {
                        EventBus.getDefault().post(response);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on any non-"200" code and on parse errors, which are printed first.
                HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
            }
        });
    }

    public static HttpManager.ActionParams params(String... keyValues) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        // Reads keys and values in pairs and skips any pair whose value is null; a trailing key
        // with no value is ignored. For example, params("a","1","b",null,"c") adds only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.add(keyValues[i], keyValues[i + 1]);
            }
        }
        return params;
    }
}
