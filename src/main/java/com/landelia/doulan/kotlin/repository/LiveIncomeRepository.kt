/*
 * Forwards income queries, one day's detail by date and monthly figures by year and month, plus an
 * Alipay binding request, to a lazily created ApiService. Each response is returned untouched,
 * with no error handling.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.LiveDayDetailResponse
import com.landelia.doulan.bean.LiveIncomeResponse
import com.landelia.doulan.bean.OrgDayDetailResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.get_money.BindAliEvent

class LiveIncomeRepository(context: Context) {
    val service: ApiService by lazy {
        ApiClient.createService(context)
    }

    suspend fun fetchLiveDayDetail(currentDate: String): LiveDayDetailResponse {

        return service.fetchLiveDayDetail(currentDate)
    }

    suspend fun fetchLiveIncome(curYear: String, curMonth: String): LiveIncomeResponse {

        return service.fetchLiveOrgDayProfit(curYear, curMonth)
    }

    suspend fun fetchOrgDayDetail(curYear: String, curMonth: String): OrgDayDetailResponse {
        return service.fetchOrgDayDetail(curYear, curMonth)
    }

    /**
     * Despite its fetch name this calls bindAlipayUser, passing type through unchanged.
     */
    suspend fun fetchBindAli(type: String): BindAliEvent {
        return service.bindAlipayUser(type)
    }
}
