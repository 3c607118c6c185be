package com.landelia.doulan.kotlin.http;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载
 */
public interface DownloadApi {
    /**
     * 下载文件
     */
    @Streaming
    @GET
    @org.jetbrains.annotations.NotNull
    Observable<ResponseBody> downloadFile(@Url @org.jetbrains.annotations.NotNull  String url);
}
