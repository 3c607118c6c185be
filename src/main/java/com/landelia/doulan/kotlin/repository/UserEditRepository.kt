/*
 * Sends a single edit-user request: updateUserInfo passes switch_status unchanged to editUser and
 * returns the parsed ResponseResult. The service is built lazily from the held Context.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.pojo.ResponseResult

class UserEditRepository(var context: Context) : ApiRepository() {

    val service: ApiService by lazy { ApiClient.createService(this.context) }

    suspend fun updateUserInfo(switch_status: String): ResponseResult {
        return service.editUser(switch_status)
    }
}
