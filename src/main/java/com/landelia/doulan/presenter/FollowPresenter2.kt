/*
 * Sends a follow request for a room number and reports the outcome to the ApplyResponseCallback
 * passed at construction. addFollow posts through HttpManager. A parsed reply with code "200"
 * reaches onApplySuccess and any other code reaches onApplyFailure. A transport exception or a
 * body that yields no object goes to handleError.
 */
package com.landelia.doulan.presenter

import android.app.Activity
import android.content.Context
import com.landelia.doulan.callback.ApplyResponseCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.HttpManager.ActionParams
import com.google.gson.Gson
import com.google.gson.JsonParseException
import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener

/**
 * 关注
 */
class FollowPresenter2(context: Context?, followPresenterEvent: ApplyResponseCallback) : BaseRequest(context as Activity) {

    /**
     * The listener is read inside each Runnable, so reassigning it redirects replies that are
     * still pending.
     */
    var listener: ApplyResponseCallback = followPresenterEvent

    fun addFollow(userNumber: String) {
        val url = ApiUrls.apiHost + "v4/user/add_follow"
        val param = ActionParams().apply {
            // The argument is sent under the key room_number.
            add("room_number", userNumber)
        }
        HttpManager.getInstance(activity.application).post(url, param, object : HttpListener() {

           override fun onException(call: CallMessage?, e: Throwable?) {
               super.onException(call, e)
               handleError(call, e?.message)
           }

           override fun onHttpSuccess(call: CallMessage?, string: String?) {
               super.onHttpSuccess(call, string)
               // Malformed JSON is treated as a null result, which falls through to
               // handleError.
               val response = try { Gson().fromJson(string, ResponseResult::class.java) } catch (e: JsonParseException) { null }
               if (response != null) {
                   if (response.code.equals("200")) {
                       runOnMain(Runnable { listener.onApplySuccess(response) })
                   } else {
                       // A server refusal reaches the listener as the parsed ResponseResult, not
                       // through handleError.
                       runOnMain(Runnable { listener.onApplyFailure(response) })
                   }
               } else {
                   handleError(call, string)
               }
           }
       })
    }
}
