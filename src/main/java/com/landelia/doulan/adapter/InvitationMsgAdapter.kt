/*
 * Shows selectable share-message cards, with the one selected card drawn larger, shadowed and
 * recoloured. Selection lives in each item's isSel flag. A tap clears every flag, sets the tapped
 * one and rebinds the whole list.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.ShareContentResponse
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.util.MiscUtils
import com.lihang.ShadowLayout

class InvitationMsgAdapter(data: List<ShareContentResponse.ShareContent>):
    BaseQuickAdapter<ShareContentResponse.ShareContent,BaseViewHolder>(R.layout.invitation_dialog_link_item,data) {
    /**
     * Read once when the adapter is created, so a later nickname change appears only in a new
     * adapter.
     */
    var currentUser: User? = UserCache.getInstance().cache
    override fun convert(helper: BaseViewHolder, item: ShareContentResponse.ShareContent?) {
        val sl = helper.getView<ShadowLayout>(R.id.parenSl)
        val title = helper.getView<TextView>(R.id.tv_title)
        val content = helper.getView<TextView>(R.id.tv_content)
        val ivBorder = helper.getView<ImageView>(R.id.iv_border)

        item?.run {

            // The placeholder "----" in the title is replaced by the current user's nickname.
            title.text = this.title.replace("----",currentUser?.user_info?.nickname.toString())
            content.text = this.content

            if (isSel) {
                // Selected cards grow by 3% and show a 5 dp shadow at the bottom; unselected cards
                // return to normal size with the bottom shadow hidden.
                helper.itemView.scaleX=1.03f
                helper.itemView.scaleY=1.03f
                sl.setShadowHiddenBottom(true)
                // Hiding and then showing the bottom shadow leaves it visible.
                sl.setShadowHiddenBottom(false)//显示阴影
                sl.setShadowColor(Color.parseColor("#1b002042"))
                sl.setShadowLimit(MiscUtils.dpToPx(mContext,5f))
                title.setTextColor(Color.parseColor("#5294FF"))
                content.setTextColor(Color.parseColor("#00184C"))
                ivBorder.setImageResource(R.drawable.invitation_border_img2)
            } else {
                helper.itemView.scaleX=1.0f
                helper.itemView.scaleY=1.0f
                sl.setShadowColor(Color.parseColor("#1b002042"))
                sl.setShadowHiddenBottom(true)
                title.setTextColor(Color.parseColor("#00184C"))
                content.setTextColor(Color.parseColor("#8F96A4"))
                ivBorder.setImageResource(R.drawable.invitation_border_img1)
            }
        }


        sl.setOnClickListener {
            onLinkClick(this,item,it)
        }
    }
    private  fun onLinkClick(adapter:InvitationMsgAdapter,item: ShareContentResponse.ShareContent?,it:View) {
        // Clearing every flag before setting the tapped one keeps at most one card selected.
        // notifyDataSetChanged redraws all cards because the position of the previous selection is
        // not tracked.
        adapter.data.forEach {
            it.isSel = false
        }
        item?.run {
            isSel = true
            adapter.notifyDataSetChanged()
        }
    }
}
