/*
 * Shows live room tags as a single-choice row: one tag is drawn in the selected colours and all
 * the others in the unselected ones. The adapter keeps the selection itself. On each tap it
 * redraws the old and new rows and reports the new index to TagSelectListener.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.LiveChannelTypeResponse
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 直播间标签
 */
class LiveTagAdapter(data: MutableList<LiveChannelTypeResponse.Data>, var listener: TagSelectListener) : BaseQuickAdapter<LiveChannelTypeResponse.Data, BaseViewHolder>(R.layout.item_live_tag, data) {
    /**
     * Starts at 0, so the first tag is highlighted before any tap.
     */
    var selectedPosition: Int = 0
    /**
     * The row drawn as selected before the latest tap; it is redrawn so its highlight is removed.
     */
    var prevPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: LiveChannelTypeResponse.Data?) {
        // With more than four tags each item wraps its content; with four or fewer each item is
        // set to match its parent.
        if (getData().size > 4) {
            helper.getView<View>(R.id.parent).layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            helper.getView<View>(R.id.parent).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val tvName = helper.getView<TextView>(2131299213)
        val roundedImageView = helper.getView<RoundedImageView>(R.id.bg)
        if (selectedPosition == helper.bindingAdapterPosition) {
            tvName.setTextColor(Color.parseColor("#ffffff"))
            roundedImageView.setImageResource(R.color.live_tag_bg_select)
        } else {
            tvName.setTextColor(Color.parseColor("#00184C"))
            roundedImageView.setImageResource(R.color.live_tag_bg_unselect)
        }
        tvName.text = item?.type_name
        // Order matters: the new index is stored before both redraws so convert sees it, and
        // prevPosition is updated last so that the old row still gets redrawn. Tapping the
        // selected tag again just redraws that one row twice.
        helper.getView<View>(R.id.parent).setOnClickListener {
            selectedPosition = helper.bindingAdapterPosition
            notifyItemChanged(selectedPosition)
            listener.onItemSelected(helper.bindingAdapterPosition)
            if (prevPosition > -1) notifyItemChanged(prevPosition)
            prevPosition = selectedPosition
        }
    }


    interface TagSelectListener {
        fun onItemSelected(position: Int)
    }
}
