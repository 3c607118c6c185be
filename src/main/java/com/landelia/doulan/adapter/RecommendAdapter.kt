/*
 * Binds recommended live cards with a cover image, anchor name, location and follow button. Taps
 * on a card go to commonItemClick, and taps on the follow button go to the optional
 * followListener. In both cases, the bindingAdapterPosition is read when the tap happens. A stored
 * screen setting decides whether the card gets a fixed size.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.callback.ClickCallback
import com.landelia.doulan.callback.PositionHandler
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils

class RecommendAdapter(list: List<LiveItem?>?, var commonItemClick: ClickCallback) : BaseQuickAdapter<LiveItem, BaseViewHolder>(R.layout.list_item_recommend,list) {

    /**
     * May stay null, in which case taps on the follow button do nothing.
     */
    var followListener: PositionHandler? = null

    fun registerFollowListener(listener: PositionHandler) {
        followListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: LiveItem?) {
        val imageView = helper.getView<ImageView>(R.id.cover_image)
        GlideImageLoader.loadPlaceholderImage(mContext,imageView, item?.showcover)
        val live_item = helper.getView<RelativeLayout>(R.id.live_item)
        // The stored string is parsed to an Int only to decide whether to resize the card; a
        // positive value fixes the card at 110×145 dp, and a missing value or 0 leaves the
        // layout's own size.
        var fc_screen_x=ConfigStore.instance.getMmkvString("fc_screen_x")

        var width=0
        if(fc_screen_x!=null){
            width=fc_screen_x.toInt()
        }
        val params = live_item.layoutParams as RelativeLayout.LayoutParams
        if(width>0){
            params.width = MiscUtils.dpToPx(mContext,110f)
            params.height = MiscUtils.dpToPx(mContext,145f)
            live_item.layoutParams=params
        }
        helper.setText(R.id.anchor_name, item?.nickname)

        helper.setText(R.id.location, item?.location)

        // A null item throws here; cards the user already follows hide the follow button.
        if (item!!.isFollow) {
            helper.getView<ImageView>(R.id.follow_btn).setVisibility(View.GONE)
        } else {
            helper.getView<ImageView>(R.id.follow_btn).setVisibility(View.VISIBLE)
        }

        if (MiscUtils.isEmpty(item.endtime)) {
            helper.getView<RelativeLayout>(R.id.live_status).visibility = View.GONE
        } else {
            helper.getView<RelativeLayout>(R.id.live_status).visibility = View.GONE
        }
        // The PK badge is hidden on every bind.
        helper.getView<ImageView>(R.id.pk_status).visibility = View.GONE


        // The position is read when the tap happens, so it reflects moves made since the row was
        // bound.
        helper.itemView.setOnClickListener { commonItemClick.onClick(helper.bindingAdapterPosition) }
        helper.getView<ImageView>(R.id.follow_btn).setOnClickListener { followListener?.onPosition(helper.bindingAdapterPosition) }

    }
}
