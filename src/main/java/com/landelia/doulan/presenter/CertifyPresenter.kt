/*
 * Sends face-verification and real-name status requests and reports parsed replies to an optional
 * ResponseCallbacks. The listener starts as null and is set through replaceListener or the
 * property. Every dispatch uses a safe call, so replies that arrive while it is null are dropped.
 * Each method posts through HttpManager and parses the reply with Gson inside a try block. A
 * non-null reply with code "200" goes to the matching result callback, anything else goes to the
 * matching failure callback, and a thrown exception goes to handleError with the raw body.
 */
package com.landelia.doulan.presenter

import android.app.Activity
import android.content.Context
import com.landelia.doulan.bean.CertifyResponse
import com.landelia.doulan.bean.CertifyStatusResponse
import com.landelia.doulan.callback.ResponseCallbacks
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.HttpManager.ActionParams
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener

/**
 * 人脸识别、实名认证相关
 */
class CertifyPresenter(context: Context?) : BaseRequest(context as Activity) {

    var listener: ResponseCallbacks? = null

    fun faceCertify(name: String, idNo: String) {
        val url = ApiUrls.apiHost + "v4/user/user_face_certify"
        val param = ActionParams().apply {
            add("name", name)
            add("id_no", idNo)
            // biz_code is fixed to "FACE" for every call, so only name and id_no vary between
            // requests.
            add("biz_code", "FACE")
        }
        HttpManager.getInstance(activity.application).post(url, param, object : HttpListener() {

           override fun onException(call: CallMessage, e: Throwable) {
               super.onException(call, e)
               handleError(call, e.message)
           }

           override fun onHttpSuccess(call: CallMessage, string: String) {
               super.onHttpSuccess(call, string)
               try {
                   // The raw body is logged at error level on every reply, whether it succeeds or
                   // fails.
                   Logger.e(string)
                   val response = Gson().fromJson(string, CertifyResponse::class.java)
                   if (response != null && "200" == response.code) {
                        runOnMain(Runnable { listener?.onCertifyResult(response) })
                   } else {
                       // response can be null on this branch, so onCertifyFailure receives null
                       // when the body parses to nothing, instead of that case going to
                       // handleError.
                       runOnMain(Runnable { listener?.onCertifyFailure(response) })
                   }
               } catch (e: Exception) {
                   e.printStackTrace()
                   handleError(call, string)
               }
           }
       })
    }

    fun queryApproveState() {
        val url = ApiUrls.apiHost + "v4/mine/approve_check_state"
        // No parameters are added for this status query.
        val param = ActionParams()
        HttpManager.getInstance(activity.application).post(url, param, object : HttpListener() {

            override fun onException(call: CallMessage, e: Throwable) {
                super.onException(call, e)
                handleError(call, e.message)
            }

            override fun onHttpSuccess(call: CallMessage, string: String) {
                super.onHttpSuccess(call, string)
                try {
                    val response = Gson().fromJson(string, CertifyStatusResponse::class.java)
                    if (response != null && "200" == response.code) {
                        runOnMain(Runnable { listener?.onCertifyStatusResult(response) })
                    } else {
                        runOnMain(Runnable { listener?.onCertifyStatusFailure(response) })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleError(call, string)
                }
            }
        })
    }

    fun queryFaceCertify(certifyId: String) {
        val url = ApiUrls.apiHost + "v4/user/user_face_query"
        val param = ActionParams().apply {
            // certifyId is sent as certify_id, and the reply is parsed only as a generic
            // ResponseResult.
            add("certify_id", certifyId)
        }
        HttpManager.getInstance(activity.application).post(url, param, object : HttpListener() {

            override fun onException(call: CallMessage, e: Throwable) {
                super.onException(call, e)
                handleError(call, e.message)
            }

            override fun onHttpSuccess(call: CallMessage, string: String) {
                super.onHttpSuccess(call, string)
                try {
                    val response = Gson().fromJson(string, ResponseResult::class.java)
                    if (response != null && "200" == response.code) {
                        runOnMain(Runnable { listener?.onResponseResult(response) })
                    } else {
                        runOnMain(Runnable { listener?.onResponseFailure(response) })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleError(call, string)
                }
            }
        })
    }

    fun replaceListener(certifyListener: ResponseCallbacks) {
        // Replies to requests still in flight go to the new listener, since each Runnable reads
        // the property only when it runs.
        listener = certifyListener
    }
}
