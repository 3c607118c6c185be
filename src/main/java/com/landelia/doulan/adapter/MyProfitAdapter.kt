/*
 * Draws a row of profit tabs whose selection lives in each Title's sel flag. Binding a selected
 * tab records its position in selectedPosition and colors it as selected. A tap clears the old
 * tab's flag, sets the tapped one, rebinds both rows and reports the new position to
 * TabSelectListener.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.Title

class MyProfitAdapter(data: MutableList<Title>, listener: TabSelectListener) :
    BaseQuickAdapter<Title, BaseViewHolder>(R.layout.item_my_profit_tab, data) {

    var listener: TabSelectListener
    /**
     * Set only while a selected tab is being bound, so a tap relies on a tab with sel true having
     * been bound first.
     */
    var selectedPosition = -1

    init {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: Title?) {
        holder.setText(R.id.tv_tab, item?.title)
        if(item?.sel == true) {
            selectedPosition = holder.bindingAdapterPosition
            holder.getView<ImageView>(R.id.iv_line).setImageResource(R.color.my_profit_tab_sel)
            holder.getView<TextView>(R.id.tv_tab).setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.getView<ImageView>(R.id.iv_line).setImageResource(R.color.my_profit_tab_unsel)
            holder.getView<TextView>(R.id.tv_tab).setTextColor(Color.parseColor("#5F91FF"))
        }
        holder.getView<View>(R.id.rl).setOnClickListener { v: View -> onTabClick(this, item, holder, v) }
    }

    interface TabSelectListener {
        fun onClick(position: Int)
    }

    companion object {
        private fun onTabClick(adapter: MyProfitAdapter, item: Title?, holder: BaseViewHolder, v: View) {
            // The old row is cleared before the new one is set, so tapping the current tab leaves
            // it selected.
            adapter.data[adapter.selectedPosition].sel = false
            adapter.notifyItemChanged(adapter.selectedPosition)
            item?.sel = true
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
            adapter.listener.onClick(holder.bindingAdapterPosition)
        }
    }
}
