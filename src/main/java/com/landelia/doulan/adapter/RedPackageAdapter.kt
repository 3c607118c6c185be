/*
 * Shows a list of red-package rows with single selection, each row holding a horizontal strip of
 * its gifts. Binding a row builds a fresh RedPackageGiftAdapter for that strip. A tap on the row
 * or on any of its gifts stores the row's current adapter position in selectedPosition and rebinds
 * every row. Rebinding switches each row's left and right backgrounds between the select and
 * unselect drawables, and getSelectedItem reads the same index back out of the data.
 */
package com.landelia.doulan.adapter

import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.RedPackage

class RedPackageAdapter(data: MutableList<RedPackage>?): BaseQuickAdapter<RedPackage, BaseViewHolder>(R.layout.list_item_red_package, data){
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    var selectedPosition = 0
    override fun convert(helper: BaseViewHolder, rp: RedPackage?) {
        helper.setText(R.id.diamond_num, rp?.diamond_num)
        helper.setText(R.id.gift_num, "${rp?.gift_num}个礼物")
        var gifts = helper.getView<RecyclerView>(R.id.re_recyclerview)
        // A new inner adapter is built on every bind, and its click listener captures this holder;
        // the holder's position is read when the click happens, not when the row is bound.
        var adapter = RedPackageGiftAdapter(helper.adapterPosition,rp?.re_content)
        var layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        gifts.layoutManager = layoutManager
        gifts.adapter = adapter
        adapter.setOnItemClick(object : RedPackageGiftAdapter.GiftClickListener{
            override fun onClick(position: Int) {
                selectedPosition = helper.adapterPosition
                notifyDataSetChanged()
            }

        })
        adapter.notifyDataSetChanged()
        if(selectedPosition == helper.adapterPosition){
            helper.getView<RelativeLayout>(R.id.left_layout).background = ContextCompat.getDrawable(mContext,R.drawable.red_package_item_left_select)
            helper.getView<RelativeLayout>(R.id.right_layout).background = ContextCompat.getDrawable(mContext,R.drawable.red_package_item_right_select)
        }else{
            helper.getView<RelativeLayout>(R.id.left_layout).background = ContextCompat.getDrawable(mContext,R.drawable.red_package_item_left_unselect)
            helper.getView<RelativeLayout>(R.id.right_layout).background = ContextCompat.getDrawable(mContext,R.drawable.red_package_item_right_unselect)
        }

        helper.itemView.setOnClickListener {
            selectedPosition = helper.adapterPosition
            notifyDataSetChanged()
        }

    }
    fun getSelectedItem():RedPackage?{
        // Returns the element whose index equals selectedPosition, or null when no index matches,
        // as with an empty list.
        mData.forEachIndexed { index, item ->
            if(index == selectedPosition){
                return item
            }
        }
        return null
    }
}
