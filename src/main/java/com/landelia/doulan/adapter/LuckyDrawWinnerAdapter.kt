/*
 * Binds each row of a lucky-draw winner ranking: the winner's name, avatar and total price with a
 * unit suffix, a rank badge, and a horizontal list of the winner's gifts. The rank display depends
 * only on the row's adapter position, so the data must arrive already sorted by rank. Each bind
 * replaces the nested list's layout manager and adapter with a fresh LuckyDrawWinGiftAdapter, but
 * the list's spacing decoration is attached only once per row view.
 */
package com.landelia.doulan.adapter

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinDayRankListResponse.LuckyDrawWinner
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.user.AvatarView

class LuckyDrawWinnerAdapter(data: List<LuckyDrawWinner>)
    : BaseQuickAdapter<LuckyDrawWinner, BaseViewHolder>(R.layout.item_lucky_draw_winner_list, data) {

    override fun convert(helper: BaseViewHolder, item: LuckyDrawWinner) {

        val ivRank = helper.getView<ImageView>(R.id.iv_rank)
        val tvRank = helper.getView<TextView>(R.id.tv_rank)
        val avAvatar = helper.getView<AvatarView>(R.id.av_avatar)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val rvGift = helper.getView<RecyclerView>(R.id.rv_gift)
        // bindingAdapterPosition is zero-based and comes from the holder, not the item, and it
        // alone decides which rank display is used below.
        val position = helper.bindingAdapterPosition

        tvName.text = item.nickname
        avAvatar.setAvatarUrl(item.avatar)
        tvPrice.text = "${item.total_price} 钻"
        // The top three positions show a drawable badge and hide the numeric text. INVISIBLE
        // rather than GONE keeps the row's layout the same in either case.
        when(position) {
            0 -> {
                ivRank.visibility = View.VISIBLE
                tvRank.visibility = View.INVISIBLE
                ivRank.setImageResource(R.drawable.ic_lucky_draw_winner_0)
            }
            1 -> {
                ivRank.visibility = View.VISIBLE
                tvRank.visibility = View.INVISIBLE
                ivRank.setImageResource(R.drawable.ic_lucky_draw_winner_1)
            }
            2 -> {
                ivRank.visibility = View.VISIBLE
                tvRank.visibility = View.INVISIBLE
                ivRank.setImageResource(R.drawable.ic_lucky_draw_winner_2)
            }
            else -> {
                ivRank.visibility = View.INVISIBLE
                tvRank.visibility = View.VISIBLE
                // From the fourth row on, a two-digit number is shown, e.g. position 3 gives "04".
                tvRank.text = getRankStr(position)
            }
        }

        rvGift.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        rvGift.adapter = LuckyDrawWinGiftAdapter(item.gift_list)
        // Recycled rows keep their decorations, so this check stops the offsets from stacking up
        // on every rebind. The size test inside reads the gift_list of the item bound when the
        // decoration was added. Positions before that list's last gift get 9dp on the right, and
        // the last gets 20dp.
        if (rvGift.itemDecorationCount == 0) {
            rvGift.addItemDecoration(object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val pos = parent.getChildAdapterPosition(view)
                    if (pos < item.gift_list.size - 1) {
                        outRect.right = MiscUtils.dpToPx(mContext, 9f)
                    } else {
                        outRect.right = MiscUtils.dpToPx(mContext, 20f)
                    }

                }
            })
        }
    }

    /**
     * @param seq 序号 0、1、2开始的
     */
    private fun getRankStr(seq: Int): String {
        // Converts the zero-based seq to a one-based rank padded to two digits: seq 0 gives "01",
        // seq 9 gives "10", and seq 99 gives "100" with no padding.
        val r =
            if (seq + 1 >= 10) (seq + 1).toString()
            else "0" + (seq + 1).toString()
        return r
    }
}
