/*
 * Fetches invitation profit for a date range and type through one ApiService call, on a service
 * created from the constructor context the first time it is used.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.InvitationProfitResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService

class InvitationRepository(context: Context) {

    val service: ApiService by lazy {
        ApiClient.createService(context)
    }

    suspend fun fetchInvitationProfit(
        startDate: String,
        endDate: String,
        proType: String
    ): InvitationProfitResponse {
        return service.fetchInviteProfitInfo(startDate, endDate, proType)
    }
}
