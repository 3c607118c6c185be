/*
 * Binds one row of a money or diamond exchange history, with the layout chosen by the type given
 * at construction. Every row puts the record time in tv_name. Type "1" then shows the amount and
 * the actual amount with tv_pay_time hidden. Any other type shows the amount, the service charge
 * and a status label mapped from the record's status code.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.GetMoneyORGetDiamondResponse
import java.text.SimpleDateFormat
import java.util.Date

/**
 * type is compared with "1" on every bind, and any other value, including an unexpected one, takes
 * the second layout.
 */
class ExChangeDiamondORMoneyAdapter(var type: String,data: List<GetMoneyORGetDiamondResponse.MoneyORDiamond>) : BaseQuickAdapter<GetMoneyORGetDiamondResponse.MoneyORDiamond, BaseViewHolder>(R.layout.live_profit_details_item1, data) {

    override fun convert(helper: BaseViewHolder?, item: GetMoneyORGetDiamondResponse.MoneyORDiamond?) {

        // Runs only for a non-null item, so a null item leaves tv_name's text unchanged.
        item?.run {
            // add_time must be a decimal string of seconds: toLong() throws on anything else, and
            // the value is multiplied by 1000 because Date takes milliseconds. The newline in the
            // pattern puts the date and the time on two lines.
            val sdr4 = SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss")
            val lcc = add_time.toLong()
            val time: Long = lcc * 1000
            val date = Date(time)
            val format = sdr4.format(date)
            helper!!.getView<TextView>(R.id.tv_name).text = format
        }

        if (type == "1"){

            helper!!.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#00184C"))
            // Hiding tv_pay_time removes the service-charge column for this type.
            helper!!.getView<TextView>(R.id.tv_pay_time).visibility = View.GONE
            helper!!.getView<TextView>(R.id.tv_num).text = "¥"+item?.money
            helper!!.getView<TextView>(R.id.tv_num).setTextColor(Color.parseColor("#00184C"))
            // actual_money is shown as given, without the ¥ prefix used for money.
            helper!!.getView<TextView>(R.id.tv_detail).text = item?.actual_money
            helper!!.getView<TextView>(R.id.tv_detail).setTextColor(Color.parseColor("#00184C"))
        }else{
            helper!!.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#00184C"))
            helper!!.getView<TextView>(R.id.tv_num).text = "¥"+item?.money
            helper!!.getView<TextView>(R.id.tv_num).setTextColor(Color.parseColor("#00184C"))
            // In this layout tv_pay_time holds the service charge, prefixed with ¥ like the
            // amount.
            helper!!.getView<TextView>(R.id.tv_pay_time).text = "¥"+item?.service_charge
            //1：转账成功 2：审核中  3：未通过 4 ：转账失败 5：其他（审核中）
            when(item?.status){
                "1"-> {
                    // Codes 2 and 5 both show "审核中". A code outside 1 to 5 matches no branch and
                    // sets nothing on tv_detail.
                    helper!!.getView<TextView>(R.id.tv_detail).text = "转账成功"
                    helper!!.getView<TextView>(R.id.tv_detail).setTextColor(Color.parseColor("#5F91FF"))
                }
                "2"-> {
                    helper!!.getView<TextView>(R.id.tv_detail).text = "审核中"
                    helper!!.getView<TextView>(R.id.tv_detail).setTextColor(Color.parseColor("#FF6666"))
                }
                "3"-> {
                    helper!!.getView<TextView>(R.id.tv_detail).text = "未通过"
                    helper!!.getView<TextView>(R.id.tv_detail).setTextColor(Color.parseColor("#FF6666"))
                }
                "4"-> {
                    helper!!.getView<TextView>(R.id.tv_detail).text = "转账失败"
                    helper!!.getView<TextView>(R.id.tv_detail).setTextColor(Color.parseColor("#FF6666"))
                }
                "5"-> {
                    helper!!.getView<TextView>(R.id.tv_detail).text = "审核中"
                    helper!!.getView<TextView>(R.id.tv_detail).setTextColor(Color.parseColor("#FF6666"))
                }
            }

            helper!!.getView<TextView>(R.id.tv_detail).setTextColor(Color.parseColor("#00184C"))
        }
    }
}
