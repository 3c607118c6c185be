/*
 * Extension helpers around login and the settings prompt: two checks read UserCache to decide
 * whether a user is present, two launch WxLoginFirstActivity for a result with request code 24,
 * runSafely logs and swallows exceptions, and two show a SettingDialog whose completion opens
 * settings through ActivityNavigator.
 */
package com.landelia.doulan.util

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.landelia.doulan.callback.SimpleCallback
import com.landelia.doulan.dialog.SettingDialog
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache

fun Activity.hasCachedUser(): Boolean {
    return UserCache.getInstance().cache != null
}
fun Fragment.hasUserId(): Boolean {
    val cache = UserCache.getInstance().getCache()
    // Stricter than hasCachedUser: a cache with no user_info, or with a null or empty userid,
    // counts as no user.
    return cache?.user_info != null && !TextUtils.isEmpty(cache.user_info.userid)
}
fun Activity.startWxLogin() {
    startActivityForResult(Intent(this, WxLoginFirstActivity::class.java), 24)
}
fun Fragment.startWxLogin() {
    // Started from the fragment, so the result with code 24 is delivered to this fragment's
    // onActivityResult.
    startActivityForResult(Intent(activity, WxLoginFirstActivity::class.java), 24)
}
/**
 * Only Exception subclasses are caught and printed; Errors still propagate, and because the
 * function is inline, a return inside the lambda leaves the calling function.
 */
inline fun runSafely(function: () -> Unit) {
    try {
        function()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * 使用 Activity 环境弹出 SettingDialog。
 */
fun Activity.showSettingDialog(notice: String) {
    val element = this
    // The callback captures this activity, so onComplete navigates from the same activity that
    // showed the dialog.
    SettingDialog(element, object : SimpleCallback {
        override fun onComplete() {
            ActivityNavigator(element).openSettings()
        }
    }).apply { show(); setTitle(notice) }
}
/**
 * Fragment 环境的 SettingDialog 便捷扩展。
 * Fragment 分离后 `context` 为 null 时跳过。
 */
fun androidx.fragment.app.Fragment.showSettingDialog(notice: String) {
    context?.let { ctx ->
        SettingDialog(ctx, object : SimpleCallback {
            override fun onComplete() {
                ActivityNavigator(ctx).openSettings()
            }
        }).apply { show(); setTitle(notice) }
    }
}
