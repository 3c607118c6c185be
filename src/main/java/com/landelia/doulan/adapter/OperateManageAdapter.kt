/*
 * Binds each operator row with an avatar, a level icon loaded from the URL that ApiUrls builds for
 * user_level, a gender icon and a nickname. Tapping the delete label hands the row's item to the
 * OnDeleteListener.
 */
package com.landelia.doulan.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.OperateResponse
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.util.GlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class OperateManageAdapter(data: List<OperateResponse.Operate>, var listener: OnDeleteListener) : BaseQuickAdapter<OperateResponse.Operate, BaseViewHolder>(R.layout.item_live_center,data) {
    override fun convert(holder: BaseViewHolder, item: OperateResponse.Operate?) {
        val userIcon = holder.getView<RoundedImageView>(R.id.user_avatar)
        GlideImageLoader.loadPlaceholderImage(mContext,userIcon, item?.avatar)
        GlideImageLoader.loadPlaceholderImage(mContext,holder.getView<ImageView>(R.id.user_level),ApiUrls.getUserLevelIconUrl(item?.user_level))
        // Only gender "1" shows the boy icon; any other value, and a null item or gender, shows
        // the girl icon.
        if(item?.gender.equals("1")){
            holder.setImageResource(R.id.gender,R.drawable.gender_boy)
        }else{
            holder.setImageResource(R.id.gender,R.drawable.gender_girl)
        }
        holder.setText(R.id.user_name,item?.nickname)
        // A null item is ignored, so the listener only ever receives a non-null Operate.
        holder.getView<TextView>(R.id.tv_del).setOnClickListener({ if (item != null) listener.onDelete(item) })
    }


    interface OnDeleteListener {
        fun onDelete(item: OperateResponse.Operate)
    }
}
