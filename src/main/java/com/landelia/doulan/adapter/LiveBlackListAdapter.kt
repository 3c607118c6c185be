/*
 * Binds live-room restriction entries, giving each a one-character type label and a summary chosen
 * by the string level. Level "1" is a kick lasting until the stream ends, "2" is a timed ban with
 * a countdown, and "3" is the blacklist with an empty summary. Taps on the status view are
 * forwarded to the BlackListItemCallback given at construction.
 */
package com.landelia.doulan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.BlackList
import com.landelia.doulan.callback.BlackListItemCallback
import com.landelia.doulan.widget.view.user.AvatarView
import com.landelia.doulan.widget.view.user.BlackStatusView
import com.landelia.doulan.widget.view.user.SummaryView
import java.util.Date

class LiveBlackListAdapter(list: MutableList<BlackList>?, onDelClick: BlackListItemCallback) :
    BaseQuickAdapter<BlackList, BaseViewHolder>(R.layout.list_item_live_back_list, list) {

    var listener: BlackListItemCallback

    init {
        this.listener = onDelClick
    }


    override fun convert(helper: BaseViewHolder, item: BlackList?) {
        val mUserAvatar: AvatarView = helper.getView<AvatarView>(R.id.user_link)
        mUserAvatar.setAvatarUrl(item?.avatar)
        helper.setText(R.id.nickname, item?.nickname)
        if (item?.level == "1") {
            val mTvSumary = helper.getView<SummaryView>(R.id.tv_sumary)
            mTvSumary.setSummary("本场直播结束后自动移出")
            helper.setText(R.id.type, "踢")
        } else if (item?.level == "2") {
            val mTvSumary = helper.getView<SummaryView>(R.id.tv_sumary)
            val l = item?.addtime
            val endTime = item?.endtime
            // The current time is taken in seconds to match the unit of endtime.
            val nowTime = Date().time / 1000
            val start = l?.toLong()
            val end = endTime?.toLong()
            // This is the number of seconds remaining, and a null endtime counts as 0.
            val days = (end ?: 0) - nowTime
            // Minutes are not capped at 60, so 3725 seconds remaining shows "62分5秒".
            mTvSumary.setSummary("${days / 60}分${days % 60}秒后自动移除")
            helper.setText(R.id.type, "禁")
        } else if (item?.level == "3") {
            val mTvSumary = helper.getView<SummaryView>(R.id.tv_sumary)
            mTvSumary.setSummary("")
            helper.setText(R.id.type, "黑")
        }
        val mTvDel = helper.getView<BlackStatusView>(R.id.iv_status)
        mTvDel.setOnClickListener {
            // A null item sends nothing to the callback.
            item?.let { listener.onBlackListItem(it) }
        }

    }
}
