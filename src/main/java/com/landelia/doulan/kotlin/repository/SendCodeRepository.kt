/*
 * Forwards account and verification requests to ApiService, mostly passing arguments straight
 * through and returning the parsed response. The service is built from the Context on first use
 * and reused afterwards. Only submitEncrypted does work of its own: it encrypts its inputs and the
 * current time before sending them.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.CancelAccountStateResponse
import com.landelia.doulan.bean.LoginAgainResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.CryptoUtils

class SendCodeRepository(context: Context) {

    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun verifyMobile(mobile: String, code: String, token: String): ResponseResult {
        return service.bindWechat(mobile, code, token)
    }

    suspend fun fetchCaptcha(): ResponseResult {
        return service.cancelApply()
    }

    suspend fun submitFeedback(mobile: String, captchaKey: String): ResponseResult {
        return service.changePhone(mobile, captchaKey)
    }

    suspend fun sendSmsCode(mobile: String): ResponseResult {
        return service.checkCode(mobile)
    }

    suspend fun getCancelAccountState(): CancelAccountStateResponse {
        return service.fetchCancelStatus()
    }

    /**
     * Makes the same checkCode call as sendSmsCode, so a resend request is identical to a first
     * send.
     */
    suspend fun resendSmsCode(mobile: String): ResponseResult {
        return service.checkCode(mobile)
    }

    suspend fun loginAgain(mobile: String, code: String, password: String): LoginAgainResponse {
        return service.resetPassword(mobile, code, password)
    }

    /**
     * Encryption runs in the order mobile, password, timestamp. If one step throws, that value and
     * every later one stay empty while the earlier ones are already set, and the request is still
     * sent.
     */
    suspend fun submitEncrypted(mobile: String, password: String): ResponseResult {
        var encryptedMobile = ""
        var encryptedCode = ""
        var timestamp = ""
        try {
            encryptedMobile = CryptoUtils.encrypt(mobile, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER")
            encryptedCode = CryptoUtils.encrypt(password, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER")
            // The timestamp is whole seconds: a currentTimeMillis of 12345678 divides to 12345 and
            // is encrypted as the string "12345".
            timestamp = CryptoUtils.encrypt(System.currentTimeMillis().div(1000).toString(), "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER")
        } catch (e: Exception) {
            // any value not yet encrypted is sent empty
        }
        return service.sendVerificationCode(encryptedMobile, encryptedCode, timestamp)
    }
}
