/*
 * Fetches paged rank data as StartRankResponse through an ApiService that is built lazily from the
 * held Context. The two methods differ only in which service call they make.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.tab_one.pojo.StartRankResponse

class RankRepository(var context: Context) : ApiRepository() {

    val service: ApiService by lazy { ApiClient.createService(this.context) }

    suspend fun fetchRankPage(uid: String, page: Int): StartRankResponse {
        // The page number goes out as its decimal string, so page 3 becomes "3", and "20" is
        // always sent as the third argument.
        val pageStr = page.toString()
        return service.fetchUserTotalRank(uid, pageStr, "20")
    }

    suspend fun fetchRankPageAlt(uid: String, page: Int): StartRankResponse {
        val pageStr = page.toString()
        return service.fetchShowerTotalRank(uid, pageStr, "20")
    }
}
