/*
 * Exposes one suspend call, loadBeautyConfig, which forwards its string unchanged to
 * ApiService.saveBeautyContent through a service created lazily from the held context.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.pojo.ResponseResult

class BeautyConfigRepository(var context: Context) : ApiRepository() {

    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun loadBeautyConfig(bis: String): ResponseResult = service.saveBeautyContent(bis)


}
