/*
 * Binds each followed-anchor row: the avatar and level icon are loaded by URL, the nickname is
 * shortened for display, a gender icon is picked from the gender code, and a follow button is
 * wired up. A tap on the button goes through onFollowClick to the ObjectCallback passed in, which
 * receives the anchor only when it is non-null.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.ShowingAnchor
import com.landelia.doulan.callback.ObjectCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.util.GlideImageLoader

class FollowShowerAdapter(
    data: List<ShowingAnchor?>?,
    recyclerViewClick: ObjectCallback
) : BaseQuickAdapter<ShowingAnchor?, BaseViewHolder>(R.layout.list_item_follow_shower, data) {
    /**
     * Receives each tapped anchor; it is a public var, so it can be replaced after construction.
     */
    var clickListener: ObjectCallback = recyclerViewClick

    override fun convert(helper: BaseViewHolder, item: ShowingAnchor?) {
        Glide.with(mContext).load(item?.avatar).placeholder(R.drawable.place_loading)
            .error(R.drawable.place_loading).into(helper.getView<ImageView>(R.id.list_item_header_img));
        try {
            val nickname = item?.nickname;
            // Names longer than six characters are cut to their first five plus an ellipsis, so
            // "Sunflower" becomes "Sunfl...". The shorter text is written back into the item, and
            // a later rebind cuts it to the same eight characters again.
            if (item?.nickname != null && nickname != null
                && nickname.length > 6
            ) {
                item.nickname = nickname.substring(0, 5) + "...";
            }
        } catch (e: Exception) {
        }
        helper.setText(R.id.list_item_nick_name, item?.nickname);
        if (item?.gender == "1") {
            helper.setImageResource(R.id.list_item_sex, R.drawable.gender_boy);
        } else if (item?.gender == "0") {
            helper.setImageResource(R.id.list_item_sex, R.drawable.gender_girl);
        } else {
            // Any gender code other than "1" or "0", null included, hides the icon with GONE.
            helper.setGone(R.id.list_item_sex, false);
        }
        GlideImageLoader.loadPlaceholderImage(
            mContext,
            helper.getView(R.id.list_item_level),
            ApiUrls.getUserLevelIconUrl(item?.user_level)
        )
        //关注
        helper.getView<RelativeLayout>(R.id.list_item_btn).setOnClickListener {
            onFollowClick(item,this,it)
        }
    }
    private fun onFollowClick(item: ShowingAnchor?,adapter:FollowShowerAdapter,view:View) {
        item?.let {
            adapter.clickListener.onObject(it)
        }

    }

}
