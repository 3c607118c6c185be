package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.AllowanceResult
import com.landelia.doulan.bean.BeforeStartShowResult
import com.landelia.doulan.bean.LiveDayTaskResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.GroupResponse
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserResponse

/**
 * Forwards live-room requests to an ApiService built from the stored context on first use. Each
 * method returns the service's response unchanged and adds no error handling.
 */
class LiveRepository(context: Context) : ApiRepository() {
    var context = context
    val service: ApiService by lazy {
        ApiClient.createService(this.context)
    }

    suspend fun fetchBeforeStartShow(): BeforeStartShowResult {
        return service.fetchBeforeStartShow()
    }


    suspend fun fetchAllowance(): AllowanceResult {
        return service.fetchAllowanceResult()
    }

    suspend fun fetchGroup(roomAnchorId: String): GroupResponse {
        // The ranking period is always the fixed literal "day"; callers choose only the anchor id.
        return service.fetchUserRoomRank(roomAnchorId, "day")
    }

    suspend fun fetchOnlineUsers(roomId: String, page: Int, pageSize: Int): OnlineUserResponse {
        // Int paging is sent as text, so page 1 and pageSize 30 become "1" and "30".
        return service.fetchOnlineUsers(roomId, page.toString(), pageSize.toString())
    }

    suspend fun fetchLiveDayTask(): LiveDayTaskResponse {
        return service.fetchShowerTask()
    }
}
