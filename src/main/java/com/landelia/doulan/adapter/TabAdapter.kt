/*
 * Binds a list of Title items into tab cells, highlights the selected one, and reports taps by
 * position through ItemClickListener. The highlight comes only from each item's sel flag, so the
 * caller must change sel and rebind to move it.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.Title

class TabAdapter constructor(data: MutableList<Title>, var listener: ItemClickListener) :
    BaseQuickAdapter<Title, BaseViewHolder>(R.layout.tab_item, data) {
    override fun convert(holder: BaseViewHolder, title: Title?) {
        holder.setText(R.id.tab_item_text, title?.title)
        // A null item gets the unselected styling.
        if (title != null && title.sel) {
            holder.getView<View>(R.id.rv_line).visibility = View.VISIBLE
            holder.setTextColor(R.id.tab_item_text, Color.parseColor("#00184C"))
        } else {
            holder.getView<View>(R.id.rv_line).visibility = View.INVISIBLE
            holder.setTextColor(R.id.tab_item_text, Color.parseColor("#4d00184c"))
        }
        // bindingAdapterPosition is read when the tap happens, so it gives the item's current
        // place in the list.
        holder.getView<View>(R.id.itemLL).setOnClickListener { listener.onClick(holder.bindingAdapterPosition) }
    }

    interface ItemClickListener{
         fun onClick(position: Int)
    }
}
