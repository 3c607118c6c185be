/*
 * Exposes withdrawal-detail, cancel, exchange and money-clearing calls over a lazily built
 * ApiClient service, passing arguments straight through.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient

class WithdrawalDetailsRepository(context: Context) {
    private val serviceLazy = lazy { ApiClient.createService(context) }
    internal val service get() = serviceLazy.value
    suspend fun getClearMoney(account_id: String) = service.clearFamilyMoney(account_id)
    suspend fun getWithdrawDetail(account_id: String,apply_id: String)=service.fetchWithdrawDetail(account_id,apply_id)
    suspend fun cancelWithdrawal(apply_id: String)=service.unbindWithdrawMethod(apply_id)
    suspend fun getCashTypes() = service.fetchUserWithdrawList()
    /**
     * Callers may leave out money, and the service then receives the default value.
     */
    suspend fun exchangeCash(withdraw_type: String,user_id: String,money: String="") = service.withdrawByType(withdraw_type,user_id,money)
    /**
     * Forwards to fetchPlatformTaskDetail, while getClearMoney uses clearFamilyMoney instead.
     */
    suspend fun clearMoney(user_id: String)=service.fetchPlatformTaskDetail(user_id)
}
