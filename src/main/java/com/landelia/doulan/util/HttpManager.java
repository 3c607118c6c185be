package com.landelia.doulan.util;

import android.app.Application;

import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

/**
 * The app's one HTTP client under the name the screens use.
 */
public class HttpManager extends HttpClient {

    public HttpManager(Application application) {
        super(application);
    }

    public static synchronized HttpManager getInstance(Application application) {
        return (HttpManager) HttpClient.getInstance(application);
    }

    /** Posts the parameters to the url, like post. */
    public void request(String url, RequestParam params, HttpListener callback) {
        post(url, params, callback);
    }

    public static class ActionParams extends HttpClient.ActionParams {
    }
}
