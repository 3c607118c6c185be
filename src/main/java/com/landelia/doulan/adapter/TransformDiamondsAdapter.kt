/*
 * Shows one purchase option per price. The diamond amount is scale times price, and a tapped
 * button passes its price to listener.onSelect.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R

class TransformDiamondsAdapter constructor(scale: Int, data: ArrayList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.transform_diamonds_item, data) {

    var scale: Int = scale
    /**
     * This must be assigned before any button is tapped, or reading the lateinit property throws.
     */
    lateinit var listener : OnItemClickListener
    override fun convert(holder: BaseViewHolder, price: Int?) {
        if (price != null) {
            // For example, scale 10 and price 6 show 60蓝钻 and ¥6.
            holder.getView<TextView>(R.id.tv_assets_number).text = "${scale * price}蓝钻"
            holder.getView<TextView>(R.id.tv_btn_price).text = "¥" + price
        }
        // This compares by value, so every row whose price equals the last entry hides its
        // divider, not only the final row.
        if(price == data[data.size-1]){
            holder.getView<View>(R.id.v1).visibility = View.INVISIBLE
        }else{
            holder.getView<View>(R.id.v1).visibility = View.VISIBLE
        }
        holder.getView<RelativeLayout>(R.id.rl_btn).setOnClickListener {
            if (price != null) {
                listener.onSelect(price)
            }
        }
    }

    interface OnItemClickListener{
        fun onSelect(price : Int)
    }
}
