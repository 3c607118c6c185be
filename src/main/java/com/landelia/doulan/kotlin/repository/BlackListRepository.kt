/*
 * Groups room admin, operator and blacklist requests behind one lazily created ApiService. Every
 * method is a one-line suspend pass-through: its arguments go to exactly one service call in the
 * order given, and that call's response object comes back unchanged. The request sent is set by
 * the called ApiService method rather than by the wrapper's name; for example, addToBlackList
 * calls removeRoomAdmin and removeFromBlackList calls addRoomOperator.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.AdminListResponse
import com.landelia.doulan.bean.AllBlackListResponse
import com.landelia.doulan.bean.BlackListByLevelResponse
import com.landelia.doulan.bean.BlackListStatusResponse
import com.landelia.doulan.bean.OperateResponse
import com.landelia.doulan.bean.UserBlackResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.pojo.ResponseResult

class BlackListRepository(var context: Context) : ApiRepository() {

    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun loadAdminList(): AdminListResponse = service.fetchRoomAdminList()

    suspend fun addToBlackList(userId: String): ResponseResult = service.removeRoomAdmin(userId)

    suspend fun loadAllBlackList(roomid: String): AllBlackListResponse = service.fetchLiveBlackList(roomid)

    suspend fun loadUserBlack(): UserBlackResponse = service.fetchUserBlackList()

    suspend fun loadOperateResult(): OperateResponse = service.fetchRoomOperatorList()

    /**
     * userId, roomId and reason keep their order as the three positional arguments of
     * deleteRoomBlacklist.
     */
    suspend fun blockUserWithReason(userId: String, roomId: String, reason: String): ResponseResult = service.deleteRoomBlacklist(userId, roomId, reason)

    suspend fun checkBlackStatus(userId: String): ResponseResult = service.removeRoomOperator(userId)

    /**
     * Passes userid and then type positionally to kickUserToBlack and returns its
     * BlackListStatusResponse.
     */
    suspend fun loadBlackListStatus(userid: String, type: String): BlackListStatusResponse = service.kickUserToBlack(userid, type)

    suspend fun changeBlackListStatus(id: String, userId: String): ResponseResult = service.updateUserBlack(id, userId)

    suspend fun loadBlackListByLevel(id: String, level: String): BlackListByLevelResponse = service.fetchBlackListByLevel(id, level)

    suspend fun removeFromBlackList(userId: String): ResponseResult = service.addRoomOperator(userId)

}
