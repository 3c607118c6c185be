/*
 * Result callback for LIVHttpClient; both methods are invoked on the main thread.
 */
package com.lornetec.live800lib.live800sdk.http;

/**
 * HTTP 请求结果回调
 */
public interface LIVHttpCallback {
    void onError(int errorTag, Exception error);

    void onSuccess(String content);
}
