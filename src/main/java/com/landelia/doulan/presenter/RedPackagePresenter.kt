/*
 * Wraps seven gift and red-envelope endpoints. Each public method builds form parameters and POSTs
 * them through the shared HttpManager to ApiUrls.apiHost plus a fixed path. Results go to the
 * RedPackageResultCallback given to the constructor. Every success handler takes the same route:
 * Gson parses a non-null body into the method's response class, a code of "200" hands that object
 * to the matching callback method through runOnMain, and anything else goes to handleError from
 * BaseRequest. The methods share no state beyond the callback and the activity, so they can be
 * called in any order, and each call sends its own request.
 */
package com.landelia.doulan.presenter

import android.app.Activity
import android.content.Context

import com.landelia.doulan.bean.GrabRecordResponse
import com.landelia.doulan.bean.GrabUserResponse
import com.landelia.doulan.bean.ReceiveRecordResponse
import com.landelia.doulan.bean.RedPackageListResponse
import com.landelia.doulan.bean.SendRedPackageResponse
import com.landelia.doulan.bean.SendRedPackageUserResponse
import com.landelia.doulan.callback.RedPackageResultCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.pojo.gift.GiftListResponse
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.MiscUtils
import com.google.gson.Gson

import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener

/**
 * @Description: 红包相关
 */
class RedPackagePresenter(context: Context, redPackagePresenterEvent: RedPackageResultCallback) : BaseRequest(context as Activity) {

    /**
     * Receiver of every successful result. Because it is a var read inside each runOnMain block,
     * reassigning it sends the results of requests already in flight to the new callback.
     */
    var presenterEvent: RedPackageResultCallback = redPackagePresenterEvent

    /**
     * 获取礼物列表
     */
    fun loadGiftList() {
        val params = HttpManager.ActionParams()
        // Page 1 with a limit of 999 means the whole list is expected in a single reply. No later
        // page is ever requested by this class.
        params.add("page", "1")
        params.add("page_limit", "999")
        val url = ApiUrls.apiHost + "v4/zhibo/backpack_gift_list"
        // The activity from BaseRequest is nullable, and the !! throws before any request is sent
        // if it is null at call time. Only its application context is handed to
        // HttpManager.getInstance.
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                // A null body counts as a failure, and null itself is passed on as the error text.
                if (responseBody == null) {
                    handleError(message, responseBody)
                } else {
                    val giftListResponse: GiftListResponse = Gson().fromJson(responseBody, GiftListResponse::class.java)
                    // Success means the exact string "200". Any other code, including a missing
                    // one, takes the else branch.
                    if (giftListResponse.code == "200") {
                        // The callback is not called directly but handed to runOnMain. The parsed
                        // object is captured by the Runnable and delivered as is.
                        runOnMain(object : Runnable {
                            override fun run() {
                                presenterEvent.onGiftList(giftListResponse)
                            }
                        })
                    } else {
                        // For a non-200 reply an empty string is passed instead of the body, so
                        // the server's own reply text never reaches handleError from this method.
                        handleError(message, "")
                    }
                }
            }

