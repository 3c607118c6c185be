/*
 * Wraps a lazily created ApiService so callers can make suspend network calls through one object
 * per Context. Each method passes its arguments unchanged to a single ApiService call and returns
 * that call's response type. Nothing is cached or transformed here, so anything the service throws
 * reaches the caller directly.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LikeResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchResponse
import com.landelia.doulan.pojo.ResponseResult

class ActionRepository(context: Context) {
    /**
     * Built on first use from the constructor's context and reused for every later call on this
     * instance.
     */
    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun loadHomeData(userId: String): ResponseResult = service.likePhotoComment(userId)

    suspend fun loadProfile(userId: String): ResponseResult = service.likePhoto(userId)

    suspend fun loadSettings(userId: String): ResponseResult = service.addFollow(userId)

    suspend fun likeItem(id: String, type: String, status: String): LikeResponse = service.fetchPhotoLikeList(id, type, status)

    suspend fun searchLive(keyword: String): LiveSearchResponse = service.fetchSearchRoom(keyword)

    suspend fun loadRecommend(userId: String): ResponseResult = service.cancelPhotoLike(userId)

    suspend fun loadBanner(userId: String): ResponseResult = service.unfollow(userId)

    suspend fun loadPersonalList(userId: String, page: String, type: String, foo: String): PersonalListResponse = service.fetchFollowOrFansList(userId, page, type, foo)
}
