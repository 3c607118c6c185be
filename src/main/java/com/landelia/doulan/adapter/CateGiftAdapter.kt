/*
 * Shows gift category names as single-select tabs. A click clears selected on every category,
 * marks the clicked one, reports its adapter position to the CategorySelectListener and redraws
 * every row. After the redraw the selected name is white and the others are semi-transparent
 * white.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.gift.GiftCateItem

class CateGiftAdapter : BaseQuickAdapter<GiftCateItem, BaseViewHolder> {

    var listener: CategorySelectListener

    constructor(data: MutableList<GiftCateItem>, listener: CategorySelectListener) : super(
        R.layout.item_room_giftcate,
        data
    ) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: GiftCateItem?) {
        holder.getView<TextView>(R.id.tv_name).setText(item?.catename)
        holder.getView<View>(R.id.top_ll).setOnClickListener{
            for (i in data) {
                i.selected = false
            }
            item?.selected = true
            // bindingAdapterPosition is -1 when the holder is no longer bound. In that case the
            // listener is skipped, but the flag changes and the redraw still happen.
            if (holder.bindingAdapterPosition != -1) {
                listener.onPositionSelected(holder.bindingAdapterPosition)
            }
            notifyDataSetChanged()
        }
        // This requires a non-null item; the click handler above tolerates null, but this line
        // does not.
        if(item!!.selected){
            holder.getView<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
        }else{
            holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#66ffffff"))
        }

    }

    interface CategorySelectListener {
        fun onPositionSelected(i: Int)
    }

}
