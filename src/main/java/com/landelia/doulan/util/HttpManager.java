/*
 * Extends HttpClient with the calls screens use. getInstance returns a typed instance, and request
 * is another name for post. setCache takes the signed-in user's JSON and sets the request token
 * from it.
 */
package com.landelia.doulan.util;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;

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
        // The cast holds only if HttpClient.getInstance returns an HttpManager; otherwise it
        // throws ClassCastException.
        return (HttpManager) HttpClient.getInstance(application);
    }

    /** Posts the parameters to the url, like post. */
    public void request(String url, RequestParam params, HttpListener callback) {
        post(url, params, callback);
    }

    /**
     * Replaces the cached user (JSON) whose token signs requests; an empty cache signs out.
     */
    public void setCache(String userJson) {
        // Malformed JSON makes Gson throw JsonSyntaxException here.
        User user = TextUtils.isEmpty(userJson) ? null : new Gson().fromJson(userJson, User.class);
        // An empty string, a user without user_info, or a null user all clear the token by passing
        // null.
        setToken(user == null || user.user_info == null ? null : user.user_info.token);
    }

    public static class ActionParams extends HttpClient.ActionParams {
    }
}
