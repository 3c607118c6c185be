/*
 * Builds banner pages, each showing a background image resource (the page's Int data) with the
 * same QR drawable over it. When a page is bound while its position equals currentPosition, its
 * item view is kept in rootView, so a caller that sets currentPosition before binding can reach
 * that page's view.
 */
package com.landelia.doulan.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.landelia.doulan.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class InvitationPosterAdapter(qrDrawable: Drawable) : BaseBannerAdapter<Int?>() {
    var qrDrawable: Drawable = qrDrawable
    /**
     * Stays unset until some bind matches currentPosition; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    var currentPosition = -1
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.invitation_dialog_poster_item
    }

    override fun bindData(
        holder: BaseViewHolder<Int?>?,
        data: Int?,
        position: Int,
        pageSize: Int
    ) {
        if (holder?.itemView != null && currentPosition == position) {
            rootView = holder.itemView
        }
        val backgroundImg = holder?.findViewById<ImageView>(R.id.background_img)
        if (data != null && backgroundImg != null) {
            backgroundImg.setImageResource(data)
        }
        val qrCodeIv = holder?.findViewById<ImageView>(R.id.qr_code)
        if (qrCodeIv != null) {
            qrCodeIv.setImageDrawable(qrDrawable)
        }
    }
}
