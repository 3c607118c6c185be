package com.landelia.doulan.kotlin.http;

/**
 * 网络请求结果回调
 */
public interface ResultCallback {
    /**
     * 请求成功
     * @param result 返回数据
     */
    void onSuccess(@org.jetbrains.annotations.Nullable String result );

    /**
     * 请求失败
     * @param error 错误信息
     */
    void onFailure(@org.jetbrains.annotations.Nullable String error);
}
