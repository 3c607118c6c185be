/*
 * Forwards each lucky-draw request to a lazily built ApiService and returns the response
 * unchanged. Several methods add fixed literal arguments, so callers control only part of the
 * request. A companion object holds two nullable values shared by every instance.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.pojo.luckydraw.LuckyDrawResultResponse
import com.landelia.doulan.pojo.luckydraw.LuckyDrawTurntableWinListResponse
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinDayRankListResponse
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinListResponse
import com.landelia.doulan.pojo.luckydraw.PlayActivityDetailResponse

class LuckyDrawRepository(context: Context) {
    val service: ApiService by lazy {
        ApiClient.createService(context)
    }

    suspend fun fetchPlayActivityDetail(): PlayActivityDetailResponse {
        // Both arguments are fixed literals, so every call sends the same request.
        return service.fetchActivityDetail("2", "")
    }

    suspend fun fetchTurntableWinList(status: String): LuckyDrawTurntableWinListResponse {
        return service.fetchTurntableWinList(status)
    }

    suspend fun fetchWinDayRankList(type: String): LuckyDrawWinDayRankListResponse {
        // Only type varies; the other two arguments are fixed at "1" and "50", so repeated calls
        // with one type send identical requests.
        return service.fetchLuckWinDayList(type, "1", "50")
    }

    suspend fun fetchWinList(type: String): LuckyDrawWinListResponse {
        return service.fetchLuckWinResults(type)
    }

    suspend fun fetchWinListByIds(
        page: String,
        pageSize: String,
        type: String
    ): LuckyDrawWinListResponse {

        return service.fetchLuckWinList(page, pageSize, type)
    }

    suspend fun fetchLuckyDrawResult(
        activityId: String,
        activityType: String,
        goodId: String
    ): LuckyDrawResultResponse {
        // Performs the draw itself, passing activity id, activity type and good id through
        // unchanged.
        return service.drawLuckyDraw(activityId, activityType, goodId)
    }
    /**
     * Companion fields live for the whole process and are shared by every instance; both start
     * null, so any reader must handle their absence.
     */
    companion object{
       var luckyDrawResults: List<LuckyDrawResultResponse.LuckyDrawResult>? = null

        var playActivityDetail: PlayActivityDetailResponse.PlayActivityDetail? = null

    }
}
