package com.lornetec.live800lib.live800sdk.d;

/**
 * HTTP 请求结果回调
 */
public interface i {
    void onError(int errorTag, Exception errorMsg);

    void onSuccess(String content);
}
