/*
 * Fetches reference lists of regions and banks from ApiService, each with one call that takes no
 * arguments.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.BankResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.ProvinceResponse

class UtilsRepository(context: Context) {

    /**
     * The service is created from the Context the first time either method runs and is reused for
     * every later call.
     */
    val service: ApiService by lazy { ApiClient.createService(context) }

    /**
     * 获取省份列表
     */
    suspend fun getProvinceList(): ProvinceResponse {
        return service.fetchRegionList()
    }

    /**
     * 获取银行列表
     */
    suspend fun getBankList(): BankResponse {
        return service.fetchBindBankList()
    }
}
