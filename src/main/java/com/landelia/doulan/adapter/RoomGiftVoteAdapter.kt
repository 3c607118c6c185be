/*
 * Shows vote options as rows, each row a pair of gifts drawn side by side, with one row at a time
 * marked by iv_select. The gift whose position is "1" goes on the left, whichever index it has in
 * the pair. A tap passes the pair to listener in that same left-then-right order. Selection lives
 * only in selectedPosition, so a tap refreshes just the old row and the new one.
 */
package com.landelia.doulan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.VoteListResponse
import com.landelia.doulan.util.GlideImageLoader

class RoomGiftVoteAdapter(data: MutableList<List<VoteListResponse.VoteGift>>) :
    BaseQuickAdapter<List<VoteListResponse.VoteGift>, BaseViewHolder>(R.layout.item_room_gift_vote, data) {


    /**
     * -1 means no row is selected. listener must be assigned before the first tap, since it is
     * lateinit.
     */
    var selectedPosition = -1
    lateinit var listener: ItemClickListener
    override fun convert(holder: BaseViewHolder, gifts: List<VoteListResponse.VoteGift>) {
        try {
            // For example, a pair [A with position "2", B with position "1"] puts B on the left
            // and A on the right.
            if (gifts[0].position == "1") {
                GlideImageLoader.loadPlaceholderImage(
                    mContext,
                    holder.getView(R.id.iv_img_left),
                    gifts[0].giftimage
                )
                GlideImageLoader.loadPlaceholderImage(
                    mContext,
                    holder.getView(R.id.iv_img_right),
                    gifts[1].giftimage
                )

                holder.setText(
                    R.id.tv_name_and_count,
                    gifts[0].giftname + "·" + gifts[0].giftprice
                )
                holder.setText(
                    R.id.tv_name_and_count_b,
                    gifts[1].giftname + "·" + gifts[1].giftprice
                )


            } else {

                GlideImageLoader.loadPlaceholderImage(
                    mContext,
                    holder.getView(R.id.iv_img_right),
                    gifts[0].giftimage
                )
                GlideImageLoader.loadPlaceholderImage(
                    mContext,
                    holder.getView(R.id.iv_img_left),
                    gifts[1].giftimage
                )
                holder.setText(
                    R.id.tv_name_and_count_b,
                    gifts[0].giftname + "·" + gifts[0].giftprice
                )
                holder.setText(
                    R.id.tv_name_and_count,
                    gifts[1].giftname + "·" + gifts[1].giftprice
                )
            }
            // Hidden first on every bind because holders are reused, then shown only for the
            // selected row.
            holder.getView<View>(R.id.iv_select).visibility = View.GONE
            if (selectedPosition == holder.bindingAdapterPosition) {
                holder.getView<View>(R.id.iv_select).visibility = View.VISIBLE
            }
            holder.getView<View>(R.id.layout).setOnClickListener {

                //选中状态的刷新
                notifyItemChanged(selectedPosition)
                // The old row is refreshed before the index moves and the new one after, so both
                // redraw; when nothing was selected yet, the first refresh is called with -1.
                selectedPosition = holder.bindingAdapterPosition
                notifyItemChanged(selectedPosition)

                if (gifts[0].position == "1") {
                    listener.itemClick(gifts[0], gifts[1])
                } else {
                    listener.itemClick(gifts[1], gifts[0])
                }
            }
        } catch (e: Exception) {

        }
    }

    interface ItemClickListener {
        fun itemClick(firstGift: VoteListResponse.VoteGift, secondGift: VoteListResponse.VoteGift)
    }
}
