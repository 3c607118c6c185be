/*
 * Lazily builds and caches two Retrofit services: one with only a scalars converter, and one with
 * Gson plus a caller-supplied interceptor. Both getters are synchronized on the companion, so
 * concurrent first calls still create a single instance each. ApiConfig.baseUrl is read only when
 * a service is first created, so a later change to it does not reach a service already cached.
 */
package com.landelia.doulan.kotlin.http

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ServiceHolder {

    /**
     * 服务工厂
     */
    companion object ServiceFactory2 {

        /**
         * Both fields are public vars, so setting one to null makes the next getter call build a
         * fresh service.
         */
        var scalarsService: HttpApi? = null        //字符串服务
        var gsonService: DownloadApi? = null       //GSON下载服务

        /**
         * 字符串服务（Retrofit-Scalars）
         */
        @Synchronized
        fun getOrCreateScalarsService(): HttpApi {
            if (scalarsService == null) {
                val okHttpClient = OkHttpClient.Builder().apply {
                    retryOnConnectionFailure(true)
                    connectTimeout(30, TimeUnit.SECONDS)
                    readTimeout(30, TimeUnit.SECONDS)
                    writeTimeout(30, TimeUnit.SECONDS)
                }.build()
                val retrofit = Retrofit.Builder().apply {
                    client(okHttpClient)
                    baseUrl(ApiConfig.baseUrl)
                    addConverterFactory(ScalarsConverterFactory.create())
                }.build()
                scalarsService = retrofit.create(HttpApi::class.java)
            }
            return scalarsService!!
        }

        /**
         * Gson下载服务（Retrofit-Gson）
         */
        @Synchronized
        fun getOrCreateGsonService(intercepter: DownloadProgressInterceptor): DownloadApi {
            // The interceptor argument is used only on the first call. Later calls return the
            // cached service built with that first interceptor and ignore the argument.
            if (gsonService == null) {
                val okHttpClient = OkHttpClient.Builder().apply {
                    retryOnConnectionFailure(true)
                    connectTimeout(30, TimeUnit.SECONDS)
                    readTimeout(30, TimeUnit.SECONDS)
                    writeTimeout(30, TimeUnit.SECONDS)
                    addInterceptor(intercepter)
                }.build()
                // Retrofit delivers enqueue callbacks on this single thread, one at a time, rather
                // than on the main thread.
                val executor = Executors.newFixedThreadPool(1)
                val retrofit = Retrofit.Builder().apply {
                    client(okHttpClient)
                    baseUrl(ApiConfig.baseUrl)
                    addConverterFactory(GsonConverterFactory.create())
                    callbackExecutor(executor)
                }.build()
                gsonService = retrofit.create(DownloadApi::class.java)
            }
            return gsonService!!
        }

    }
}
