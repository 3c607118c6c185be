/*
 * Forwards face-verification and apply-sign calls to a service built by ApiClient. Each suspend
 * method returns whatever the matching service call returns, except uploadApplySignImage, which
 * first wraps a file in a multipart form.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.pojo.ResponseResult
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class VerifyRepository(context: Context) {
    /**
     * The service is created on the first read of service, not in the constructor, and is then
     * reused for every call.
     */
    private val serviceLazy = lazy { ApiClient.createService(context) }
    internal val service get() = serviceLazy.value
    suspend fun checkVerifyKey(params: String,
                               access_token: String,
                               platform_id: String) = service.submitOrgFaceApply(params,
        access_token,
        platform_id)

    suspend fun fetchVerifyKey(
        url: String,
        bundle_id: String,
    ) = service.submitFaceApply(url, bundle_id)

    suspend fun submitVerify(orderNo: String, verifyKey: String) = service.queryFaceApply(orderNo, verifyKey)
    suspend fun uploadApplySignImage(file: File): ResponseResult = let {
        // Sends the file as a form part named applysign_image and keeps its own file name.
        val resParams = MultipartBody.Builder().setType(MultipartBody.FORM)
        if (file != null) {
            val mFile = file.asRequestBody()
            resParams.addFormDataPart("applysign_image", file.name, mFile)
        }
        val mParams = resParams.build()
        service.uploadApplySignImage(mParams)
    }
}
