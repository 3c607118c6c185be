/*
 * Loads profile, level and gift data and keeps the locally cached user in step with the server.
 * Most methods forward to one service call. myInfo and userSaveInfo also read the token from
 * UserCache, copy it onto the freshly fetched user and write that user back, so a refresh keeps
 * the login token. userSaveInfo also keeps the cached show_title.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.LevelPointResponse
import com.landelia.doulan.bean.ProfileResponse
import com.landelia.doulan.bean.ProfileUserInfoResponse
import com.landelia.doulan.bean.SimpleUserInfoResponse
import com.landelia.doulan.bean.UserLevelResponse
import com.landelia.doulan.bean.UserResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.pojo.gift.GiftListResponse
import com.google.gson.Gson

class ProfileRepository(context: Context) {
    val service by lazy { ApiClient.createService(context) }

    suspend fun fetchProfile(): ProfileResponse {
        return service.fetchFamilyShowerMenu()
    }

    suspend fun fetchGiftList(): GiftListResponse {
        // Always requests the backpack list with the fixed arguments "1" and "1000", so callers
        // cannot choose these values.
        return service.fetchBackpackGiftList("1", "1000")
    }

    suspend fun myInfo(): UserResponse {
        val data = service.fetchMyselfInfo()
        // Keep the cached login token on the freshly fetched user info
        val token = UserCache.getInstance().cache.user_info.token
        data?.let {
            if (token != null) {
                it.data.user_info.token = token
            }
        }
        // The save comes after the token copy, so the cache holds the new data with the old token.
        // The full response is still returned to the caller.
        UserCache.getInstance().saveCache(Gson().toJson(data.data))
        return data
    }


    suspend fun fetchSimpleUserInfo(id: String, familyId: String): SimpleUserInfoResponse {
        // Always sends the platform string "android" along with the id and family id.
        return service.fetchUserInfoByNumber(id, familyId, "android")
    }

    suspend fun fetchProfileUserInfo(id: String): ProfileUserInfoResponse {
        return service.fetchUserInfo(id)
    }

    suspend fun userSaveInfo(id: String) {
        val gson = Gson()
        val data = service.fetchUserInfo(id)
        val content = gson.toJson(data.data)
        val cache = UserCache.getInstance().cache
        val token = cache.user_info.token
        // The fetched data is turned into a User by going through JSON, so only fields whose names
        // match between the two shapes are carried over.
        val cacheUser = Gson().fromJson(content, User::class.java)
        cacheUser?.let {
            // Token and show_title come from the existing cache, so the saved user keeps these two
            // local values and takes everything else from the server.
            it.user_info.token = token
            it.show_title = cache.show_title
        }
        // Only serialization and saving are guarded. A failed fetch throws out of this method,
        // while a failed save is just printed.
        try {
            UserCache.getInstance().saveCache(
                Gson().toJson(cacheUser)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun fetchUserLevel(): UserLevelResponse {
        return service.fetchUserLevel()
    }

    suspend fun fetchLevelPoint(): LevelPointResponse {
        return service.fetchLevelPoint()
    }

}
