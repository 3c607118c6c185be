/*
 * Lists live playback entries, each showing its cover, day and time. Tapping a row opens
 * LivePlaybackVideoActivity with the entry's url.
 */
package com.landelia.doulan.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.activity.LivePlaybackVideoActivity
import com.landelia.doulan.newpro.module.tab_one.pojo.LivePlaybackResponse
import com.landelia.doulan.util.GlideImageLoader

class LivePlayBackAdapter(data: MutableList<LivePlaybackResponse.Data.Item>) :
        BaseQuickAdapter<LivePlaybackResponse.Data.Item, BaseViewHolder>(R.layout.item_live_playback, data){

    override fun convert(helper: BaseViewHolder, item: LivePlaybackResponse.Data.Item?) {
        // The same url is used here as the cover image and below as the video path.
        GlideImageLoader.loadPlaceholderImage(mContext, helper.getView<ImageView>(R.id.cover), item?.url)
        helper.setText(R.id.day,item?.day)
        helper.setText(R.id.time,item?.time)
        // The url is read inside the click lambda and passed under the "VIDEOPATH" key, which the
        // playback activity must read under that same name.
        helper.getView<View>(R.id.rv_content).setOnClickListener {
            mContext!!.startActivity(Intent(mContext, LivePlaybackVideoActivity::class.java).apply {
                putExtra("VIDEOPATH",item?.url)
            })
        }
    }
}
