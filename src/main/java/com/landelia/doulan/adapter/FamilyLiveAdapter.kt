/*
 * Lists family members by nickname and user number, and shows either their live state or their
 * signing state depending on the type passed in. Tapping "详情" on a row inflates a detail view for
 * that member, with live state, formatted live duration and starlight points. That view is shown
 * in a dimmed-background popup anchored to the tapped label.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.FamilyLiveResponse
import com.landelia.doulan.util.MiscUtils
import com.example.zhouwei.library.CustomPopWindow

/**
 * type "1" selects the live-state column and "2" the signing-state column. Any other value leaves
 * tv_pay_time unset.
 */
class FamilyLiveAdapter(data: MutableList<FamilyLiveResponse.FamilyLive>,var type: String) : BaseQuickAdapter<FamilyLiveResponse.FamilyLive, BaseViewHolder>(R.layout.live_profit_details_item1, data) {



    override fun convert(helper: BaseViewHolder?, item: FamilyLiveResponse.FamilyLive?) {
        helper!!.getView<TextView>(R.id.tv_name).text = item?.nickname
        helper!!.getView<TextView>(R.id.tv_num).text = item?.usernumber
        // The row whose item equals the last element of data hides its bottom divider, so the list
        // ends without a trailing line.
        if (item == data[data.size-1]){
            helper!!.getView<View>(R.id.v).visibility = View.GONE
        }else{
            helper!!.getView<View>(R.id.v).visibility = View.VISIBLE
        }
        if (type =="1"){
            // Only "0" counts as not live; any other is_live value, including null, shows "开播中".
            if (item?.is_live == "0"){
                helper!!.getView<TextView>(R.id.tv_pay_time).text = "未开播"
                helper!!.getView<TextView>(R.id.tv_pay_time).setTextColor(Color.parseColor("#BBBBBB"))
            }else{
                helper!!.getView<TextView>(R.id.tv_pay_time).text = "开播中"
                helper!!.getView<TextView>(R.id.tv_pay_time).setTextColor(Color.parseColor("#5F91FF"))
            }
        }else if (type == "2"){
            // Only "0" shows "已解约"; any other is_sign value, including null, shows "签约中".
            if (item?.is_sign == "0"){
                helper!!.getView<TextView>(R.id.tv_pay_time).text = "已解约"
                helper!!.getView<TextView>(R.id.tv_pay_time).setTextColor(Color.parseColor("#BBBBBB"))
            }else{
                helper!!.getView<TextView>(R.id.tv_pay_time).text = "签约中"
                helper!!.getView<TextView>(R.id.tv_pay_time).setTextColor(Color.parseColor("#5F91FF"))
            }
        }
        helper!!.getView<TextView>(R.id.tv_detail).text = "详情"
        helper!!.getView<TextView>(R.id.tv_detail).setTextColor(Color.parseColor("#5F91FF"))
        helper!!.getView<TextView>(R.id.tv_detail).setOnClickListener {

            val inflater = LayoutInflater.from(mContext)
            val itemview = inflater.inflate(R.layout.item_family_live,null)

            itemview.findViewById<TextView>(R.id.tv_name).setText(item?.nickname)
            itemview.findViewById<TextView>(R.id.tv_num).setText(item?.usernumber)
            var tv_live_state = itemview.findViewById<TextView>(R.id.tv_live_state)
            tv_live_state.setText(if(item?.is_live == "0") "未开播" else "开播中")
            // live_time must parse as a whole number of seconds, since toInt() throws otherwise. A
            // null live_time sets null text.
            itemview.findViewById<TextView>(R.id.tv_live_name).setText(item?.live_time?.run { formatDuration(toInt()) })
            itemview.findViewById<TextView>(R.id.tv_starlight).setText(item?.point+"星光")
            // The popup is shifted 100dp to the left of the label's left edge, and it darkens the
            // screen behind it to 0.7 alpha.
            CustomPopWindow.PopupWindowBuilder(mContext).setView(itemview).enableBackgroundDark(true).setBgDarkAlpha(0.7f).create().showAsDropDown(helper!!.getView<TextView>(R.id.tv_detail),-MiscUtils.dpToPx(mContext,100f),0);
        }
    }


    /**
     * Splits a count of seconds into hours, minutes and seconds, and pads each value below 10 with
     * a leading zero. For example, 3725 gives s=5 and 62 minutes, then m=2 and h=1, so "01:02:05".
     * Hours are not capped, so 360000 gives "100:00:00".
     */
    private fun formatDuration(duration: Int): String {
        var tempData = duration % 60
        var h = 0
        var m = 0
        var s = 0

        // Both branches set tempData to the whole number of minutes; they differ only in how s is
        // set.
        if (tempData != 0) {
            s = tempData
            tempData = duration / 60
        } else if (tempData == 0) {
            tempData = duration / 60
            s = 0
        }
        if (tempData % 60 != 0) {
            m = tempData % 60
            h = tempData / 60
        } else {
            m = 0
            h = tempData / 60
        }

        var text = ""
        if (h > 9) {
            text = "$text$h:"
        } else {
            text = "${text}0$h:"
        }
        if (m > 9) {
            text = "$text$m:"
        } else {
            text = "${text}0$m:"
        }
        if (s > 9) {
            text = "$text$s"
        } else {
            text = "${text}0$s"
        }
        return text
    }

}
