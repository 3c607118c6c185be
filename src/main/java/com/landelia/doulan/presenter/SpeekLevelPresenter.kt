/*
 * Reads and sets the room's speaking level through two POST requests, reporting to the
 * SpeechLevelCallback held in speekLevelPresenter. loadSpeekLevel parses a SpeekLevelListResponse
 * and hands it to onSpeechLevelList on a "200" code. setRoomSpeakLevel sends the chosen level and
 * splits a parsed ResponseResult between onLevelUpdate for "200" and onSetSpeechLevel for any
 * other code. Both methods wrap Gson in a try so that a bad body becomes null instead of an
 * exception.
 */
package com.landelia.doulan.presenter

import android.app.Activity
import android.content.Context

import com.landelia.doulan.bean.SpeekLevelListResponse
import com.landelia.doulan.callback.SpeechLevelCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.HttpManager
import com.google.gson.Gson

import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener

/**
 * @Description: 发言等级相关
 */
class SpeekLevelPresenter(context: Context, speekLevelPresentEvent: SpeechLevelCallback) : BaseRequest(context as Activity) {

    /**
     * This property is read when each runOnMain block runs, so reassigning it redirects results of
     * requests already sent.
     */
    var speekLevelPresenter: SpeechLevelCallback = speekLevelPresentEvent

    /**
     * 发言等级
     */
    fun loadSpeekLevel() {
        // The level list needs no parameters, so an empty form is posted.
        val params = HttpManager.ActionParams()
        val url = ApiUrls.apiHost + "v4/zhibo_play/room_speak_level"
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                if (responseBody != null) {
                    // Malformed or empty JSON yields null here.
                    val speekLevelListResponse: SpeekLevelListResponse? = try { Gson().fromJson(responseBody, SpeekLevelListResponse::class.java) } catch (e: Exception) { null }
                    // A parsed reply with a non-200 code and an unparsable body are treated alike.
                    // handleError gets an empty string in both cases, so it cannot tell them
                    // apart.
                    if (speekLevelListResponse != null && speekLevelListResponse.code == "200") {
                        runOnMain(object : Runnable {
                            override fun run() {
                                speekLevelPresenter.onSpeechLevelList(speekLevelListResponse)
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
     * 设置直播间开启发言等级
     */
    fun setRoomSpeakLevel(speekLevel: String) {
        val params = HttpManager.ActionParams()
        // The level is posted exactly as the caller passed it, with no range or format check on
        // this side.
        params.add("level", speekLevel)
        val url = ApiUrls.apiHost + "v4/zhibo_play/set_speak_level"
        HttpManager.getInstance(activity!!.application).post(url, params, object : HttpListener() {
            override fun onHttpSuccess(message: CallMessage?, responseBody: String?) {
                super.onHttpSuccess(message, responseBody)
                // A null, empty or malformed body gives a null result and is handled in the else
                // branch below.
                val responseResult: ResponseResult? = try { Gson().fromJson(responseBody, ResponseResult::class.java) } catch (e: Exception) { null }
                if (responseResult != null) {
                    // Both outcomes reach the callback with the parsed result, only through
                    // different methods. For example, a reply with code "403" goes to
                    // onSetSpeechLevel.
                    if (responseResult.code == "200") {
                        runOnMain {
                            speekLevelPresenter.onLevelUpdate(responseResult)
                        }
                    } else {
                        runOnMain {
                            speekLevelPresenter.onSetSpeechLevel(responseResult)
                        }
                    }
                } else {
                    // Reached only when Gson yields no result: a null, empty or malformed body.
                    handleError(message, responseBody)
                }
            }

            // Transport failures skip both callback methods and go only to handleError, with the
            // exception message.
            override fun onException(message: CallMessage?, e: Throwable?) {
                super.onException(message, e)
                handleError(message, e?.message)
            }
        })
    }
}
