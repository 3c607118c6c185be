/*
 * Draws a row of indicator dots, blue for a Dot with isSelect set and white otherwise.
 * selectPosition clears every flag, sets the dot at the given index and redraws every dot.
 */
package com.landelia.doulan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.Dot

class DotAdapter(data: List<Dot>?) :
    BaseQuickAdapter<Dot, BaseViewHolder>(R.layout.list_item_dot, data) {

    override fun convert(helper: BaseViewHolder, item: Dot?) {
        val icon = helper.getView<View>(R.id.dot)
        if (item != null && item.isSelect) {
            icon.background = mContext.getDrawable(R.drawable.dot_blue)
        } else
            icon.background = mContext.getDrawable(R.drawable.dot_white)
    }
    /**
     * An index outside the list leaves every dot unselected, e.g. i = 5 with three dots gives
     * three white dots.
     */
    fun selectPosition(i: Int) {
        clear()
        for ((index, dot) in data.withIndex()) {
            if (i == index) {
                dot.isSelect = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * This only resets the flags; without a later notifyDataSetChanged the dots keep their old
     * colours.
     */
    fun clear() {
        for (at in data) {
            at.isSelect = false
        }
    }
}
