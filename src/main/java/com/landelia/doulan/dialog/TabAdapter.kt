/*
 * Binds tab titles into rows, marking the selected one with a visible underline and full color,
 * and forwards row clicks by position to an OnTabClickListener.
 */
package com.landelia.doulan.dialog

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.Title

class TabAdapter(
    data: MutableList<Title>,
    listener: OnTabClickListener
) :
    BaseQuickAdapter<Title, BaseViewHolder>(R.layout.tab_item, data) {

    var listener: TabAdapter.OnTabClickListener = listener

    override fun convert(holder: BaseViewHolder, item: Title?) {
        holder.setText(R.id.title, item?.title)

        // A null item is styled as unselected. The unselected line is INVISIBLE rather than GONE,
        // so it keeps its layout space, and its color is the same RGB with 0x4d alpha.
        if (item != null && item.sel) {
            holder.getView<View>(R.id.rv_line).visibility = View.VISIBLE
            holder.setTextColor(R.id.title, Color.parseColor("#00184C"))
        } else {
            holder.getView<View>(R.id.rv_line).visibility = View.INVISIBLE
            holder.setTextColor(R.id.title, Color.parseColor("#4d00184c"))
        }

        holder.getView<View>(R.id.itemLL).setOnClickListener {
            // The position is read at click time, not at bind time, and is
            // RecyclerView.NO_POSITION if the holder is no longer bound.
            listener.onClick(holder.bindingAdapterPosition)
        }

    }

    interface OnTabClickListener {
        fun onClick(pos: Int)
    }
}
