/*
 * Binds each live-room cell with its cover, anchor name, location, title, a live badge and a PK
 * badge. Cells are sized from a stored screen width so that two fit side by side. A click on a
 * cell passes its binding position to commonItemClick.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.callback.ClickCallback
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils

class LiveAdapter(list: MutableList<LiveItem>?, var commonItemClick: ClickCallback) :
    BaseQuickAdapter<LiveItem, BaseViewHolder>(R.layout.list_item_live, list) {
    override fun convert(helper: BaseViewHolder, item: LiveItem?) {
        GlideImageLoader.loadPlaceholderImage(
            mContext,
            helper.getView(R.id.cover_image),
            item?.showcover
        )

        // 设置直播间宽度
        val width =
            ConfigStore.getMmkvString("fc_screen_x")?.toInt()

        val layout = helper.getView<RelativeLayout>(R.id.live_item)

        val params = layout.layoutParams as RelativeLayout.LayoutParams

        // fc_screen_x is stored as text: a missing value skips resizing, and a non-numeric one
        // throws from toInt. For 1080 px the cell gets a width of 540 px minus 1 dp and a height
        // of 540 px minus 20 dp.
        if (width != null) {
            if (width > 0) {
                params.width = width / 2 - MiscUtils.dpToPx(mContext, 1F)
                params.height = width / 2 - MiscUtils.dpToPx(mContext, 20F)
                layout.layoutParams = params
            }
        }

        // A null nickname throws. Names of up to 6 characters show whole; longer ones keep the
        // first 5 followed by "...".
        if (item?.nickname!!.length <= 6) {
            helper.setText(R.id.anchor_name, item.nickname)
        } else {
            helper.setText(R.id.anchor_name, item.nickname?.substring(0, 5) + "...")
        }
        helper.setText(R.id.location, item.location)

        helper.setText(R.id.title, item.showtitle)

        // An empty endtime is taken as still live, so the live badge shows.
        if (MiscUtils.isEmpty(item.endtime)) {
            helper.getView<RelativeLayout>(R.id.live_status).setVisibility(View.VISIBLE)
        } else {
            helper.getView<RelativeLayout>(R.id.live_status).setVisibility(View.GONE)
        }

        if (item.pk_status.equals("1")) {
            helper.getView<ImageView>(R.id.pk_status).setVisibility(View.VISIBLE)
        } else {
            helper.getView<ImageView>(R.id.pk_status).setVisibility(View.GONE)
        }

        helper.itemView.setOnClickListener {
            // The position is read at click time, so it follows any moves made after binding.
            commonItemClick.onClick(helper.bindingAdapterPosition)
        }
    }
}
