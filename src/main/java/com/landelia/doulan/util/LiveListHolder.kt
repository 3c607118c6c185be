/*
 * Copies each list, taking null as empty, and posts the copy to the main thread. onListLoaded
 * therefore always runs later on the main looper, even when the call comes from the main thread.
 */
package com.landelia.doulan.util

import android.os.Handler
import android.os.Looper
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem

/**
 * Hands each freshly loaded list of live rooms to onListLoaded on the main thread.
 */
open class LiveListHolder {

    fun cacheLiveList(list: List<LiveItem>?) {
        val rooms = ArrayList(list ?: emptyList())
        Handler(Looper.getMainLooper()).post { onListLoaded(rooms) }
    }

    open fun onListLoaded(list: ArrayList<LiveItem>) {
    }
}
