/*
 * Fetches one activity's detail as PlayActivityDetailResponse. The first argument to
 * fetchActivityDetail is always an empty string, so only activity_id varies between calls.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.pojo.luckydraw.PlayActivityDetailResponse

class TreasureBoxRepository(context: Context) {

    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun getPlayActivityDetail(activity_id: String): PlayActivityDetailResponse {
        return service.fetchActivityDetail("", activity_id)
    }
}
