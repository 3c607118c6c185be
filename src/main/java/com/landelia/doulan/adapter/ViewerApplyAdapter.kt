/*
 * Binds connect-mic requests into rows that show avatar, nickname, gender, level icon and
 * connection type. A tapped request is handed to clickListener.onObject.
 */
package com.landelia.doulan.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.ConnectMicApply
import com.landelia.doulan.callback.ObjectCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.util.GlideImageLoader

class ViewerApplyAdapter constructor(list: MutableList<ConnectMicApply>?, recyclerViewClick: ObjectCallback) :
    BaseQuickAdapter<ConnectMicApply, BaseViewHolder>(R.layout.list_item_viewer_apply, list) {
    var clickListener: ObjectCallback = recyclerViewClick

    override fun convert(helper: BaseViewHolder, item: ConnectMicApply?) {
        // HEADER
        var requestBuilder = Glide
            .with(mContext)
            .load(item?.avatar)
            .placeholder(R.drawable.place_loading)
            .error(R.drawable.place_loading)
        requestBuilder.into(helper.getView<ImageView>(R.id.list_item_header_img))
        // Any exception thrown while shortening is swallowed, and the name is shown as it is.
        try {
            if (item?.nickname != null) {
                // A name longer than 6 characters becomes its first 5 plus "...", so ABCDEFG
                // becomes ABCDE.... The item itself is changed, and an already shortened name maps
                // to the same string when the row is rebound.
                if(item.nickname?.length!! > 6){
                    item.nickname = item.nickname!!.substring(0, 5) +"..."
                }
            }
        } catch (e: Exception) {
        }
        // NICKNAME
        helper.setText(R.id.list_item_nick_name, item?.nickname)

        // GENDER
        if (item?.gender == "1") {
            helper.setImageResource(R.id.list_item_sex, R.drawable.gender_boy)
        } else if (item?.gender == "0") {
            helper.setImageResource(R.id.list_item_sex, R.drawable.gender_girl)
        } else {
            // Any gender other than "1" or "0" hides the icon, via setGone with false.
            helper.setGone(R.id.list_item_sex, false)
        }
        // LEVEL
        GlideImageLoader.loadPlaceholderImage(mContext, helper.getView<ImageView>(R.id.list_item_level), ApiUrls.getUserLevelIconUrl(item?.user_level))

        //type
        if (item?.type == "0") {
            // Type "0" is labelled as a voice connection and type "1" as a video connection.
            helper.setText(R.id.connect_type, "语音连线")
        } else if (item?.type == "1") {
            helper.setText(R.id.connect_type, "视频连线")
        }

        // Nothing is sent for a null item.
        helper.getView<RelativeLayout>(R.id.list_item_btn).setOnClickListener { v -> if(item != null)clickListener.onObject(item) }
    }
}
