/*
 * Binds one red-packet grab record row: gift name, time, claimed count, diamond amount and gift
 * count.
 */
package com.landelia.doulan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.GrabRecord

class GrabRecordAdapter constructor(data: List<GrabRecord>?):
    BaseQuickAdapter<GrabRecord, BaseViewHolder>(R.layout.list_item_grab_record,data){

    override fun convert(helper: BaseViewHolder, item: GrabRecord?) {
        helper.setText(R.id.gift_name, item?.name)
        helper.setText(R.id.time, item?.give_time)
        // The claimed count reads as received over available, for example "3/10人已领"; a null
        // available_num shows as 0.
        helper.setText(R.id.receive_count, "${item?.received_num}/${item?.available_num?.toInt()?:0}人已领")
        helper.setText(R.id.diamand_num, item?.diamond_num + "蓝钻")
        helper.setText(R.id.gift_count, "${ item?.gift_num}个礼物")
    }
}
