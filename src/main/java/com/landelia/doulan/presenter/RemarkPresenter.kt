/*
 * Saves a remark about one user and reports the outcome through the ResponseCallback given to the
 * constructor. addUserMark posts mark_uid and mark, then parses the reply as a ResponseResult. A
 * "200" code goes to onSuccess and any other code goes to onFailure, both through runOnMain. A
 * body that yields no result, and any transport error, go to handleError instead.
 */
package com.landelia.doulan.presenter

import android.app.Activity
import android.content.Context

import com.landelia.doulan.callback.ResponseCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.HttpManager
import com.google.gson.Gson

import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener

/**
 * @Description: 用户备注
 */
class RemarkPresenter(context: Context, remarkPresenterEvent: ResponseCallback) : BaseRequest(context as Activity) {

    /**
     * Unlike RedPackagePresenter, a reply whose code is not "200" still reaches this callback,
     * through onFailure.
     */
    var remarkPresenter: ResponseCallback = remarkPresenterEvent

    /**
     * 添加用户备注
     */
    fun addUserMark(markUid: String, remark: String) {
        val params = HttpManager.ActionParams()
        params.add("mark_uid", markUid)
        params.add("mark", remark)
        val url = ApiUrls.apiHost + "v4/zhibo_play/add_user_mark"
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                // No null check comes first, because Gson returns null for a null or empty body.
                // The else branch below catches that case.
                val responseResult: ResponseResult? = Gson().fromJson(responseBody, ResponseResult::class.java)
                if (responseResult != null) {
                    if (responseResult.code == "200") {
                        runOnMain {
                            remarkPresenter.onSuccess(responseResult)
                        }
                    } else {
                        runOnMain {
                            remarkPresenter.onFailure(responseResult)
                        }
                    }
                } else {
                    handleError(message, responseBody)
                }
            }

            // A transport failure never reaches onFailure. It goes only to handleError, with the
            // exception message.
            override fun onException(message: CallMessage?, e: Throwable?) {
                super.onException(message, e)
                handleError(message, e?.message)
            }
        })
    }
}
