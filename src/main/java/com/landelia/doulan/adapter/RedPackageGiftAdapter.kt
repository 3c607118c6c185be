/*
 * Lists the gifts of one red package, each as an image loaded by Glide with a loading placeholder
 * and a "×n" count. Every gift tap reports the position passed to the constructor through the
 * single listener set by setOnItemClick, so the owning row learns which row was tapped.
 */
package com.landelia.doulan.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.RedPackageGift

class RedPackageGiftAdapter(var position: Int, data : List<RedPackageGift>?): BaseQuickAdapter<RedPackageGift, BaseViewHolder>(R.layout.list_item_red_package_gift, data){
    var listener : GiftClickListener? = null
    override fun convert(helper: BaseViewHolder, gift: RedPackageGift?) {
        Glide.with(mContext)
            .load(gift?.giftimage)
            .error(R.drawable.place_loading)
            .placeholder(R.drawable.place_loading)
            .into(helper.getView(R.id.gift_img))
        helper.setText(R.id.gift_num, "×${gift?.giftnum}")
        helper.itemView.setOnClickListener {
            listener?.onClick(position)
        }
    }

    fun setOnItemClick(onItemClick: GiftClickListener) {
        listener = onItemClick
    }

    interface GiftClickListener{
        fun onClick(position: Int)
    }
}
