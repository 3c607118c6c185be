/*
 * Wraps ApiService calls for the identity verification flow, and each suspend method forwards its
 * arguments unchanged to one service call and returns that call's typed response. The service is
 * created lazily from the given context on first use and is then reused by every call on the same
 * instance. The two upload methods first assemble a multipart form body and then pass the built
 * body to the service.
 */
package com.landelia.doulan.kotlin.module.verify

import android.content.Context
import com.landelia.doulan.bean.VerifyCheckCountResponse
import com.landelia.doulan.bean.VerifyCheckStateResponse
import com.landelia.doulan.bean.VerifyKeyResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.tab_one.pojo.ShowerUploadIdCardResponse
import com.landelia.doulan.pojo.ResponseResult
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class VerifyRepository(context: Context) {
    /**
     * Created once per repository by ApiClient.createService, and the constructor context stays
     * captured by the lazy until then.
     */
    val service: ApiService by lazy {
        ApiClient.createService(context)
    }

    /**
     * 提交人脸比对id/key
     * code: string 是 验证码
     * face_id: string 是
     * order_no: string 是
     */
    suspend fun verifyKey(
        code: String,
        face_id: String,
        order_no: String
    ): VerifyKeyResponse = service.submitOrgFaceApply(
        code,
        face_id,
        order_no
    )

    /**
     * 查询人脸比对申请记录
     * face_id: string 是
     * order_no: string 是
     */
    suspend fun applyVerify(
        face_id: String,
        order_no: String
    ): ResponseResult = service.queryFaceApply(
        face_id,
        order_no
    )

    /**
     * 提交用户身份认证信息
     * id_card_no: string 是 证件号码
     * id_card_auth_end: string 是 结束有效期
     * id_card_auth_start: string 是 开始有效期
     * id_card_name: string 是 证件姓名
     * id_card_auth_type: string 是 证件类型
     * id_card_address: string 是 地址
     * id_card_sex: string 是 性别
     * id_card_national: string 是 民族
     * id_card_num: string 是 证件有效期
     * id_card_issue: string 是 签发机关
     */
    suspend fun submitInfo(
        id_card_no: String, id_card_auth_end: String, id_card_auth_start: String,
        id_card_name: String, id_card_auth_type: String, id_card_address: String,
        id_card_sex: String, id_card_national: String, id_card_num: String, id_card_issue: String,
    ): ResponseResult = service.submitIdentityAuth(
        id_card_no,
        id_card_auth_end,
        id_card_auth_start,
        id_card_name,
        id_card_auth_type,
        id_card_address,
        id_card_sex,
        id_card_national,
        id_card_num,
        id_card_issue
    )

    /**
     * 查询用户身份认证状态
     */
    suspend fun getCheckState(): VerifyCheckStateResponse =
        service.fetchIdentityAuthDetail()

    /**
     * 认证次数
     */
    suspend fun getCheckCount(): VerifyCheckCountResponse =
        service.fetchRealAuthInfo()

    /**
     * 上传申请签名图片
     */
    suspend fun uploadApplySign(
        imgFile: File
    ): ResponseResult {
        // Builds a form-data body with one part, applysign_image, named after the file. Because
        // imgFile is a non-null type, the let block always runs, and asRequestBody() gets no media
        // type, so the part carries none.
        MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)

            imgFile?.let {
                val imgRequestBody = it.asRequestBody()
                addFormDataPart("applysign_image", it.name, imgRequestBody)
            }
        }.build().run {
            // The return inside run exits uploadApplySign with the service's response.
            return service.uploadApplySignImage(this)
        }
    }

    /**
     * 上传证件图片，type 为图片类型
     */
    suspend fun uploadIdCard(
        type : String,
        imgFile: File?
    ): ShowerUploadIdCardResponse {
        MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            // The type field is always sent, so a null imgFile yields a body that holds only this
            // field.
            addFormDataPart("type", type)
            imgFile?.let {
                // The part is labelled image/png whatever the file's actual format.
                val imgRequestBody = RequestBody.create(
                    "image/png".toMediaTypeOrNull(),
                    it
                )
                addFormDataPart("image", it.name, imgRequestBody)
            }
        }.build().run {
            return service.uploadShowerIdCard(this)
        }
    }
}
