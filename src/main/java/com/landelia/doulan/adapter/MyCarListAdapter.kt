/*
 * Lists the user's entry vehicles from the bag, each with an image, a name and the days remaining,
 * plus a use button whose label and background show whether the vehicle is active. Both buttons
 * pass the row's item to BagItemCallback: the use button calls onBagItemUse and the preview button
 * calls onBagItemDiscard. Null items still bind, with texts built from their null fields, but
 * their clicks do nothing.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.callback.BagItemCallback
import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagCarItem
import com.landelia.doulan.util.GlideImageLoader

class MyCarListAdapter(list: List<MyBagCarItem?>?, useCarListener: BagItemCallback) : BaseQuickAdapter<MyBagCarItem?, BaseViewHolder>(R.layout.list_item_my_car_list, list) {
    var listener: BagItemCallback

    init {
        listener = useCarListener
    }

    override fun convert(helper: BaseViewHolder, item: MyBagCarItem?) {
        val item_view = helper.getView<FrameLayout>(R.id.item_view)

        GlideImageLoader.loadPlaceholderImage(mContext, helper.getView(R.id.bottom_image), item?.img)
        val txt1 = helper.getView<TextView>(R.id.car_title)
        txt1.text = "进场座驾：" + item?.giftname
        val txt2 = helper.getView<TextView>(R.id.time)
        txt2.text = "剩余时间：" + item?.day + "天"
        val is_use_btn = helper.getView<TextView>(R.id.is_use_btn)
        // equals on a nullable receiver treats a null item or a null active as not in use. Only
        // the string "1" marks the active vehicle.
        if (item?.active.equals("1")) {
            is_use_btn.text = "正在使用"
            is_use_btn.setBackgroundResource(R.mipmap.bg_used)
        } else {
            is_use_btn.text = "使用"
            is_use_btn.setBackgroundResource(R.mipmap.bg_unuse)
        }
        // Clicks pass the item captured at this bind, and the companion helpers drop a null item.
        is_use_btn.setOnClickListener { v: View -> onUseClick(item, this, v) }
        helper.getView<TextView>(R.id.preview_btn).setOnClickListener { v: View -> onPreviewClick(item, this, v) }
    }

    companion object {
        private fun onUseClick(item: MyBagCarItem?, adapter: MyCarListAdapter, v: View) {
            if (item != null) {
                adapter.listener.onBagItemUse(item)
            }
        }

        private fun onPreviewClick(item: MyBagCarItem?, adapter: MyCarListAdapter, v: View) {
            if (item != null) {
                adapter.listener.onBagItemDiscard(item)
            }
        }
    }
}
