/*
 * Binds ZuoJiaItem entries into banner pages that use the list_item_car layout. Each page loads
 * the item icon through GlideImageLoader and fills the name and price text. Clicks on the page's
 * three buttons go to the ZuoJiaCallback given at construction, carrying the item that the page
 * was bound with.
 */
package com.landelia.doulan.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.callback.ZuoJiaCallback
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaItem
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CarAdapter : BaseBannerAdapter<ZuoJiaItem> {

    var context: Context
    var listener: ZuoJiaCallback

    /**
     * Both values are required: context feeds image loading on every bind, and listener receives
     * every button click.
     */
    constructor(context: Context, listener: ZuoJiaCallback) : super() {
        this.context = context
        this.listener = listener
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.list_item_car
    }

    /**
     * The holder and item may be null, so every lookup and assignment is null-safe. A null holder
     * skips all binding, while a null item still passes a null URL to the loader and empties the
     * name and price text.
     */
    override fun bindData(holder: BaseViewHolder<ZuoJiaItem>?, item: ZuoJiaItem?, position: Int, pageSize: Int) {
        val imageView = holder?.itemView?.findViewById<ImageView>(R.id.img)
        MiscUtils.logDebug("hhhhhh",item?.icon)
        GlideImageLoader.loadPlaceholderImage(context, imageView, item?.icon)
        val nameView = holder?.itemView?.findViewById<TextView>(R.id.name)
        nameView?.text = item?.name
        val priceView = holder?.itemView?.findViewById<TextView>(R.id.price)
        priceView?.text = item?.price
        // Each handler captures the item bound for this page and ignores the click when that item
        // was null.
        holder?.itemView?.findViewById<RelativeLayout>(R.id.buy_btn)?.setOnClickListener {
            if (item != null) {
                listener.onZuoJiaDetail(item)
            }
        }
        holder?.itemView?.findViewById<RelativeLayout>(R.id.detail_btn)?.setOnClickListener {
            if (item != null) {
                listener.onZuoJiaBuy(item)
            }
        }
        holder?.itemView?.findViewById<TextView>(R.id.preview_btn)?.setOnClickListener {
            if (item != null) {
                listener.onZuoJiaRent(item)
            }
        }
    }
}
