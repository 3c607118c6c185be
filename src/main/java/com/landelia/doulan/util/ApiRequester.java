/*
 * Adapts HttpManager to screen callbacks. Each request wraps a HttpCallback or SimpleCallback in
 * an HttpListener that sends failures to onFailure and successes, with the raw JSON, to onResponse
 * or onSuccess. Instances hold only the Application, and every request goes through
 * HttpManager.getInstance. Static helpers sign text with a key and encrypt it through CryptoUtils.
 */
package com.landelia.doulan.util;

import android.app.Application;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.okhttp.simple.SimpleCallback;
import lib.util.HashUtil;

/**
 * Requests through the app's HTTP client for screens that take success/failure callbacks.
 */
public class ApiRequester {

    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    public static final String DEFAULT_KEY = "AES_KEY_PLACEHOLDER";

    private final Application application;

    private ApiRequester(Application application) {
        this.application = application;
    }

    /**
     * Builds a new instance on every call; since only the Application is kept, any two instances
     * behave the same.
     */
    public static ApiRequester getInstance(Application application) {
        return new ApiRequester(application);
    }

    /** MD5 of the text followed by the key. */
    public static String sign(String text, String key) {
        // The key is appended with no separator: for text "a=1" the string hashed is "a=1"
        // followed directly by the key.
        return HashUtil.hash(text + key);
    }

    /** The text encrypted with the key, or "" when that fails. */
    public static String encrypt(String text, String key) {
        try {
            // CryptoUtils.encrypt returns the text unchanged when the key or iv is not of an AES
            // size, so the result is not always ciphertext.
            return CryptoUtils.encrypt(text, key, "AES_IV_PLACEHOLDER");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The two listener overloads differ only in the success method they call: onResponse here,
     * onSuccess for a SimpleCallback.
     */
    private static HttpListener listener(final HttpCallback callback) {
        return new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                callback.onFailure(callMessage, t);
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                callback.onResponse(callMessage, json);
            }
        };
    }

    private static HttpListener listener(final SimpleCallback callback) {
        return new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                callback.onFailure(callMessage, t);
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                callback.onSuccess(callMessage, json);
            }
        };
    }

    public void post(String url, RequestParam params, SimpleCallback callback) {
        HttpManager.getInstance(application).post(url, params, listener(callback));
    }

    public void post(String url, RequestParam params, HttpCallback callback) {
        HttpManager.getInstance(application).post(url, params, listener(callback));
    }

    /**
     * postForm and request are aliases of the HttpCallback post and send the same POST.
     */
    public void postForm(String url, RequestParam params, HttpCallback callback) {
        post(url, params, callback);
    }

    public void request(String url, RequestParam params, HttpCallback callback) {
        post(url, params, callback);
    }

    public void get(String url, RequestParam params, SimpleCallback callback) {
        // Unlike post, this routes through HttpManager's get2.
        HttpManager.getInstance(application).get2(url, params, listener(callback));
    }

    /** Downloads the url into the file, blocking; true when the file was written. */
    public boolean download(String url, String filePath, HttpListener callback) {
        return HttpManager.getInstance(application).downloadFile(url, filePath, callback);
    }

    /** Reports an answer that could not be read. */
    public void reportJsonError(CallMessage message, String json) {
        HttpManager.getInstance(application).handleErrorResponse(message, json);
    }
}
