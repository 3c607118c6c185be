/*
 * Renders a row of page-indicator dots for a banner, where each dot whose Dot has isSelect set is
 * drawn blue and the rest are drawn white. select(position) is the entry point: it clears every
 * flag, sets the flag at that index, then redraws the whole list, and convert reads the flags to
 * pick each dot's drawable.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.Dot
import com.landelia.doulan.util.MiscUtils

class LiveBannerDotAdapter(data: MutableList<Dot>?) :
    BaseQuickAdapter<Dot, BaseViewHolder>(R.layout.list_item_dot, data) {

    /**
     * Only resets the flags and does not redraw, so select's notifyDataSetChanged is what updates
     * the screen.
     */
    fun clear() {
        data.forEach {
            it.isSelect = false
        }
    }

    override fun convert(helper: BaseViewHolder, item: Dot?) {
        val view: View = helper.getView(R.id.dot)
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        if (item?.isSelect == true) {
            view.background = mContext.getDrawable(R.drawable.dot_blue)
            // Both branches set the same 7dp size, so only the drawable tells selected and
            // unselected dots apart.
            layoutParams.width = MiscUtils.dpToPx(mContext, 7.0f)
            layoutParams.height = MiscUtils.dpToPx(mContext, 7.0f)
        } else {
            view.background = mContext.getDrawable(R.drawable.dot_white)
            layoutParams.width = MiscUtils.dpToPx(mContext, 7.0f)
            layoutParams.height = MiscUtils.dpToPx(mContext, 7.0f)
        }

    }

    fun select(position: Int) {
        clear()
        data.forEachIndexed { index, item ->
            if (position == index)
                item.isSelect = true
        }
        notifyDataSetChanged()
    }
}
