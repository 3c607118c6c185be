/*
 * Binds live-search user results: avatar, level icon from ApiUrls.getUserLevelIconUrl, gender icon
 * and nickname, plus an add button whose text and callback depend on sel. A sel of "0" shows "添加"
 * and routes taps to onAddClick. Any other value, null included, shows "已添加" and routes taps to
 * onAlreadyAddedClick.
 */
package com.landelia.doulan.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchItem
import com.landelia.doulan.util.GlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class SearchUserAdapter(data:MutableList<LiveSearchItem>, var listener:OnItemActionListener): BaseQuickAdapter<LiveSearchItem, BaseViewHolder>(R.layout.item_live_center, data) {
    override fun convert(holder: BaseViewHolder, item: LiveSearchItem?) {
        GlideImageLoader.loadPlaceholderImage(mContext, holder.getView<RoundedImageView>(R.id.iv_head), item?.avatar)
        GlideImageLoader.loadPlaceholderImage(mContext, holder.getView(R.id.iv_vip), ApiUrls.getUserLevelIconUrl(item?.user_level))
        // Only gender "1" sets an icon. Other values show whatever the layout itself shows.
        val sexView = holder.getView<ImageView>(R.id.iv_sex)
        // On a view's first bind, its layout drawable is stored under the iv_sex tag inside a
        // one-element list, so even a null drawable leaves a non-null tag and is never saved
        // again. Later binds of items whose gender is not "1" put that stored drawable back.
        if (sexView.getTag(R.id.iv_sex) == null) sexView.setTag(R.id.iv_sex, listOf(sexView.drawable))
        if (item?.gender == "1") {
            holder.setImageResource(R.id.iv_sex, R.drawable.gender_boy)
        } else {
            sexView.setImageDrawable((sexView.getTag(R.id.iv_sex) as List<*>)[0] as Drawable?)
        }
        holder.setText(R.id.tv_name, item?.nickname)
        if (item?.sel == "0") {
            holder.setText(R.id.tv_del, "添加")
            holder.getView<TextView>(R.id.tv_del)?.setOnClickListener {
                if (item != null) listener.onAddClick(item)
            }
        } else {
            holder.setText(R.id.tv_del, "已添加")
            holder.getView<TextView>(R.id.tv_del)?.setOnClickListener {
                if (item != null) listener.onAlreadyAddedClick(item)
            }
        }
    }
    interface OnItemActionListener {
        fun onAddClick(item: LiveSearchItem)

        fun onAlreadyAddedClick(item: LiveSearchItem)
    }
}
