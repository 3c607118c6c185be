/*
 * loadMessages posts a MessageResponse only when the code is "200" and data is present; otherwise
 * the raw reply goes to HttpManager.handleErrorResponse. markRead sends the type with a bare
 * HttpListener, so its reply is never read and no event follows it. record makes the same call
 * under another name.
 */
package com.landelia.doulan.newpro.module.tab_three.helper;

import android.app.Application;

import com.google.gson.Gson;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Loads the message center overview (posted as MessageResponse) and tells the server that a kind
 * of message was read.
 */
public class ActionStatHelper {

    private Application application;

    public ActionStatHelper(Application application) {
        this.application = application;
    }

    public void loadMessages() {
        HttpManager.getInstance(application).post(ApiUrls.apiHost + ApiUrls.messageListPath, new HttpManager.ActionParams(), new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    MessageResponse response = new Gson().fromJson(json, MessageResponse.class);
                    // A 200 reply without data is reported as an error rather than posted, so
                    // subscribers can read response.data without a null check.
                    if ("200".equals(response.getCode()) && response.data != null) {
                        EventBus.getDefault().post(response);
                    } else {
                        HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                    }
                } catch (Exception e) {
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                HttpManager.getInstance(application).handleErrorResponse(callMessage, t.getMessage());
            }
        });
    }

    public void markRead(String type) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("type", type);
        // type is the only parameter, and success or failure of this request leaves no trace here.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + ApiUrls.messageChangePath, params, new HttpListener());
    }

    public void record(String type) {
        // Adds nothing to markRead; the two are interchangeable.
        markRead(type);
    }
}
