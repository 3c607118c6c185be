/*
 * Renders the cash-out method list, where method codes "1", "2" and "3" each get their own icon,
 * label and account hint, and keeps one selected entry through each item's is_sel flag. A row
 * click clears is_sel on every item in the adapter data, marks the clicked item and reports it to
 * the ItemClickListener. Nothing here rebinds the rows, so the check mark only moves once
 * something refreshes the list.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.CashTypeItem

class CashTypeAdapter(
    itemClick: ItemClickListener,
    list: List<CashTypeItem>?
) : BaseQuickAdapter<CashTypeItem, BaseViewHolder>(R.layout.list_item_cash_type, list) {

    var itemClickListener: ItemClickListener = itemClick

    /**
     * A method code other than "1", "2" or "3" leaves the icon and labels untouched, so a recycled
     * row keeps the previous row's values.
     */
    override fun convert(helper: BaseViewHolder, item: CashTypeItem?) {
        if (item != null) {
            when {
                "1" == item.method -> {
                    helper.getView<ImageView>(R.id.type_icon).setImageResource(R.mipmap.zfb)
                    helper.getView<TextView>(R.id.type_name).text = "支付宝"
                    // A non-empty account counts as bound: the nickname is shown after a
                    // full-width space and the arrow is hidden. Otherwise the arrow stays visible
                    // and desc is not reset.
                    if (item.account.isNotEmpty()) {
                        helper.getView<TextView>(R.id.desc).text = "　(${item.w_nickname})"
                        helper.getView<View>(R.id.right_icon).visibility = View.GONE
                    } else {
                        helper.getView<View>(R.id.right_icon).visibility = View.VISIBLE
                    }
                }
                "2" == item.method -> {
                    helper.getView<ImageView>(R.id.type_icon).setImageResource(R.mipmap.icon_weixin)
                    helper.getView<TextView>(R.id.type_name).text = "微信"
                    // This method counts as bound when unique_no is non-empty. desc is explicitly
                    // emptied when there is no nickname, so a recycled row shows no stale name.
                    if (item.unique_no.isNotEmpty()) {
                        if (!item.w_nickname.isNullOrEmpty())
                            helper.getView<TextView>(R.id.desc).text = "　(${item.w_nickname})"
                        else
                            helper.getView<TextView>(R.id.desc).text = ""
                        helper.getView<View>(R.id.right_icon).visibility = View.GONE
                    } else {
                        helper.getView<View>(R.id.right_icon).visibility = View.VISIBLE
                    }
                }
                "3" == item.method -> {
                    helper.getView<ImageView>(R.id.type_icon).setImageResource(R.mipmap.icon_bank_card)
                    // Unlike the other two methods, the bank entry shows the account itself in
                    // desc rather than a nickname.
                    if (item.account.isNotEmpty()) {
                        helper.getView<TextView>(R.id.type_name).text = "银行卡"
                        helper.getView<TextView>(R.id.desc).text = "　(${item.account})"
                        helper.getView<View>(R.id.right_icon).visibility = View.GONE
                    } else {
                        helper.getView<View>(R.id.right_icon).visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.type_name).text = "银行卡"
                    }
                }
            }
            // Selection overrides the method branches only when set: a selected row always shows
            // the check mark, while an unselected row gets the arrow image but keeps whatever
            // visibility its branch chose.
            if (item.is_sel) {
                helper.getView<ImageView>(R.id.right_icon).setImageResource(R.drawable.check_sign)
                helper.getView<ImageView>(R.id.right_icon).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.right_icon).setImageResource(R.mipmap.cash_right)
            }
            helper.itemView.setOnClickListener {
                // data is the adapter's whole list, so after a click exactly one item holds is_sel
                // true.
                for (at in data) {
                    at.is_sel = false
                }
                item.is_sel = true
                itemClickListener.onItemClick(item)
            }
        }
    }

    /**
     * This is an open class with an empty default body, so callers override onItemClick only if
     * they need it.
     */
    open class ItemClickListener {
        open fun onItemClick(item: CashTypeItem) {}
    }
}
