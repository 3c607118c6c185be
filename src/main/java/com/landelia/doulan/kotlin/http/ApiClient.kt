/*
 * Builds the Retrofit ApiService used for app requests, on top of an OkHttp client whose
 * interceptors log each call and add auth and client headers. NetworkInterceptor checks
 * connectivity through isNetworkAvailable before sending. It turns every offline case, exception
 * or non-200 reply into a synthetic HTTP 200 whose JSON body holds an error code, so callers read
 * failures from that body rather than from the HTTP status. The base URL is read from ApiConfig
 * each time the service is built.
 */
package com.landelia.doulan.kotlin.http

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.alibaba.fastjson.JSON
import com.landelia.doulan.application.App
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.MiscUtils
import com.google.gson.GsonBuilder
import lib.util.AppUtil
import lib.util.DeviceUtil
import lib.util.TimeUtil
import lib.log.http.HttpLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * 创建 Retrofit Service
     */
    fun createService(context: Context): ApiService {
        //日志拦截器
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // BODY level logs the headers and the full bodies of both requests and responses.
            level = HttpLoggingInterceptor.Level.BODY
        }
        //网络拦截器
        val networkInterceptor = NetworkInterceptor(context)
        //OkHttpClient
        val okHttpClient = OkHttpClient.Builder().apply {
            // Application interceptors run in the order they are added. This logger therefore sees
            // the request before NetworkInterceptor adds its headers, and it sees the synthetic
            // error response whenever one replaces the real reply.
            addInterceptor(loggingInterceptor)
            addInterceptor(networkInterceptor)
            retryOnConnectionFailure(true)
            // Connect, read and write may each wait up to 30 seconds. A timeout surfaces as an
            // exception that NetworkInterceptor catches and reports as code "1002".
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()
        //Retrofit
        val retrofit = Retrofit.Builder().apply {
            client(okHttpClient)
            baseUrl(ApiConfig.baseUrl)
            // Retrofit asks converter factories in order. String and primitive types are handled
            // by the scalars converter, and other types fall through to the Gson-based factory
            // below.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory2.create2(GsonBuilder().apply {
                serializeNulls()//序列化时（此处指发送数据时）空值情况是否参与
                setLenient()//代表了松散的解析方式
                registerTypeAdapterFactory(StringAdapterFactory())
            }.create()))
        }.build()

        // Each call builds a new OkHttp client and Retrofit instance; nothing is cached here.
        return retrofit.create(ApiService::class.java)
    }

    /**
     * Adds headers to every request and replaces failures with an error in the response body. Any
     * response returned from here therefore has HTTP code 200.
     */
    class NetworkInterceptor(private val context: Context) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val cache = UserCache.getInstance().cache
            AppUtil.update(null)
            AppUtil.update("")
            val apkVersion = DeviceUtil.getApkVersion(App.getContext())
            val timeMS = TimeUtil.currentTimeMillis().toString()
            // Authorization is added only when a cached token exists. With no user cache or no
            // token, the request goes out without that header.
            if (null != cache?.user_info?.token) {
                request = request.newBuilder()
                        .addHeader("Authorization", cache?.user_info?.token ?: "")
                        .addHeader("Device", "")
                        .addHeader("DeviceModel", "")
                        .addHeader("ApkVersion", apkVersion)
                        .addHeader("Accept", "application/json")
                        .addHeader("User-Agent", HttpManager.buildUserAgent(timeMS, apkVersion))
                        .method(request.method, request.body)
                        .build()
            } else {
                request = request.newBuilder()
                        .addHeader("Device", "")
                        .addHeader("DeviceModel","")
                        .addHeader("ApkVersion", apkVersion)
                        .addHeader("Accept", "application/json")
                        .addHeader("User-Agent", HttpManager.buildUserAgent(timeMS, apkVersion))
                        .method(request.method, request.body)
                        .build()
            }
            // Logs "***" when a token is present and "null" otherwise, so the token value itself
            // is never written to the log.
            MiscUtils.logDebug("okhttp", "token:${if (cache?.user_info?.token != null) "***" else null}")
            if (isNetworkAvailable(context)) {
                try {
                    if (MiscUtils.logEnabled) HttpLogger.e(request.url.toString())
                    val response = chain.proceed(request)
                    // Any status other than 200, for example 404 or 500, throws here and lands in
                    // the catch below. The caller then receives code "1002" instead of the
                    // server's reply.
                    return if (response.code == 200) response else throw Exception()
                } catch (e: Exception) {
                    // The synthetic response reuses the outgoing request. Code 200 makes Retrofit
                    // pass the body to the converter as a normal success.
                    return Response.Builder().apply {
                        request(request)
                        protocol(Protocol.HTTP_1_0)
                        code(200)
                        body(ResponseBody.create("application/json".toMediaType(), JSON.toJSONString(ResponseResult().apply { code = "1002"; msg = "网络出错" })))
                        message("网络出错")
                    }.build()
                }
            } else return Response.Builder().apply {
                request(request)
                protocol(Protocol.HTTP_1_0)
                code(200)
                body(ResponseBody.create("application/json".toMediaType(), JSON.toJSONString(ResponseResult().apply { code = "1001"; msg = "网络无法连接" })))
                message("网络无法连接")
            }.build()
        }
    }

    /**
     * 判断网络是否有效
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, only the active network's capabilities are checked, and only Wi-Fi,
        // cellular or Ethernet transports count. A missing active network gives null capabilities
        // and so false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            // Older versions use activeNetworkInfo instead; no active network yields false.
            connectivityManager.activeNetworkInfo?.run { isConnected } ?: false
        }
    }

}
