/*
 * Wraps three POST requests to teen-mode endpoints on the HttpManager singleton. Each response
 * body is parsed as a ResponseResult, and code "200" counts as success. Other codes, transport
 * exceptions and parse failures all go to HttpManager.handleErrorResponse. verifyPassword and
 * setPassword report success through ResultCallback. loadPhotos instead posts the parsed
 * DynamicResponse on EventBus, where YoungActivity.onResultList receives it.
 */
package com.landelia.doulan.newpro.module.young_pattern;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class YoungApi {
    /**
     * Used on every call to look up the HttpManager singleton.
     */
    Application app;

    public YoungApi(Application application) {
        this.app = application;
    }

    /**
     * Only success is reported. On an error response or an exception the callback is never
     * invoked, so callers get no signal from here.
     */
    interface ResultCallback {
        void onSuccess();
    }

    /**
     * Sends the entered password to teenager_check_pwd, and calls back only when the server
     * answers with code "200".
     */
    public void verifyPassword(String password, ResultCallback callback) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("password", password);
        HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/teenager_check_pwd", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                super.onException(callMessage, throwable);
                HttpManager.getInstance(app).handleErrorResponse(callMessage, throwable.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                super.onHttpSuccess(callMessage, s);
                try {
                    ResponseResult result = new Gson().fromJson(s, ResponseResult.class);
                    // The code is compared as a string. A body without a code makes getCode()
                    // null, and the resulting exception is caught below and routed to
                    // handleErrorResponse.
                    if (result.getCode().equals("200")) {
                        callback.onSuccess();
                    } else {
                        HttpManager.getInstance(app).handleErrorResponse(callMessage, s);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    HttpManager.getInstance(app).handleErrorResponse(callMessage, exception.getMessage());
                }
            }
        });
    }

    /**
     * Requests one page of teen-mode items at a fixed page_limit of 10, sending the page number as
     * a decimal string.
     */
    public void loadPhotos(int page) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("page", page + "");
        params.add("page_limit", "10");
        HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/teenager_photos", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                super.onException(callMessage, throwable);
                HttpManager.getInstance(app).handleErrorResponse(callMessage, throwable.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                super.onHttpSuccess(callMessage, s);
                try {
                    ResponseResult result = new Gson().fromJson(s, ResponseResult.class);
                    if (result.getCode().equals("200")) {
                        // The body is parsed twice: once as ResponseResult to check the code, then
                        // as DynamicResponse for the event payload.
                        EventBus.getDefault().post(new Gson().fromJson(s, DynamicResponse.class));
                        HttpManager.getInstance(app).handleErrorResponse(callMessage, s);
                    } else {
                        HttpManager.getInstance(app).handleErrorResponse(callMessage, s);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    HttpManager.getInstance(app).handleErrorResponse(callMessage, exception.getMessage());
                }
            }
        });
    }

    /**
     * Stores a new password through teenager_set. The callback runs only on code "200".
     */
    public void setPassword(String password,ResultCallback callback ){
        RequestParam params = new HttpManager.ActionParams();
        params.add("password",password );
        HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/teenager_set", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                super.onException(callMessage, throwable);
                HttpManager.getInstance(app).handleErrorResponse(callMessage, throwable.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                super.onHttpSuccess(callMessage, s);
                try {
                    ResponseResult result = new Gson().fromJson(s, ResponseResult.class);
                    if (result.getCode().equals("200")) {
                        // The callback runs inside the try, so an exception thrown by the callback
                        // is also caught and passed to handleErrorResponse.
                        callback.onSuccess(  );
                        HttpManager.getInstance(app).handleErrorResponse(callMessage, s);
                    } else {
                        HttpManager.getInstance(app).handleErrorResponse(callMessage, s);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    HttpManager.getInstance(app).handleErrorResponse(callMessage, exception.getMessage());
                }
            }
        });
    }

}
