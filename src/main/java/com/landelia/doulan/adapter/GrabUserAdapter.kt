/*
 * Binds one row per grabbing user: the nickname plus a horizontal nested list of that user's
 * gifts.
 */
package com.landelia.doulan.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.GrabUser

class GrabUserAdapter(data: List<GrabUser>?):
    BaseQuickAdapter<GrabUser, BaseViewHolder>(R.layout.list_item_grab_user,data) {

        override fun convert(helper: BaseViewHolder, item: GrabUser?) {
                helper.setText(R.id.user_name,item?.nickname)
                val giftList = helper.getView<RecyclerView>(R.id.gifts)
                // Every bind builds a new RedPackageGiftAdapter from the row position and
                // re_content and installs a fresh horizontal LinearLayoutManager, so a recycled
                // row never keeps the previous user's gifts.
                val redGiftAdapter = RedPackageGiftAdapter(helper.adapterPosition, item?.re_content)

                giftList.layoutManager = LinearLayoutManager(mContext).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                giftList.adapter = redGiftAdapter
                // Gift taps inside the nested list get a listener that does nothing.
                redGiftAdapter.setOnItemClick(object:RedPackageGiftAdapter.GiftClickListener{
                    override fun onClick(position:Int) {
                    }
                })
                redGiftAdapter.notifyDataSetChanged()
        }

}
