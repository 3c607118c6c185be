/*
 * Fetches profile level points, live lists, PK lists and beauty settings through lazily built
 * repositories. Each call runs in a GlobalScope coroutine on the IO dispatcher, so the caller
 * returns before the network work finishes. List results are handed to cacheLiveList, which is
 * inherited from LiveListHolder. A response counts as successful only when its code equals the
 * string "200", and any other code is dropped without notice.
 */
package com.landelia.doulan.util

import com.landelia.doulan.application.App
import com.landelia.doulan.bean.LivePKResponse
import com.landelia.doulan.cache.levelpoint.LevelPointCache
import com.landelia.doulan.kotlin.repository.BeautyConfigRepository
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.kotlin.repository.ProfileRepository
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class RepositoryUtils : LiveListHolder() {
    /**
     * The repositories are created on first use with the application instance, not when this
     * object is constructed.
     */
    private val repository by lazy { ProfileRepository(App.getInstance())}
    private val beautyRepository by lazy { BeautyConfigRepository(App.getInstance())}
    val liveRepository by lazy { HomeRepository(App.getInstance())}

    fun getLevelPointSave(){
        GlobalScope.launch(Dispatchers.IO){
            val response =repository.fetchLevelPoint()
            // The response is stored as JSON text in LevelPointCache whatever its result code is.
            LevelPointCache.getInstance().saveCache(Gson().toJson(response))
        }
    }

    fun getLiveList(type: String) {
        GlobalScope.launch(Dispatchers.IO){
            // Only the first page of 50 entries is requested, and later pages are never fetched
            // here.
            val response = liveRepository.fetchLiveBroadcast(1,50,type)
            if (response.code == "200") {
                cacheLiveList(response.data.list)
            }
        }
    }

    fun getLiveList0() {
        GlobalScope.launch(Dispatchers.IO){
            val response = liveRepository.fetchLiveBroadcastPage(1, 50)
            if (response.code == "200") {
                cacheLiveList(response.data.list)
            }
        }
    }

    /**
     * Being suspend adds no waiting: the body only launches a separate coroutine and returns at
     * once.
     */
    suspend fun getLivePKList() {
        GlobalScope.launch(Dispatchers.IO){
            val response = liveRepository.fetchLivePk(1, 50)
            if (response.code == "200") {
                val livePKList = arrayListOf<LivePKResponse.LivePK>()
                livePKList.addAll(response.data.list)
                val list = arrayListOf<LiveItem>()
                // Add a copy of every PK with both sides swapped, so each anchor ends up as the initiator once
                for (i in 0 until response.data.list.size) {
                    // As a worked case, 3 PKs yield 6 entries: the 3 originals followed by their 3
                    // swapped copies. Every LiveItem built below takes only the faqiren side of
                    // each entry.
                    var livePKInfeverse = LivePKResponse().LivePK()
                    livePKInfeverse.jieshouren_showcover = response.data.list[i].faqiren_showcover
                    livePKInfeverse.jieshouren_nickname = response.data.list[i].faqiren_nickname
                    livePKInfeverse.jieshouren_userid = response.data.list[i].faqiren_userid
                    livePKInfeverse.jieshouren_usernumber = response.data.list[i].faqiren_usernumber
                    livePKInfeverse.jieshouren_value = response.data.list[i].faqiren_value
                    livePKInfeverse.faqiren_showcover = response.data.list[i].jieshouren_showcover
                    livePKInfeverse.faqiren_nickname = response.data.list[i].jieshouren_nickname
                    livePKInfeverse.faqiren_userid = response.data.list[i].jieshouren_userid
                    livePKInfeverse.faqiren_usernumber = response.data.list[i].jieshouren_usernumber
                    livePKInfeverse.faqiren_value = response.data.list[i].jieshouren_value
                    livePKList.add(livePKInfeverse);
                }
                for (i in 0 until livePKList.size) {
                    var liveItem = LiveItem()
                    liveItem.usernumber = livePKList[i].faqiren_usernumber
                    // roomnumber reuses the usernumber, and no separate room field is read from
                    // the PK entry.
                    liveItem.roomnumber = livePKList[i].faqiren_usernumber
                    liveItem.userid = livePKList[i].faqiren_userid
                    liveItem.showcover = livePKList[i].faqiren_showcover
                    list.add(liveItem)
                }
                // The mirrored list is passed to cacheLiveList in original-then-swapped order.
                cacheLiveList(list)
            }
        }
    }

    fun newAppRecList(anchor_type: String) {
        GlobalScope.launch(Dispatchers.IO){
            // Page and size are passed as strings here, unlike the Int arguments of the other
            // fetches.
            val response = liveRepository.fetchLiveBroadcastBy(anchor_type, "1","50")
            if (response.code == "200") {
                cacheLiveList(response.data.list)
            }
        }
    }

    fun saveBeautyContent(params:String) {
        GlobalScope.launch(Dispatchers.IO){
            val response = beautyRepository.loadBeautyConfig(params)
            // Only the result code decides which toast is shown, and the response body is not
            // used.
            if (response.code == "200") {
                MiscUtils.showToast(App.getInstance(),"")
            } else {
                MiscUtils.showToast(App.getInstance(),"")
            }
        }
    }
}
