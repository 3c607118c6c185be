/*
 * Sends the room moderation requests for listing blacklisted and banned users, kicking,
 * blacklisting and unblacklisting, and hands parsed results to the BlackListCallback given at
 * construction. Every public method follows the same path: build a URL from ApiUrls.apiHost plus a
 * fixed path, fill an ActionParams, and post it through the HttpManager instance for the
 * activity's application. Replies come back through an anonymous HttpListener, which parses the
 * body with Gson and, when the code is "200", passes it to the listener through runOnMain from
 * BaseRequest. Transport exceptions and null parse results always go to handleError. Requests are
 * independent of each other, so no call order is required, and listener is the only state kept.
 */
package com.landelia.doulan.presenter

import android.app.Activity
import android.content.Context
import com.landelia.doulan.bean.BlackListResponse
import com.landelia.doulan.bean.BlackListStatusResponse
import com.landelia.doulan.callback.BlackListCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.HttpManager.ActionParams
import com.google.gson.Gson
import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener

/**
 * 黑名单、禁言与踢人相关请求
 */
class BlackListPresenter(context: Context, blackPresenterEvent: BlackListCallback)
    : BaseRequest(context as Activity) {

    /**
     * Each dispatch reads this property inside its Runnable when it runs, so reassigning it sends
     * replies to requests already in flight to the new callback.
     */
    var listener: BlackListCallback = blackPresenterEvent

    /** 加载黑名单列表 */
    fun loadBlackList(showerUserId: String) {
        val url = ApiUrls.apiHost + "v4/zhibo/room_black_list"
        val param = ActionParams().apply {
            // The id is sent under shower_userid, the same key used by loadBanList, kickUser and
            // removeBlacklist.
            add("shower_userid", showerUserId)
        }
        HttpManager.getInstance(activity.application)
                .post(url, param, object : HttpListener() {

                    override fun onException(message: CallMessage?, e: Throwable?) {
                        super.onException(message, e)
                        // Only the exception text is forwarded, so a null throwable reaches
                        // handleError as a null message.
                        handleError(message, e?.message)
                    }

                    override fun onHttpSuccess(message: CallMessage?, str: String?) {
                        super.onHttpSuccess(message, str)
                        val response = Gson().fromJson(str, BlackListResponse::class.java)
                        if (null != response) {
                            // The code is compared as the string "200". For example, a reply with
                            // code "401" parses to a non-null response but goes to handleError
                            // with the full raw body rather than the parsed object.
                            if (response.code.equals("200")) {
                                // Results from this request are delivered as onBlackListPage.
                                runOnMain(Runnable { listener.onBlackListPage(response) })
                            } else {
                                handleError(message, str)
                            }
                        } else {
                            handleError(message, str)
                        }
                    }
                })
    }

    /** 加载禁言列表 */
    fun loadBanList(showerUserId: String) {
        // Posts to the ban-list path but parses the reply into the same BlackListResponse type as
        // loadBlackList.
        val url = ApiUrls.apiHost + "v4/zhibo/room_ban_list"
        val param = ActionParams().apply {
            add("shower_userid", showerUserId)
        }
        HttpManager.getInstance(activity.application)
            .post(url, param, object : HttpListener() {

                override fun onException(message: CallMessage?, e: Throwable?) {
                    super.onException(message, e)
                    handleError(message, e?.message)
                }

                override fun onHttpSuccess(message: CallMessage?, str: String?) {
                    super.onHttpSuccess(message, str)
                    val response = Gson().fromJson(str, BlackListResponse::class.java)
                    if (null != response) {
                        if (response.code.equals("200")) {
                            // Ban-list results arrive on onBlackListLoaded instead, so the
                            // listener can only tell the two lists apart by which callback fires.
                            runOnMain(Runnable { listener.onBlackListLoaded(response) })
                        } else {
                            handleError(message, str)
                        }
                    } else {
                        handleError(message, str)
                    }
                }
            })
    }

    /** 踢出房间*/
    fun kickUser(showerUserId: String, userId: String) {
        val url = ApiUrls.apiHost + "v4/user/user_kick_black"
        val param = ActionParams().apply {
            add("shower_userid", showerUserId)
            // Both ids are sent: the same shower_userid key as the list requests, plus userid for
            // the user being kicked.
            add("userid", userId)
        }
        HttpManager.getInstance(activity.application)
                .post(url, param, object : HttpListener() {

                    override fun onException(message: CallMessage?, e: Throwable?) {
                        super.onException(message, e)
                        handleError(message, e?.message)
                    }

                    override fun onHttpSuccess(message: CallMessage?, str: String?) {
                        super.onHttpSuccess(message, str)
                        // Parsing and dispatch sit inside a try block. An exception thrown here is
                        // only printed, so the listener gets neither a result nor an error for
                        // that reply.
                        try {
                            val response = Gson().fromJson(str, BlackListStatusResponse::class.java)
                            if (null != response) {
                                if (response.code.equals("200")) {
                                    // userId is captured from the kickUser call and passed along,
                                    // so the listener knows which user the returned status belongs
                                    // to.
                                    runOnMain(Runnable { listener.onBlockStatusLoaded(response, userId) })
                                } else {
                                    handleError(message, str)
                                }
                            } else {
                                handleError(message, str)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * 加入黑名单
     */
    fun addToBlacklist(userId: String, type: String) {
        val url = ApiUrls.apiHost + "v4/zhibo/user_black"
        val param = ActionParams().apply {
            // The target user goes under black_usersid, a key only this request uses, and type is
            // passed through unchanged.
            add("black_usersid", userId)
            add("type", type)
        }
        HttpManager.getInstance(activity.application)
            .post(url, param, object : HttpListener() {

                override fun onException(message: CallMessage?, e: Throwable?) {
                    super.onException(message, e)
                    handleError(message, e?.message)
                }

                override fun onHttpSuccess(message: CallMessage?, str: String?) {
                    super.onHttpSuccess(message, str)
                    val response = Gson().fromJson(str, ResponseResult::class.java)
                    if (null != response) {
                        if (response.code.equals("200")) {
                            // Code "200" goes to onBlockResult and any other code to
                            // onBlackListError.
                            runOnMain(Runnable { listener.onBlockResult(response) })
                        } else {
                            runOnMain(Runnable { listener.onBlackListError(response) })
                        }
                    } else {
                        // Only a null parse result reaches handleError here, because non-"200"
                        // replies are delivered to the listener as parsed ResponseResult objects.
                        handleError(message, str)
                    }
                }
            })
    }

    /**
     * 移除黑名单
     */
    fun removeBlacklist(showerUserId: String, userId: String, level: String) {
        val url = ApiUrls.apiHost + "v4/zhibo/room_blacklist_delete"
        val param = ActionParams().apply {
            add("opt_userid", userId)
            add("shower_userid", showerUserId)
            // level is sent under the key type, the same key addToBlacklist uses for its type
            // argument, while the target user goes under opt_userid.
            add("type", level)
        }
        HttpManager.getInstance(activity.application)
            .post(url, param, object : HttpListener() {

                override fun onException(message: CallMessage?, e: Throwable?) {
                    super.onException(message, e)
                    handleError(message, e?.message)
                }

                override fun onHttpSuccess(message: CallMessage?, str: String?) {
                    super.onHttpSuccess(message, str)
                    val response = Gson().fromJson(str, ResponseResult::class.java)
                    if (null != response) {
                        if (response.code.equals("200")) {
                            // Code "200" goes to onUnblockResult and any other code to
                            // onBlockStatusError.
                            runOnMain(Runnable { listener.onUnblockResult(response) })
                        } else {
                            runOnMain(Runnable { listener.onBlockStatusError(response) })
                        }
                    } else {
                        handleError(message, str)
                    }
                }
            })
    }
}
