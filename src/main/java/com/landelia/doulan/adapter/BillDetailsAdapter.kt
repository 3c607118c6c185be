/*
 * Renders bill rows: change name, a formatted time and a signed amount. Most rows show "+amount".
 * change_type "13" and "16" show "-amount". Rows with type "13" also show a coloured status label
 * chosen from w_status and move the amount up to make room for it. A tap on a non-null row passes
 * the bill to the listener.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.BillDetailResponse
import com.landelia.doulan.util.MiscUtils
import java.text.SimpleDateFormat

/**
 * 账单详情adapter
 */
class BillDetailsAdapter(
    data: MutableList<BillDetailResponse.Bill>,
    var listener: OnBillClickListener
) :
    BaseQuickAdapter<BillDetailResponse.Bill, BaseViewHolder>(
        R.layout.item_bill_details, data
    ) {

    /**
     * item may be null. Then the texts get null values, and the tap does nothing.
     */
    override fun convert(helper: BaseViewHolder, item: BillDetailResponse.Bill?) {

        helper.setText(R.id.tv_type_name, item?.change_name)
        // time is in seconds and is scaled to milliseconds for SimpleDateFormat. For example, "90"
        // becomes 90000 ms. The time text is left unchanged when time is missing.
        item?.time?.toLong()?.let {
            helper.setText(
                R.id.tv_time,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it * 1000L)
            )
        }

        // This is the default sign, and the "13" and "16" branches overwrite it with a minus.
        helper.setText(R.id.tv_money, "+${item?.change_money}")

        when (item?.change_type) {
            "13" -> {
                helper.setText(R.id.tv_money, "-${item.change_money}")
                helper.getView<View>(R.id.tv_status).visibility = View.VISIBLE
                // The amount stops being vertically centred and sits 22dp from the top, so the
                // status label fits beneath it.
                val money =
                    helper.getView<TextView>(R.id.tv_money).layoutParams as RelativeLayout.LayoutParams
                money.removeRule(RelativeLayout.CENTER_VERTICAL)
                money.topMargin = MiscUtils.dpToPx(mContext, 22f).toInt()
                // This is the default status colour. w_status "3" and "4" switch it to a red tone.
                helper.getView<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#ff5f91ff"))
                // Any other w_status leaves the label's text as it was.
                when (item.w_status) {
                    "1" -> {
                        helper.setText(R.id.tv_status, "已转账")
                    }

                    "2" -> {
                        helper.setText(R.id.tv_status, "待审核")
                    }

                    "3" -> {
                        helper.setText(R.id.tv_status, "未通过")
                        helper.getView<TextView>(R.id.tv_status)
                            .setTextColor(Color.parseColor("#FF5F7B"))
                    }

                    "4" -> {
                        helper.setText(R.id.tv_status, "转账失败")
                        helper.getView<TextView>(R.id.tv_status)
                            .setTextColor(Color.parseColor("#FF5F7B"))
                    }

                    "5" -> {
                        helper.setText(R.id.tv_status, "通过")
                    }
                }
            }

            "16" -> {
                helper.setText(R.id.tv_money, "-${item.change_money}")
                helper.getView<View>(R.id.tv_status).visibility = View.GONE
            }

            else -> {
                helper.getView<View>(R.id.tv_status).visibility = View.GONE
            }
        }

        helper.getView<View>(R.id.itemRL).setOnClickListener {
            if (item != null) {
                listener.onBillSelected(item)
            }

        }

    }

    interface OnBillClickListener {
        fun onBillSelected(b: BillDetailResponse.Bill)
    }
}
