/*
 * Lists money amounts, and each row shows the amount in yuan and its value in 蓝钻, which is the
 * amount times scale. Tapping a row passes that amount to the listener lambda, and updateData
 * replaces both scale and the list.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R

class WalletExchangeListAdapter(var scale: Int, data: ArrayList<Int>, val listener: (price: Int) -> Unit) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_user_exchange_list, data) {

    override fun convert(helper: BaseViewHolder, item: Int) {
        bindItem(helper, item)
    }

    /**
     * 填充数据
     */
    protected fun bindItem(helper: BaseViewHolder, item: Int) {
        val parent = helper.getView<View>(R.id.rl_parent)
        val position = helper.bindingAdapterPosition
        //RecyclerView 回收利用，导致好多item相同效果，去掉第一条，其他都显示
        val viewDivider = helper.getView<View>(R.id.view_divider)
        val tvMoney = helper.getView<TextView>(R.id.tv_money)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        // Both branches set visibility because recycled views keep their previous state, and only
        // row 0 hides its divider.
        if (position == 0) {
            viewDivider.visibility = View.INVISIBLE
        } else {
            viewDivider.visibility = View.VISIBLE
        }

        tvMoney.text = "￥" + item
        // With item 6 and scale 10 this reads 60蓝钻.
        tvPrice.text = "${item * scale}蓝钻"

        /**
         * item点击事件
         */
        parent.setOnClickListener{listener(item)}
    }

    fun updateData(scale: Int, newData: ArrayList<Int>) {
        this.scale = scale
        // The list is refilled in place and every row is redrawn, since a new scale changes the
        // text of every row.
        this.data.clear()
        this.data.addAll(newData)
        notifyDataSetChanged()
    }

}
