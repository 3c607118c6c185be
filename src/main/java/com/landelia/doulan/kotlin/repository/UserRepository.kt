/*
 * Wraps user search, profile lookup and own-profile fetch calls on ApiService. getMyInfo also
 * writes the fetched profile into UserCache and carries over the token that is already cached, so
 * the stored record keeps it.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.ProfileUserInfoResponse
import com.landelia.doulan.bean.SearchUserResponse
import com.landelia.doulan.bean.UserResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.google.gson.Gson

class UserRepository(var context: Context) : ApiRepository() {

    val service: ApiService by lazy { ApiClient.createService(this.context) }

    suspend fun searchUser(source: String): SearchUserResponse {
        return service.fetchSearchUser(source)
    }

    suspend fun getMyInfo(): UserResponse {
        val userResponse = service.fetchMyselfInfo()
        // The cached token must be read before saveCache below replaces the cache, or it would be
        // lost.
        val data = UserCache.getInstance().cache.user_info
        val token = data.token
        // keep the cached login token, the fetched profile does not carry it
        if (userResponse != null) {
            userResponse.data.user_info.token = token
        }
        // Gson serializes the whole data object, which is stored as the new cache that later
        // UserCache reads return.
        UserCache.getInstance().saveCache(Gson().toJson(userResponse.data))
        return userResponse
    }

    suspend fun getProfileUserInfo(uid: String): ProfileUserInfoResponse {
        return service.fetchUserInfo(uid)
    }
}
