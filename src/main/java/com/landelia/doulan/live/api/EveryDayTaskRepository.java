/*
 * Fetches the daily live-task list from the task_type endpoint with no parameters and delivers it
 * as a LiveEveryDayTaskResponse on the EventBus default bus. Network failures, non-"200" codes and
 * unparsable replies all go to HttpClient's handleErrorResponse, and nothing is cached.
 */
package com.landelia.doulan.live.api;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveEveryDayTaskResponse;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;

public class EveryDayTaskRepository {

    Application application;

    public EveryDayTaskRepository(Application application) {
        this.application = application;
    }

    public void loadEveryDayTasks() {
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/task_type", null, new HttpListener() {
            @Override
            public void onException(CallMessage call, Throwable exception) {
                super.onException(call, exception);
                // Network failures pass the exception message to the error handler, whereas the
                // success path passes the raw json.
                HttpClient.getInstance(application).handleErrorResponse(call, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage call, String json) {
                super.onHttpSuccess(call, json);
                try {
                    LiveEveryDayTaskResponse response = new Gson().fromJson(json, LiveEveryDayTaskResponse.class);
                    // A null code or a null parsed response throws here and is caught below,
                    // ending in the same error path as a non-"200" code.
                    if (response.getCode().equals("200")) {
                        EventBus.getDefault().post(response);
                    } else {
                        HttpClient.getInstance(application).handleErrorResponse(call, json);
                    }
                } catch (Exception e) {
                    HttpClient.getInstance(application).handleErrorResponse(call, json);
                }
            }
        });
    }
}
