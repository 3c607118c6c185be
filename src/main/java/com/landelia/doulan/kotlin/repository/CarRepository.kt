/*
 * Forwards car and horse requests to an ApiService that is created lazily from the held context on
 * the first call. Each suspend method maps to one service call, passes its strings in order and
 * returns the service's response object unchanged. Parsing and error handling therefore live in
 * ApiService and in the callers.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.MyCarListResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.MyZuoJiaResponse
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaResponse
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaUserExistResponse
import com.landelia.doulan.pojo.ResponseResult

class CarRepository(var context: Context) : ApiRepository() {

    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun loadZuoJiaList(): ZuoJiaResponse = service.fetchHorseList()

    suspend fun buyCar(giftId: String): ResponseResult = service.buyHorseGift(giftId)

    suspend fun loadMyZuoJia(): MyZuoJiaResponse = service.fetchMyCar()

    /**
     * page is passed as a String, so callers must format the page number themselves.
     */
    suspend fun loadMyCarList(page: String): MyCarListResponse = service.fetchHorseHaomaList(page)

    suspend fun transferCar(userId: String, carId: String): ResponseResult = service.sendHorseGift(userId, carId)

    suspend fun checkZuoJiaUser(userNumber: String): ZuoJiaUserExistResponse = service.checkUserNumberExist(userNumber)

    suspend fun cancelCar(horse: String): ResponseResult = service.startHorseUse(horse)

}
