/*
 * Shows daily task cards in a pager, each with its gift icon, gift name and a done/total progress
 * count. It only displays data and sets no listeners.
 */
package com.landelia.doulan.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse
import com.landelia.doulan.util.GlideImageLoader

class LiveTaskViewpagerAdapter(datas: MutableList<TaskDayResponse.Data>
) :
        BaseQuickAdapter<TaskDayResponse.Data, BaseViewHolder>(R.layout.small_view_task, datas) {

    override fun convert(helper: BaseViewHolder, item: TaskDayResponse.Data?) {
        val icon = helper.getView<ImageView>(R.id.iv_icon)
        val giftName = helper.getView<TextView>(R.id.tv_name)
        val process = helper.getView<TextView>(R.id.tv_num)

        GlideImageLoader.loadPlaceholderImage(mContext, icon, item?.gift_img)
        giftName.text = item?.giftname
        // Progress is shown as done/total, for example "3/10". Because these are string templates,
        // a missing count appears as the text "null".
        process.text = "${item?.done_num}/${item?.num}"
    }
}
