/*
 * Forwards guild-invitation, contract-transfer, transfer-record and sign-application requests to
 * ApiService and returns the parsed response. Each method makes exactly one service call, and most
 * pass their arguments unchanged. The service is created from the held Context on first access and
 * is shared by all methods. Only the two image upload methods build their own request: each
 * assembles a multipart form with a type field and an optional PNG part, and they differ only in
 * the endpoint they post to.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.FamilyResponse
import com.landelia.doulan.bean.ShowAppLySignResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.guild.pojo.GuildInvitationDetailResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.ResponseResultChange
import com.landelia.doulan.newpro.module.tab_one.pojo.ShowerUploadIdCardResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferChangeResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferRecordDetailResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferRecordResponse
import com.landelia.doulan.pojo.ResponseResult
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TransferUnionRepository(var context: Context) : ApiRepository() {

    /**
     * lazy defers ApiClient.createService until first use and then returns the same instance;
     * Kotlin's default lazy mode synchronizes that first creation.
     */
    val service: ApiService by lazy { ApiClient.createService(this.context) }

    suspend fun getInvitationDetail(uid: String): GuildInvitationDetailResponse {
        return service.acceptInvite(uid)
    }

    suspend fun submitTransferChange(
        edtUserName: String,
        edtUserIdCard: String,
        edtYejiImg: String,
        type: String,
        switch_status: String,
        contract_changed_id: String,
        engagementContractid: String,
        engagementReason: String,
        imgIDFront: String,
        imgIDReverse: String,
        imgIDHold: String,
        imgpingShen: String
    ): ResponseResultChange {
        // The arguments are positional, so the twelve strings must stay in the order that
        // acceptOrgInviteWithIdentity declares. Swapping two of them, such as imgIDFront and
        // imgIDReverse, would still compile but would send each value in the other's place.
        return service.acceptOrgInviteWithIdentity(
            edtUserName,
            edtUserIdCard,
            edtYejiImg,
            type,
            switch_status,
            contract_changed_id,
            engagementContractid,
            engagementReason,
            imgIDFront,
            imgIDReverse,
            imgIDHold,
            imgpingShen
        )
    }

    suspend fun transferMoney(recharge_money: String, order_id: String): ResponseResult {
        return service.acceptOrgInvite(recharge_money, order_id)
    }

    suspend fun getTransferStatus(uid: String): ResponseResult {
        return service.refuseInvite(uid)
    }

    suspend fun getTransferInfo(uid: String): ResponseResult {
        return service.changeUnionApplySign(uid)
    }

    suspend fun getFamily(uid: String): FamilyResponse {
        return service.findShowerFamily(uid)
    }

    /**
     * When file is null the body holds only the type field, and the call still goes out without an
     * image. Otherwise the file is attached under the part name "image" with its own file name and
     * an image/png content type, whatever its real format.
     */
    suspend fun uploadIdCardImage(type: String, file: File?): ShowerUploadIdCardResponse {
        val builder = MultipartBody.Builder()
        builder.addFormDataPart("type", type)
        // setType can come after addFormDataPart because the builder applies the form type only
        // when build runs.
        builder.setType(MultipartBody.FORM)
        if (file != null) {
            // OkHttp reads the file when the request body is written, not here, so the file must
            // still exist when the upload runs.
            val body: RequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), file)
            builder.addFormDataPart("image", file.name, body)
        }

        val multipartBody = builder.build()
        return service.uploadShowerIdCard(multipartBody)
    }

    suspend fun getTransferChange(uid: String, contract_changed_id: String): TransferChangeResponse {
        return service.changeShowerTransfer(uid, contract_changed_id)
    }

    suspend fun getTransferRecords(): TransferRecordResponse {
        return service.fetchOrgShowTransfer()
    }

    suspend fun getTransferRecordDetail(contract_changed_id: String): TransferRecordDetailResponse {
        return service.fetchOrgShowTransferDetail(contract_changed_id)
    }

    suspend fun getGuildInvitationDetail(uid: String): GuildInvitationDetailResponse {
        return service.fetchUnionInvite(uid)
    }

    suspend fun applySign(
        edtUserName: String,
        edtUserBankCard: String,
        img_id_cardid: String,
        edtYejiImg: String,
        edtPassword: String,
        edtCode: String,
        edtUid: String,
        imgIDFront: String,
        imgIDReverse: String,
        imgIDHold: String
    ): ShowAppLySignResponse {
        // The ten strings pass positionally to submitShowApplySign, so their order here must match
        // its declaration.
        return service.submitShowApplySign(
            edtUserName,
            edtUserBankCard,
            img_id_cardid,
            edtYejiImg,
            edtPassword,
            edtCode,
            edtUid,
            imgIDFront,
            imgIDReverse,
            imgIDHold
        )
    }

    /**
     * Builds the same form as uploadIdCardImage, with the same behaviour for a null file, but
     * posts it to uploadIdCard instead of uploadShowerIdCard.
     */
    suspend fun uploadIdCardImageAlt(type: String, file: File?): ShowerUploadIdCardResponse {
        val builder = MultipartBody.Builder()
        builder.addFormDataPart("type", type)
        builder.setType(MultipartBody.FORM)
        if (file != null) {
            val body: RequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), file)
            builder.addFormDataPart("image", file.name, body)
        }

        val multipartBody = builder.build()
        return service.uploadIdCard(multipartBody)
    }

    suspend fun getTransferResult(uid: String): ResponseResult {
        return service.changeLiveApplySign(uid)
    }
}
