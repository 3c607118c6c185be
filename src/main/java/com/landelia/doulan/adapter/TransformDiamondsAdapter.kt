package com.landelia.doulan.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R

/**
 * Each item is a price. The label shows scale times that price, e.g. scale 10 and price 6 give
 * "60蓝钻" and "¥6".
 */
class TransformDiamondsAdapter constructor(scale: Int, data: ArrayList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.transform_diamonds_item, data) {

    var scale: Int = scale
    /**
     * Must be assigned before any row is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener : OnItemClickListener
    override fun convert(p0: BaseViewHolder, p1: Int?) {
        if (p1 != null) {
            p0.getView<TextView>(R.id.tv_assets_number).text = "${scale * p1}蓝钻"
            p0.getView<TextView>(R.id.tv_btn_price).text = "¥" + p1
        }
        // The divider is hidden on any row whose value equals the last item's value, not only on
        // the last row.
        if(p1 == data[data.size-1]){
            p0.getView<View>(R.id.v1).visibility = View.INVISIBLE
        }else{
            p0.getView<View>(R.id.v1).visibility = View.VISIBLE
        }
        p0.getView<RelativeLayout>(R.id.rl_btn).setOnClickListener {
            if (p1 != null) {
                // onSelect receives the price value, not the row index.
                listener.onSelect(p1)
            }
        }
    }

    interface OnItemClickListener{
        fun onSelect(position : Int)
    }
}
