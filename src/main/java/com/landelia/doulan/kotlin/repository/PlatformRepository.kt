/*
 * Works on a single platform profit change record by id. It can fetch the record's details, accept
 * it or refuse it, each with one call on a lazily built service.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.PlatformDetailResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.pojo.ResponseResult

/**
 * 平台相关数据请求
 */
class PlatformRepository(var context: Context) : ApiRepository() {
    val service by lazy { ApiClient.createService(context) }

    suspend fun fetchPlatformDetail(id: String): PlatformDetailResponse {
        return service.fetchPlatformProfitChangeDetail(id)
    }

    suspend fun bindPlatform(id: String): ResponseResult {
        return service.acceptShowerProfitChange(id)
    }

    /**
     * Sends a refusal of the change with this id through refuseShowerProfitChange.
     */
    suspend fun updatePlatform(id: String): ResponseResult {
        return service.refuseShowerProfitChange(id)

    }
}
