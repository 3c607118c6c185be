/*
 * Collects request fields in a RequestParam subclass and hands them, with a url and a callback, to
 * ApiRequester. Error replies go to HttpManager.
 */
package com.landelia.doulan.util;

import android.app.Application;

import java.io.File;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.okhttp.simple.RequestParam;

/**
 * Sends built parameter sets, files included, as multipart posts.
 */
public class RequestParamUtil {

    private final Application application;

    private RequestParamUtil(Application application) {
        this.application = application;
    }

    public static RequestParamUtil getInstance(Application application) {
        // Makes a new object on each call. It holds only the application, which is used to look up
        // ApiRequester and HttpManager.
        return new RequestParamUtil(application);
    }

    /** Parameters of one request; files added make the post multipart. */
    public static class Builder extends RequestParam {
        /**
         * Both adders return this, so a request can be built in one chain.
         */
        public Builder addParam(String key, String value) {
            add(key, value);
            return this;
        }

        public Builder addFile(String key, File file) {
            add(key, file);
            return this;
        }
    }

    public void upload(String url, RequestParam params, HttpCallback callback) {
        ApiRequester.getInstance(application).request(url, params, callback);
    }

    public void handleError(CallMessage message, String... msgs) {
        // The extra messages are passed on as given to handleErrorResponse.
        HttpManager.getInstance(application).handleErrorResponse(message, msgs);
    }
}
