/*
 * Wraps each response body passing through the client in a DownloadResponseBody, so reading it
 * reports progress to the listener; newBuilder keeps the status and headers.
 */
package com.landelia.doulan.kotlin.http

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为返回的Response重新包装一个DownloadResponseBody
 */
class DownloadProgressInterceptor(
    var downloadListener: DownloadListener
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
            .body(DownloadResponseBody(originalResponse.body, downloadListener))
            .build()
    }

}
