/*
 * Shows each received-gift record's name and time above a horizontal list of its contents. On
 * every bind, the row's inner RecyclerView gets a new LinearLayoutManager and a new
 * RedPackageGiftAdapter built from the row position and re_content.
 */
package com.landelia.doulan.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.ReceiveRecord

class ReceiveRecordAdapter(data: List<ReceiveRecord>?) :
    BaseQuickAdapter<ReceiveRecord, BaseViewHolder>(R.layout.list_item_receive_record,data) {

    override fun convert(helper: BaseViewHolder, data: ReceiveRecord?) {
        helper.setText(R.id.gift_name,data?.name)
        helper.setText(R.id.time,data?.receive_time)
        // A new adapter is built on every bind, so a recycled row never keeps the previous
        // record's contents.
        val adapter = RedPackageGiftAdapter(helper.adapterPosition, data?.re_content)
        var recyclerView= helper.getView<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Taps on the inner gift items do nothing.
        adapter.setOnItemClick(object : RedPackageGiftAdapter.GiftClickListener {
            override fun onClick(position: Int) {
            }
        })
        adapter.notifyDataSetChanged()
    }
}
