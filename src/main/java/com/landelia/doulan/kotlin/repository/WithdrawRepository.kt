/*
 * Routes wallet, bill and withdrawal calls to one lazily built ApiClient service. Every method
 * passes its arguments through unchanged and returns the service result.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient

class WithdrawRepository(context: Context) {
    /**
     * The service is built on the first use of service and reused afterwards, so constructing the
     * repository creates no service.
     */
    private val serviceLazy = lazy { ApiClient.createService(context) }
    internal val service get() = serviceLazy.value
    suspend fun getBillDetail(account_id: String,page: String,begin_time: String,end_time: String) = service.fetchAccountChangeList(account_id,page,begin_time,end_time)
    suspend fun getWithdrawTypes() = service.fetchAccountChangeNames()
    suspend fun bindAli(aliCode: String)= service.bindAlipayUser(aliCode)
    suspend fun getCashTypes() = service.fetchUserWithdrawList()
    suspend fun getMyWalletInfo() = service.fetchUserWallet()
    /**
     * Sends apply_id to unbindWithdrawMethod, the same call that
     * WithdrawalDetailsRepository.cancelWithdrawal makes.
     */
    suspend fun submitWithdraw(apply_id: String)=service.unbindWithdrawMethod(apply_id)
    suspend fun getLiveProfitDetail(user_id:String) = service.fetchUserLiveProfitDetail(user_id)
    suspend fun getFamilyProfit(platform_id:String) = service.fetchUserOrgProfitDetail(platform_id)
    suspend fun getWithdrawal(app_id: String,org_id: String) = service.userWalletWithdraw(app_id,org_id)
    suspend fun getWithdrawalTip(account_id: String,type: String) = service.confirmUserWithdraw(account_id,type)
    /**
     * Passes apply_id and withdraw_type to bindWechatUser in that order.
     */
    suspend fun updateWithdrawal(apply_id: String,withdraw_type: String)=service.bindWechatUser(apply_id,withdraw_type)
    suspend fun getCashDetail(apply_id: String) = service.fetchWithdrawApplyDetail(apply_id)
}
