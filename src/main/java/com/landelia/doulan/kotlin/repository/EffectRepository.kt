/*
 * Loads the effect list through a lazily built ApiService.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse

class EffectRepository(var context: Context) : ApiRepository() {

    val service: ApiService by lazy { ApiClient.createService(context) }

    /**
     * Sends the fixed arguments 1, 1000 and 2 with no caller input, so every call makes the same
     * request.
     */
    suspend fun loadEffects(): EffectResponse = service.fetchVideoEffectList(1, 1000, 2)

}
