/*
 * Shows the draw options as selectable cards, each with a draw count and a diamond cost. The
 * adapter only reflects each rule's selected flag. A tap on an unselected card is reported to
 * RuleSelectListener, and the highlight moves only after the caller updates the flags and rebinds.
 */
package com.landelia.doulan.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.luckydraw.PlayActivityDetailResponse

/**
 * 幸运乐园地步选择适配器
 */
class LuckyDrawRuleAdapter(data: List<PlayActivityDetailResponse.Rule>, val listener: RuleSelectListener) :
        BaseQuickAdapter<PlayActivityDetailResponse.Rule, BaseViewHolder>(R.layout.item_lucky_draw_count, data) {

    override fun convert(helper: BaseViewHolder, item: PlayActivityDetailResponse.Rule) {
        val parent = helper.getView<LinearLayout>(R.id.ll_parent)
        // Only an explicit true selects the card, so a null flag shows as unselected.
        parent.isSelected = item.selected == true
        parent.setOnClickListener {
            //如果没改变则忽略
            if (parent.isSelected) {
                return@setOnClickListener
            }
            // The adapter sets no flag itself, so the highlight changes only after the listener
            // updates the items and triggers a rebind.
            listener.onRuleSelected(helper.bindingAdapterPosition)
        }
        val times = helper.getView<TextView>(R.id.tv_draw_count)
        // Renders the rule as "抽N次" and "M钻", for example "抽10次" and "100钻".
        times.text = "抽${item.times}次"
        val money = helper.getView<TextView>(R.id.tv_money)
        money.text = "${item.money}钻"
    }

    interface RuleSelectListener{
        fun onRuleSelected(position:Int)
    }
}