            // Transport failures land here. Only the exception's message, which may be null,
            // reaches handleError, not the Throwable.
            override fun onException(message: CallMessage?, e: Throwable?) {
                super.onException(message, e)
                handleError(message, e?.message)
            }
        })
    }

    /**
     * 获取红包列表
     */
    fun loadRedPackageGifts() {
        // No fields are added, so this endpoint receives an empty form.
        val params = HttpManager.ActionParams()
        val url = ApiUrls.apiHost + "v4/zhibo_play/red_envelope_gifts"
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                // This is the same flow as loadGiftList, but the non-null branch comes first.
                if (responseBody != null) {
                    val redPackageListResponse: RedPackageListResponse = Gson().fromJson(responseBody, RedPackageListResponse::class.java)
                    if (redPackageListResponse.code == "200") {
                        runOnMain(object : Runnable {
                            override fun run() {
                                presenterEvent.onRedPackageList(redPackageListResponse)
                            }
                        })
                    } else {
                        handleError(message, "")
                    }
                } else {
                    // responseBody is null in this branch, so handleError receives null.
                    handleError(message, responseBody)
                }
            }

            override fun onException(message: CallMessage?, e: Throwable?) {
                super.onException(message, e)
                handleError(message, e?.message)
            }
        })
    }

    /**
     * 发送红包接口
     */
    fun loadSendRedPackages(userId: String) {
        val params = HttpManager.ActionParams()
        // The userId argument is posted under the field name shower_uid.
        params.add("shower_uid", userId)
        val url = ApiUrls.apiHost + "v4/zhibo/red_envelope_list"
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                if (responseBody != null) {
                    // Unlike the other loaders here, parsing and the code check sit inside a try.
                    // When that block throws, the message is only logged under the "http_error"
                    // tag, and neither the callback nor handleError is called.
                    try {
                        val sendRedPackageResponse: SendRedPackageResponse = Gson().fromJson(responseBody, SendRedPackageResponse::class.java)
                        if (sendRedPackageResponse.code == "200") {
                            runOnMain(object : Runnable {
                                override fun run() {
                                    presenterEvent.onSendRedPackage(sendRedPackageResponse)
                                }
                            })
                        } else {
                            // Here the raw body, not an empty string, is passed to handleError on
                            // a non-200 code.
                            handleError(message, responseBody)
                        }
                    } catch (e: Exception) {
                        MiscUtils.logDebug("http_error", e.message)
                    }
                } else {
                    handleError(message, responseBody)
                }
            }

            override fun onException(message: CallMessage?, e: Throwable?) {
                super.onException(message, e)
                handleError(message, e?.message)
            }
        })
    }

    /**
     * 抢红包人数列表
     */
    fun loadGrabUsers(re_give_id: String) {
        val params = HttpManager.ActionParams()
        // re_give_id is posted under the same name, together with page 1 and a 999-row limit, so
        // one call covers the whole grabber list.
        params.add("re_give_id", re_give_id)
        params.add("page", "1")
        params.add("page_limit", "999")
        val url = ApiUrls.apiHost + "v4/zhibo/receive_re_list"
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                if (responseBody != null) {
                    val grabUserResponse: GrabUserResponse = Gson().fromJson(responseBody, GrabUserResponse::class.java)
                    if (grabUserResponse.code == "200") {
                        runOnMain(object : Runnable {
                            override fun run() {
                                // Delivers the GrabUserResponse only after the "200" check has
                                // passed.
                                presenterEvent.onGrabUser(grabUserResponse)
                            }
                        })
                    } else {
                        handleError(message, "")
                    }
                } else {
                    handleError(message, responseBody)
                }
            }

            override fun onException(message: CallMessage?, e: Throwable?) {
                super.onException(message, e)
                handleError(message, e?.message)
            }
        })
    }

    /**
     * 领取记录
     */
    fun loadReceiveRecords() {
        val params = HttpManager.ActionParams()
        params.add("page", "1")
        params.add("page_limit", "999")
        // Three near-identical loaders differ only in path, parameters and response class:
        // loadGrabUsers posts to receive_re_list, this one to re_receive_list and loadGrabRecords
        // to re_give_list.
        val url = ApiUrls.apiHost + "v4/zhibo/re_receive_list"
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                if (responseBody != null) {
                    val receiveRecordResponse: ReceiveRecordResponse = Gson().fromJson(responseBody, ReceiveRecordResponse::class.java)
                    if (receiveRecordResponse.code == "200") {
                        runOnMain(object : Runnable {
                            override fun run() {
                                presenterEvent.onReceiveRecord(receiveRecordResponse)
                            }
                        })
                    } else {
                        // A non-200 code gives handleError an empty string, as in most loaders
                        // here.
                        handleError(message, "")
                    }
                } else {
                    handleError(message, responseBody)
                }
            }

            override fun onException(message: CallMessage?, e: Throwable?) {
                super.onException(message, e)
                handleError(message, e?.message)
            }
        })
    }

    /**
     * 发送红包给谁列表
     */
    fun loadSendRedPackageUser(uId: String) {
        val params = HttpManager.ActionParams()
        // The uId argument is sent as the uid field. Its result reaches onSendRedPackageUser.
        params.add("uid", uId)
        val url = ApiUrls.apiHost + "v4/zhibo/re_give_user"
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                if (responseBody != null) {
                    val sendRedPackageUserResponse: SendRedPackageUserResponse = Gson().fromJson(responseBody, SendRedPackageUserResponse::class.java)
                    if (sendRedPackageUserResponse.code == "200") {
                        runOnMain(object : Runnable {
                            override fun run() {
                                presenterEvent.onSendRedPackageUser(sendRedPackageUserResponse)
                            }
                        })
                    } else {
                        handleError(message, "")
                    }
                } else {
                    // handleError gets null here, because this branch runs only when the body is
                    // null.
                    handleError(message, responseBody)
                }
            }

            override fun onException(message: CallMessage?, e: Throwable?) {
                super.onException(message, e)
                handleError(message, e?.message)
            }
        })
    }

    /**
     * 用户抢红包列表
     */
    fun loadGrabRecords() {
        val params = HttpManager.ActionParams()
        params.add("page", "1")
        params.add("page_limit", "999")
        // This takes the same page 1, 999-limit parameters as loadReceiveRecords. Only the path
        // and the response class differ.
        val url = ApiUrls.apiHost + "v4/zhibo/re_give_list"
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                if (responseBody != null) {
                    val grabRecordResponse: GrabRecordResponse = Gson().fromJson(responseBody, GrabRecordResponse::class.java)
                    if (grabRecordResponse.code == "200") {
                        runOnMain(object : Runnable {
                            override fun run() {
                                presenterEvent.onGrabRecord(grabRecordResponse)
                            }
                        })
                    } else {
                        handleError(message, "")
                    }
                } else {
                    handleError(message, responseBody)
                }
            }

            // Like every other loader, transport errors end in handleError with the exception
            // text.
            override fun onException(message: CallMessage?, e: Throwable?) {
                super.onException(message, e)
                handleError(message, e?.message)
            }
        })
    }
}
