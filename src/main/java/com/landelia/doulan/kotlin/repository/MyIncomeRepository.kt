/*
 * Fetches the current user's profit data through a service built lazily from the given context.
 * One call takes no arguments and returns a summary; the other returns a paged detail list chosen
 * by profit id and type.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.ShowerProfitDetailResponse
import com.landelia.doulan.bean.ShowerProfitResponse
import com.landelia.doulan.kotlin.http.ApiClient

class MyIncomeRepository(context: Context) {

    val service by lazy { ApiClient.createService(context) }

    suspend fun fetchShowerProfit(): ShowerProfitResponse {
        return service.fetchShowerProfit()
    }

    suspend fun fetchShowerProfitDetail(
        profitId: String,
        type: String,
        page: String,
        size: String
    ): ShowerProfitDetailResponse {
        return service.fetchShowerProfitDetail(profitId, type, page, size)
    }
}
