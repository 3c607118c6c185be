/*
 * Binds a list of image URL strings to item_appeal_image rows. Each row loads its image with a
 * placeholder and passes delete taps to the listener as the row's position.
 */
package com.landelia.doulan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.util.GlideImageLoader

class AppealImageAdapter(
    data: MutableList<String>,
    var listener: OnDeleteClickListener,
) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_appeal_image, data
    ) {

    override fun convert(holder: BaseViewHolder, data: String?) {
        GlideImageLoader.loadPlaceholderImage(mContext, holder.getView(R.id.rv_img), data)

        holder.getView<View>(R.id.iv_del).setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so it stays
            // correct after earlier rows are removed.
            listener.onClick(holder.bindingAdapterPosition)
        }
    }

    interface OnDeleteClickListener {
        fun onClick(position: Int)
    }
}
