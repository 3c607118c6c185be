/*
 * Shows blocked users for one level type, with avatar, nickname, a gender icon and a level icon.
 * Tapping cancel removes the row from the adapter's own data, refreshes the list and reports the
 * removed item together with levelType.
 */
package com.landelia.doulan.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.BlackListByLevel
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.util.GlideImageLoader

class BlackListByLevelAdapter(
    var levelType: Int,
    list: MutableList<BlackListByLevel>?,
    var removeListener: BlackListRemoveListener
) : BaseQuickAdapter<BlackListByLevel, BaseViewHolder>(
    R.layout.list_item_black_list_by_level,
    list
) {
    /**
     * An open class with an empty default, so callers override only what they need.
     */
    open class BlackListRemoveListener {
        open fun onRemove(levelType: Int, item: BlackListByLevel) {
        }
    }

    override fun convert(helper: BaseViewHolder, item: BlackListByLevel?) {
        // A null item binds nothing, so a recycled view keeps its previous content.
        if (item == null) {
            return
        }

        GlideImageLoader.loadPlaceholderImage(
            mContext,
            helper.getView(R.id.rv_img),
            item.avatar
        )

        helper.getView<TextView>(R.id.name_tv).text = item.nickname
        // Only gender "1" gets the boy icon. Every other value, including null, shows the girl
        // icon.
        if (item.gender == "1") {
            helper.getView<ImageView>(R.id.gender_iv).setImageResource(R.drawable.gender_boy)
        } else {
            helper.getView<ImageView>(R.id.gender_iv).setImageResource(R.drawable.gender_girl)
        }

        GlideImageLoader.loadPlaceholderImage(
            mContext,
            helper.getView<ImageView>(R.id.user_level),
            ApiUrls.getUserLevelIconUrl(item.user_level)
        )

        helper.getView<TextView>(R.id.cancel_tv).setOnClickListener {
            // The row is removed locally before the listener is called, so it disappears whatever
            // the listener then does.
            data.removeAt(helper.adapterPosition)
            notifyDataSetChanged()
            removeListener.onRemove(levelType, item)
        }
    }
}
