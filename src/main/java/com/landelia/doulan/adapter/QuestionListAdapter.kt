/*
 * Shows each help question's title and passes the tapped question to the FeedbackCallback; null
 * entries show no title and ignore taps.
 */
package com.landelia.doulan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.callback.FeedbackCallback
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackData

class QuestionListAdapter(list: List<HelpFeedBackData?>?, var itemClick: FeedbackCallback) :
    BaseQuickAdapter<HelpFeedBackData, BaseViewHolder>(R.layout.item_list_question, list) {
    override fun convert(helper: BaseViewHolder, data: HelpFeedBackData?) {
        helper.setText(R.id.title,data?.title)
        helper.itemView.setOnClickListener {
            if (null != data) {
                itemClick.onFeedbackLoaded(data)
            }
        }

    }
}
