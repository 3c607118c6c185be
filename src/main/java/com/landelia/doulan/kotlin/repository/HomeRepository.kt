/*
 * Each suspend method forwards its arguments to one call on an ApiService and returns the response
 * unchanged, so callers get whatever the service yields. The service is built from the stored
 * context on first use. No method catches exceptions, so anything a service call throws reaches
 * the calling coroutine. Several methods turn Int paging into text, and some add fixed arguments
 * the caller never supplies.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.LiveChannelTypeResponse
import com.landelia.doulan.bean.LivePKResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicToResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBannerResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBroadcastResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveFollowResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.pojo.video.VideoResponce
import lib.util.DeviceUtil

class HomeRepository(context: Context) : ApiRepository() {
    /**
     * Mutable, but the lazy service reads it only on first access, so reassigning it later does
     * not change the context the service was built with.
     */
    var context = context
    val service: ApiService by lazy {
        ApiClient.createService(this.context)
    }

    suspend fun fetchResponseResult(): ResponseResult {
        return service.checkBeforeAddPhoto()
    }

    suspend fun fetchLiveState(id: String): LiveStateEvent {
        // Besides the id, the service gets the literal platform "android" and the app's version
        // code made into text by string concatenation, so version code 57 is sent as "57".
        return service.fetchBeforeIntoRoom(id, "android", "" + DeviceUtil.getVersionCode(context))
    }

    suspend fun fetchDynamic(mood: String, page: String, pageSize: String): DynamicResponse {
        return service.fetchVideoPhotos(mood, page, pageSize)
    }

    suspend fun fetchVideo(id: String): VideoResponce {
        return service.fetchVideoDetail(id)
    }

    suspend fun fetchDynamicTo(id: String): DynamicToResponse {
        return service.fetchVideoPhoto(id)
    }

    suspend fun fetchLiveFollow(page: Int, pageSize: Int): LiveFollowResponse {

        // Unlike the broadcast methods, paging goes to the service as Ints, not strings.
        return service.fetchFollowListNew(page, pageSize)
    }

    suspend fun fetchLiveBanner(): LiveBannerResponse {
        return service.fetchBannerList()
    }

    suspend fun fetchLiveBroadcast(page: Int, pageSize: Int, sort: String): LiveBroadcastResponse {

        // Int paging becomes decimal text, so page 3 and pageSize 20 go out as "3" and "20"; sort
        // passes through as given.
        return service.fetchAppRecList(page.toString(), pageSize.toString(), sort)
    }

    suspend fun fetchLiveBroadcastPage(page: Int, pageSize: Int): LiveBroadcastResponse {
        return service.fetchShowerRecList(page.toString(), pageSize.toString())
    }

    suspend fun fetchLivePk(page: Int, pageSize: Int): LivePKResponse {

        return service.fetchAppPkList(page.toString(), pageSize.toString())
    }

    suspend fun fetchFollowers(page: Int): LiveFollowResponse {

        return service.fetchFollowListRandom(page)
    }
    suspend fun fetchLiveBroadcastBy(appIds: String, page: String, pageSize: String): LiveBroadcastResponse {
        return service.fetchNewAppRecListV2(appIds, page, pageSize)
    }
    suspend fun fetchLivePkByIds(page: String, pageSize: String): LivePKResponse {

        // Only paging comes from the caller; the first argument is always the fixed literal
        // "1002".
        return service.fetchNewAppRecList("1002", page, pageSize)
    }

    suspend fun fetchLiveChannelTypes():LiveChannelTypeResponse{
        return service.fetchShowerTypeList()
    }

}
