/*
 * Binds a list of blacklisted users, each showing an avatar, a level icon, a gender mark and a
 * nickname, plus a delete button. The adapter does not remove rows itself. It hands the tapped
 * item to the OnBlackDelClickListener passed in at construction, and that listener decides what to
 * do.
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
import com.makeramen.roundedimageview.RoundedImageView

class LiveBlackAdapter(data: MutableList<BlackListByLevel>, listener: OnBlackDelClickListener) :
    BaseQuickAdapter<BlackListByLevel, BaseViewHolder>(R.layout.item_live_center, data) {

    var listener: OnBlackDelClickListener

    init {
        this.listener = listener
    }


    override fun convert(helper: BaseViewHolder, item: BlackListByLevel) {
        val headView: RoundedImageView = helper.getView(R.id.headView)
        GlideImageLoader.loadPlaceholderImage(mContext, headView, item.avatar)
        val grade: ImageView = helper.getView(R.id.grade)
        // The level icon is loaded only when user_level is non-null.
        item.user_level?.apply {
            GlideImageLoader.loadPlaceholderImage(mContext, grade, ApiUrls.getUserLevelIconUrl(this))
        }
        // Any gender other than "1", including null, shows the girl icon.
        if (item.gender == "1") {
            helper.setImageResource(R.id.dot, R.drawable.gender_boy)
        } else {
            helper.setImageResource(R.id.dot, R.drawable.gender_girl)
        }
        helper.setText(R.id.nickname, item.nickname)
        val mTvDel = helper.getView<TextView>(R.id.tv_del)
        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        mTvDel.setOnClickListener {
            listener.onDelete(item)
        }

    }

    /**
     * Implemented by the owner of the list to act on a delete tap.
     */
    interface OnBlackDelClickListener {
        fun onDelete(black: BlackListByLevel)
    }
}
