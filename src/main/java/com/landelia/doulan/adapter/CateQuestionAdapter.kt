/*
 * Lists feedback tag names in item_list_question rows and passes the tapped HelpFeedBackTagData to
 * the FeedbackTagCallback; a row bound with a null item shows no title and ignores clicks.
 */
package com.landelia.doulan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.callback.FeedbackTagCallback
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagData

class CateQuestionAdapter(list: MutableList<HelpFeedBackTagData>?, itemClick: FeedbackTagCallback) :
    BaseQuickAdapter<HelpFeedBackTagData, BaseViewHolder>(R.layout.item_list_question, list) {

    var itemClick: FeedbackTagCallback = itemClick

    override fun convert(helper: BaseViewHolder, data: HelpFeedBackTagData?) {
        helper.setText(R.id.title, data?.name)

        // The handler captures the tag bound at this moment, and a rebind of the row replaces it
        // with the new tag.
        helper.itemView.setOnClickListener {
            if (data != null) {
                itemClick.onFeedbackTagSelected(data)
            }
        }

    }
}
