/*
 * Makes two suspend pass-through calls to an ApiService created lazily from the held context:
 * loadFansList takes no arguments, and removeFan forwards its userId to lightUpFans and returns
 * the ResponseResult.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.FansListResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.pojo.ResponseResult

class FansListRepository(var context: Context) : ApiRepository() {

    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun loadFansList(): FansListResponse = service.fetchUserFansList()

    suspend fun removeFan(userId: String): ResponseResult = service.lightUpFans(userId)

}
