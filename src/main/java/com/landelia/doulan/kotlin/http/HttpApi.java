package com.landelia.doulan.kotlin.http;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 说明：网络请求
 */
public interface HttpApi {

    /**
     * 执行get请求
     */
    @org.jetbrains.annotations.NotNull
    @GET
    Observable<String> get(@Url @org.jetbrains.annotations.NotNull  String url);

    /**
     * 执行Post请求
     */
    @org.jetbrains.annotations.NotNull
    @POST
    Observable<String> postJson(@Url @org.jetbrains.annotations.NotNull  String url,@Body @org.jetbrains.annotations.NotNull  RequestBody body, @Header(HttpConstants.HEADER_TOKEN) @org.jetbrains.annotations.NotNull String token);

}
