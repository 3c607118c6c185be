/*
 * Wraps the message-related server calls in suspend functions, which must be called from a
 * coroutine. Each method passes its arguments unchanged to one call on a shared service and
 * returns that call's typed response. Paging, type filtering and error handling are left to the
 * service and the caller, and no call order is needed.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.newpro.module.tab_three.pojo.FollowResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.LikeOrCommentResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageCountResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.OfficeResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.SystemOrUnionResponse
import com.landelia.doulan.pojo.ResponseResult

class MsgRepository(var context: Context) : ApiRepository() {
    /**
     * Built on first use from the constructor's context and reused for every later call. Kotlin's
     * default lazy is synchronized, so concurrent first calls still get one instance.
     */
    val service by lazy { ApiClient.createService(context) }

    suspend fun fetchMessage(): MessageResponse {
        return service.fetchMessageList()
    }

    /**
     * Page and page size travel as strings and are not checked here. An empty or non-numeric page
     * reaches the server as given.
     */
    suspend fun fetchFollow(
        type: String,
        page: String,
        pageSize: String
    ): FollowResponse {
        return service.fetchFollowMessages(type, page, pageSize)
    }

    suspend fun fetchLikeOrComment(
        type: String,
        page: String,
        pageSize: String
    ): LikeOrCommentResponse {
        return service.fetchLikeOrCommentMessages(type, page, pageSize)
    }


    suspend fun updateMessage(userId: String, isDisabled: String): ResponseResult {
        return service.changeMessageSetting(userId, isDisabled)
    }

    /**
     * Sends a status change for the given user id through changeMessageStatus. Success or failure
     * comes back only as the generic ResponseResult.
     */
    suspend fun deleteMessage(userId: String) : ResponseResult {
        return service.changeMessageStatus(userId)
    }

    suspend fun fetchMessageCount(): MessageCountResponse {
        return service.fetchMyMessageCount()
    }

    suspend fun fetchOfficeMessages(type: String, page: String, size: String) : OfficeResponse {
        return service.fetchOfficeMessages(type, page, size)
    }

    suspend fun fetchSystemOrUnionMessages(type: String, page: String, size: String) : SystemOrUnionResponse {
        return service.fetchSystemOrUnionMessages(type, page, size)
    }
}
