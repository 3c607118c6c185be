/*
 * Lists today's family sign-ups, each row showing the sign time, nickname and user number. The
 * bottom divider is hidden on the row that matches the last item.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.FamilySignResponse
import java.text.SimpleDateFormat
import java.util.Date

class FamilyTodaySignAdapter(data: MutableList<FamilySignResponse.FamilySign>) : BaseQuickAdapter<FamilySignResponse.FamilySign, BaseViewHolder>(R.layout.live_profit_details_item, data) {
    
    
    
    override fun convert(helper: BaseViewHolder?, item: FamilySignResponse.FamilySign?) {
        
        item?.run {
            val sdr4 = SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss")
            // create_time is read as seconds and scaled to milliseconds for Date. toLong() throws
            // if it is not a decimal number.
            val lcc = create_time.toLong()
            val time: Long = lcc * 1000
            val date = Date(time)
            val format = sdr4.format(date)
            helper!!.getView<TextView>(R.id.tv_live_time).text = format
        }

        helper!!.getView<TextView>(R.id.tv_live_name).text = item?.nickname
        helper!!.getView<TextView>(R.id.tv_live_profit).text = item?.usernumber
        // Compares by equality with the last element of data, so only a row matching it loses its
        // divider line.
        if (item == data[data.size-1]){
            helper!!.getView<View>(R.id.v).visibility = View.GONE
        }else{
            helper!!.getView<View>(R.id.v).visibility = View.VISIBLE
        }
        
        
    }
    
    
}
