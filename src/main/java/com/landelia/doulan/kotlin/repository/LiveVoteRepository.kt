package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.VoteListResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService

/**
 * Loads the gift vote list with one call to an ApiService created from the constructor context the
 * first time it is used.
 */
class LiveVoteRepository(context: Context) {
    val service: ApiService by lazy {
        ApiClient.createService(context)
    }

    suspend fun fetchVoteList(): VoteListResponse {
        return service.fetchGiftVoteList()
    }
}
