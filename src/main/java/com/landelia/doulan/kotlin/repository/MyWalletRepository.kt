/*
 * Wraps the wallet, withdrawal, exchange, family and live-profit server calls in suspend
 * functions. Each method passes its string arguments to one service call and returns the typed
 * response unchanged. Only fetchInvitationProfit alters an argument on the way. All methods share
 * one service, created on first use from the constructor's context, so no call order is needed.
 * Failures from a service call are not caught here and reach the caller.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.DayRankRewardDetailResponse
import com.landelia.doulan.bean.DayTaskRewardRecordResponse
import com.landelia.doulan.bean.ExchangeDetailResponse
import com.landelia.doulan.bean.ExchangeDiamondORMoneyResponse
import com.landelia.doulan.bean.FamilyLiveResponse
import com.landelia.doulan.bean.FamilySignResponse
import com.landelia.doulan.bean.GetMoneyORGetDiamondResponse
import com.landelia.doulan.bean.InvitationProfitResponse
import com.landelia.doulan.bean.LiveProfitGiftResponse
import com.landelia.doulan.bean.LiveProfitResponse
import com.landelia.doulan.bean.MyWalletInfoResponse
import com.landelia.doulan.bean.SeasonRewardDetailResponse
import com.landelia.doulan.bean.ShareContentResponse
import com.landelia.doulan.bean.TaskRewardDetailResponse
import com.landelia.doulan.bean.TransformDiamondsResponse
import com.landelia.doulan.bean.WithdrawRecordListResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.pojo.ResponseResult

class MyWalletRepository(context: Context) {
    /**
     * Created once, lazily, and shared by every method of this repository.
     */
    val service by lazy { ApiClient.createService(context) }

    suspend fun fetchMyWalletInfo(): MyWalletInfoResponse {
        return service.fetchWalletInfo()
    }


    suspend fun fetchTransformDiamonds(): TransformDiamondsResponse {
        return service.fetchWalletExchangeList()
    }

    suspend fun fetchInvitationProfit(
        profitType: String,
        page: String,
        pageSize: String
    ): InvitationProfitResponse {
        // Only profit type "1" is sent to the server; any other type is requested as empty
        if (profitType == "1")
            // Example: profitType "1" with page "2" is sent as ("1", "2", pageSize). profitType
            // "3" with the same page is sent as ("", "2", pageSize).
            return service.fetchInviteProfitInfo(profitType, page, pageSize)
        else
            return service.fetchInviteProfitInfo("", page, pageSize)
    }

    /**
     * All five strings go to the withdraw record call in the same order. No defaults are filled
     * in, so the caller must supply flag and recordType.
     */
    suspend fun fetchGetMoneyOrDiamond(
        id: String, page: String, size: String, flag: String, recordType: String
    ): GetMoneyORGetDiamondResponse {
        return service.fetchWithdrawRecord(id, page, size, flag, recordType)
    }

    suspend fun fetchWithdrawRecords(
        id: String, page: String, size: String, recordType: String
    ): WithdrawRecordListResponse {
        return service.fetchWithdrawRecordList(id, page, size, recordType)
    }

    /**
     * This variant sends only the type to exchangeUserWallet. The two below send type and count to
     * exchangeWallet, and id, page and size to walletWithdraw. All three decode into
     * ExchangeDiamondORMoneyResponse, so callers must know which call produced a given response.
     */
    suspend fun fetchDiamondOrMoneyExchange(type: String): ExchangeDiamondORMoneyResponse {
        return service.exchangeUserWallet(type)
    }

    suspend fun fetchDiamondOrMoneyExchangeByType(
        type: String, count: String
    ): ExchangeDiamondORMoneyResponse {
        return service.exchangeWallet(type, count)
    }

    suspend fun fetchDiamondOrMoneyExchangeList(
        id: String, page: String, size: String
    ): ExchangeDiamondORMoneyResponse {
        return service.walletWithdraw(id, page, size)
    }

    /**
     * Sends the id, count, bank details, family cipher and contact fields to addBankCard. The
     * caller gets back only the generic ResponseResult, so it learns success or failure but no
     * record data.
     */
    suspend fun submitExchange(
        id: String, count: String, bank: String,
        bankCard: String, familyCipher: String, province: String,
        realName: String, phone: String
    ): ResponseResult {
        return service.addBankCard(id, count, bank, bankCard, familyCipher, realName,province,phone)
    }

    /**
     * This method and fetchFamilyLiveDetail take the same arguments and return the same type but
     * use different calls. This one asks fetchFamilyShowerLive; the next asks fetchOrgTodayLive.
     */
    suspend fun fetchFamilyLive(familyId: String, type: String): FamilyLiveResponse {
        return service.fetchFamilyShowerLive(familyId, type)
    }

    suspend fun fetchFamilyLiveDetail(familyId: String, type: String): FamilyLiveResponse {
        return service.fetchOrgTodayLive(familyId, type)
    }

    /**
     * Paged by page alone, with no size argument; the server sets the page length.
     */
    suspend fun fetchFamilySign(familyId: String, page: String): FamilySignResponse {
        return service.fetchTodaySign(familyId, page)
    }

    suspend fun fetchLiveProfit(
        id: String, page: String, size: String
    ): LiveProfitResponse {
        return service.fetchLiveDetail(id, page, size)
    }

    suspend fun fetchLiveProfitGift(
        id: String, type: String, page: String, size: String
    ): LiveProfitGiftResponse {
        return service.fetchLiveProfitGiftDetail(id, type, page, size)
    }

    suspend fun fetchDayRankRewardDetail(id: String): DayRankRewardDetailResponse {
        return service.fetchLiveDayProfitDetail(id)
    }

    suspend fun fetchTaskRewardDetail(id: String): TaskRewardDetailResponse {
        return service.fetchLiveTaskProfitDetail(id)
    }

    suspend fun fetchSeasonRewardDetail(id: String): SeasonRewardDetailResponse {
        return service.fetchSeasonRewardDetail(id)
    }

    /**
     * Forwards id and type to transferUserBelong. No reward data comes back, only the generic
     * ResponseResult.
     */
    suspend fun submitRewardRequest(id: String, type: String): ResponseResult {
        return service.transferUserBelong(id, type)
    }

    suspend fun fetchExchangeDetail(id: String): ExchangeDetailResponse {
        return service.fetchExchangeDetail(id)
    }

    /**
     * Paged by type and page only; unlike most list calls here, no page size is sent.
     */
    suspend fun fetchDayTaskRewardRecords(
        type: String, page: String
    ): DayTaskRewardRecordResponse {
        return service.fetchShowerRewardDetail(type, page)
    }

    suspend fun fetchShareContent(): ShareContentResponse {
        return service.fetchLiveSharePage()
    }
}
