/*
 * Feeds a ViewPager with banner pages, one per RoomAdv, and routes a tap on a page by the ad's
 * app_open value. Each page view is inflated, added to the container and returned as its own key
 * object, so isViewFromObject compares by identity and destroyItem removes that same view. A tap
 * first sends logged-out users to the login screen. Otherwise it opens an external browser, a game
 * room in WatchLiveActivity, or an in-app WebActivity with share extras; for an ad with no usable
 * address and a mark of "toutiao", it calls itemClickListener with the page position instead.
 */
package com.landelia.doulan.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.landelia.commonbase.config.UrlUtils
import com.landelia.doulan.R
import com.landelia.doulan.callback.ClickCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity
import com.landelia.doulan.module.room.WatchLiveActivity
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.pojo.room.RoomAdv
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.widget.activity.web.WebActivity
import lib.util.IntentUtils

class RoomBannerAdatper(private val context: Context, private val list: List<RoomAdv>) : PagerAdapter() {

    var itemClickListener : ClickCallback? =  null

    fun setItemClick(itemClick: ClickCallback) {
        itemClickListener = itemClick
    }

    /**
     * Logged in means only that UserCache holds a non-null cache, and the cache is read again on
     * every access.
     */
    val isLoggedIn: Boolean
        get() {
            val cache = UserCache.getInstance().cache
            return if (cache != null) true else false
        }

    /**
     * 打开登录页面
     */
    fun openLogin() {
        val intent = Intent(context, WxLoginFirstActivity::class.java)
        context.startActivity(intent)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(container.context)
            .inflate(R.layout.list_item_live_banner, container, false)
        val imageView = itemView.findViewById<View>(R.id.image_view) as ImageView
        GlideImageLoader.loadPlaceholderImage(context, imageView, list[position].img)
        container.addView(itemView)
        itemView.setOnClickListener(View.OnClickListener {
            if (!isLoggedIn) {
                openLogin()
                return@OnClickListener
            }

            // The cache is read again here rather than reused from isLoggedIn, and the token stays
            // empty if it is null.
            val adv = list[position]
            val cache = UserCache.getInstance().cache
            var token:String = ""
            if (cache != null) {
                token =  cache.user_info.token
            }
            // "browser" builds its URL with UrlUtils.appendTokenParam, while "gameroom" appends
            // "?token=" directly to the address.
            if ("browser" == adv.app_open) {
                val webIntent = IntentUtils.getBrowserIntent(UrlUtils.appendTokenParam(adv.address, token))
                context.startActivity(webIntent)
            } else if("gameroom" == adv.app_open){
                val intent = Intent()
                if (cache != null) {
                    intent.putExtra("ROOMNUMBER", adv.address + "?token=" + cache.user_info.token)
                } else {
                    intent.putExtra("ROOMNUMBER", adv.address)
                }
                intent.putExtra("MODE2", 1)
                WatchLiveActivity.start(context, intent)
            } else {
                // Addresses of zero or one character, such as "" or "x", skip the web page and
                // fall through to the toutiao check below.
                if (adv.address != null && adv.address.length > 1) {
                    val intent = Intent(context, WebActivity::class.java)
                    if (cache != null) {
                        // With a cache the URL is appendTokenParam's result followed by
                        // "&app=android"; without one, "?app=android" is added straight to the raw
                        // address.
                        intent.putExtra("URL", UrlUtils.appendTokenParam(adv.address, token) + "&app=android")
                    } else {
                        intent.putExtra("URL", adv.address + "?app=android")
                    }
                    intent.putExtra("TITLE", adv.mark)
                    intent.putExtra("SHARETITLE", adv.mark)
                    intent.putExtra("SHAREDES", adv.mark)
                    intent.putExtra("SHAREPIC", ApiUrls.getFullImageUrl(adv.img))
                    if (cache != null) {
                        intent.putExtra("SHAREURL", adv.address + "?app=android")
                    } else {
                        intent.putExtra("SHAREURL", adv.address + "?app=android")
                    }
                    context.startActivity(intent)
                } else {
                    if (null !== adv) {
                        var mark = adv.mark
                        if (null !== mark && mark == "toutiao") {
                            itemClickListener?.onClick(position)
                        }
                    }
                }

            }

        })
        return itemView
    }

}
