/*
 * Posts follow, unfollow and list requests to the API host and turns each reply into a call on the
 * PersonalCallback. Each request builds a fresh RequestParam, posts it through the HttpClient
 * taken from the activity's application, and parses the body with Gson inside the listener.
 * Presenter calls go through runOnMain, while non-"200" codes, parse errors and transport
 * exceptions also go to handleError.
 */
package com.landelia.doulan.presenter

import android.app.Activity
import android.content.Context
import com.landelia.doulan.callback.PersonalCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.HttpClient
import com.google.gson.Gson
import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener
import lib.okhttp.simple.RequestParam

/**
 * The context is cast to Activity for BaseRequest, so a null or non-Activity context throws at
 * construction.
 */
class FollowPresenter(context: Context?, var presenter: PersonalCallback) : BaseRequest(context as Activity) {

    fun followUser(roomNumber: String?) {
        val param = RequestParam()
        param.add("room_number", roomNumber)
        val client = HttpClient.getInstance(activity.application)
        client.post(ApiUrls.apiHost + "v4/user/add_follow", param, object : HttpListener() {
            override fun onHttpSuccess(call: CallMessage, string: String) {
                super.onHttpSuccess(call, string)
                try {
                    val result = Gson().fromJson(string, ResponseResult::class.java)
                    // The literal comes first, so a null code takes the else branch instead of
                    // throwing. An empty body makes Gson return null, so reading code throws and
                    // the catch handles it.
                    if ("200" == result.code) {
                        runOnMain { presenter.onFollowResult(result) }
                    } else {
                        // Any other code, such as "500", reaches onUnfollowResult first and then
                        // handleError with the raw body.
                        runOnMain { presenter.onUnfollowResult(result) }
                        handleError(call, string)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleError(call, string)
                }
            }
            // The exception message, which may be null, goes to handleError without any presenter
            // callback.
            override fun onException(call: CallMessage, e: Throwable) {
                super.onException(call, e)
                handleError(call, e.message)
            }
        })
    }

    /**
     * Sends both the room number and the shown user's id. The reply is routed as in followUser,
     * but to onReportResult on "200" and to onBlockResult otherwise.
     */
    fun unfollowUser(roomNumber: String?, showUserId: String?) {
        val param = RequestParam()
        param.add("room_number", roomNumber)
        param.add("show_userid", showUserId)
        val client = HttpClient.getInstance(activity.application)
        client.post(ApiUrls.apiHost + "v4/user/unfollow", param, object : HttpListener() {
            override fun onHttpSuccess(call: CallMessage, string: String) {
                super.onHttpSuccess(call, string)
                try {
                    val result = Gson().fromJson(string, ResponseResult::class.java)
                    if ("200" == result.code) {
                        runOnMain { presenter.onReportResult(result) }
                    } else {
                        runOnMain { presenter.onBlockResult(result) }
                        handleError(call, string)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleError(call, string)
                }
            }
            override fun onException(call: CallMessage, e: Throwable) {
                super.onException(call, e)
                handleError(call, e.message)
            }
        })
    }

    /**
     * Requests one page for userId. The type and page strings are sent exactly as given.
     */
    fun loadFollowers(userId: String?, type: String, page: String) {
        val param = RequestParam()
        param.add("user_id", userId)
        param.add("type", type)
        param.add("page", page)
        val client = HttpClient.getInstance(activity.application)
        client.post(ApiUrls.apiHost + "v4/user/user_follow_fensi", param, object : HttpListener() {
            override fun onHttpSuccess(call: CallMessage, string: String) {
                super.onHttpSuccess(call, string)
                try {
                    val response = Gson().fromJson(string, PersonalListResponse::class.java)
                    // A null response is checked here, so an empty body takes the else branch
                    // rather than the catch.
                    if (response != null && "200" == response.code) {
                        runOnMain { presenter.onPersonalList(response) }
                    } else {
                        // Each failure path in this method, whether a bad code, a parse error or
                        // an exception, calls onPersonalRefresh, so the presenter gets one reply
                        // per request.
                        runOnMain { presenter.onPersonalRefresh() }
                        handleError(call, string)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnMain { presenter.onPersonalRefresh() }
                    handleError(call, string)
                }
            }
            override fun onException(call: CallMessage, e: Throwable) {
                super.onException(call, e)
                runOnMain { presenter.onPersonalRefresh() }
                handleError(call, e.message)
            }
        })
    }
}
