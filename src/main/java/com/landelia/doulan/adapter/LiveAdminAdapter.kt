/*
 * Binds each row of the live-room admin list with the avatar, a level icon fetched from the user's
 * level, a gender icon and the nickname. A tap on the row's delete text hands that row's Admin to
 * listener.
 */
package com.landelia.doulan.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.AdminListResponse
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.util.GlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class LiveAdminAdapter(
    data: MutableList<AdminListResponse.Admin>,
    var listener: AdminActionListener
) : BaseQuickAdapter<AdminListResponse.Admin, BaseViewHolder>(R.layout.item_live_center, data) {

    interface AdminActionListener {
        fun onDelete(admin: AdminListResponse.Admin)
    }

    override fun convert(helper: BaseViewHolder, item: AdminListResponse.Admin?) {
        GlideImageLoader.loadPlaceholderImage(
            mContext,
            helper.getView<RoundedImageView>(R.id.avatar_iv),
            item?.avatar
        )
        GlideImageLoader.loadPlaceholderImage(
            mContext,
            helper.getView<ImageView>(R.id.level_iv),
            ApiUrls.getUserLevelIconUrl(item?.user_level)
        )

        // Only gender "1" gets the boy icon; any other value, including null, gets the girl icon.
        if (item?.gender == "1") {
            helper.setImageResource(R.id.sex_iv, R.drawable.gender_boy)
        } else {
            helper.setImageResource(R.id.sex_iv, R.drawable.gender_girl)
        }

        helper.setText(R.id.nick_name, item?.nickname)

        // The listener gets the item captured at bind time rather than one looked up by position;
        // a null item makes the tap do nothing.
        helper.getView<TextView>(R.id.tv_del).setOnClickListener {
            if (item != null) {
                listener.onDelete(item)
            }
        }

    }
}
