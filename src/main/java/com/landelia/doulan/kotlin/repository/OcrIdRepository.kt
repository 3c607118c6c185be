/*
 * Sends identity data for verification through a service built lazily from the given context. One
 * method submits ten identity card fields in a single call; the other sends one id to a family
 * application call.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.newpro.module.tab_one.pojo.ResponseResultChange
import com.landelia.doulan.pojo.ResponseResult

class OcrIdRepository(context: Context) {
    val service by lazy { ApiClient.createService(context) }

    suspend fun submitIdCardOcr(
        idNumber: String, idValidity: String, address: String,
        name: String, gender: String, nation: String,
        birthday: String, idValidityStart: String,
        idValidityEnd: String, idValidityPer: String
    ): ResponseResultChange {
        // Arguments are positional and keep the declared parameter order. Reordering either list
        // would send values under the wrong fields without any compile error, since every field is
        // a String.
        return service.submitShowerIdentityAuth(
            idNumber, idValidity, address, name, gender, nation,
            birthday, idValidityStart, idValidityEnd, idValidityPer
        )
    }

    suspend fun submitIdCheck(id: String): ResponseResult {
        return service.changeFamilyApplySign(id)
    }
}
