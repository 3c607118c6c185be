/*
 * Lists selectable vote durations shown as "<vote_time>s", with the selected entry marked by the
 * is_default flag on the data itself. Binding an item whose flag is "1" records it in
 * selectedPosition and selectedTimes. A tap clears the recorded item's flag, sets the tapped
 * item's flag and refreshes both rows, and the rebind then records the new choice.
 */
package com.landelia.doulan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.VoteListResponse

class SelectVoteTimeAdapter(data: MutableList<VoteListResponse.Times>) :
    BaseQuickAdapter<VoteListResponse.Times, BaseViewHolder>(R.layout.item_select_vote_time, data) {
    var selectedTimes: VoteListResponse.Times? = null

    var selectedPosition = -1
    var listener: ItemClickListener? = null
    override fun convert(holder: BaseViewHolder, times: VoteListResponse.Times?) {
        try {
            val imageView = holder.getView<View>(R.id.iv_select)
            times!!
            holder.setText(R.id.txt_vote_time, times.vote_time + "s")
            if (times.is_default == "1") {
                selectedPosition = holder.bindingAdapterPosition
                selectedTimes = times
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }

            holder.getView<View>(R.id.layout).setOnClickListener {

                //选中状态的刷新
                if (this.selectedTimes != null) {
                    this.selectedTimes?.is_default = ""
                    //取消之前刷新
                    notifyItemChanged(selectedPosition)
                }
                // When the tapped item is already the selected one, its flag is first cleared and
                // then set back here, so it stays selected.
                times.is_default = "1"
                notifyItemChanged(holder.bindingAdapterPosition)
                listener?.itemClick(times)
            }
        } catch (e: Exception) {

        }
    }

    interface ItemClickListener {
        fun itemClick(times: VoteListResponse.Times)
    }
}
