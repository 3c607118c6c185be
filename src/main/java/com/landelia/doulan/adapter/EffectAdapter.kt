/*
 * Shows a grid of effects with a thumbnail and a name, and lets the user pick at most one. The
 * chosen effect id is kept in MMKV under "fc_select_effect_id", not in the adapter. Each bind
 * compares the row's id with that stored value to style the row. A click toggles the stored id,
 * refreshes the affected rows and tells the EffectCallback whether an effect was loaded or
 * cleared.
 */
package com.landelia.doulan.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.callback.EffectCallback
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils

internal class EffectAdapter(
    list: List<EffectResponse.Data>?, onEffectSelect: EffectCallback
) : BaseQuickAdapter<EffectResponse.Data, BaseViewHolder?>(
    R.layout.grid_item_effect, list
) {
    /**
     * Gets onEffectLoaded with the tapped item when a new effect is chosen, and onEffectCleared
     * when the current one is tapped again.
     */
    var selectListener: EffectCallback

    init {
        selectListener = onEffectSelect
    }

    override fun convert(helper: BaseViewHolder?, item: EffectResponse.Data?) {
        GlideImageLoader.loadPlaceholderImage(mContext, helper!!.getView(R.id.effect_img), item?.pic_path)
        val ivImage = helper.getView<ImageView>(R.id.effect_img)
        helper.setText(R.id.effect_name, item?.name)

        //根据id来判断是否选择
        val isSelected = item?.id?.equals(ConfigStore.getMmkvString("fc_select_effect_id")) ?: false

        // A null item or a null id counts as unselected, because the safe-call chain falls back to
        // false.
        if (isSelected) {
            //选中
            ivImage.background = mContext.getDrawable(R.drawable.effect_item_select)
            // The 2dp inset on every side leaves a strip of the selected background visible around
            // the image, like a frame.
            ivImage.setPadding(
                MiscUtils.dpToPx(mContext, 2f), MiscUtils.dpToPx(
                    mContext, 2f
                ), MiscUtils.dpToPx(mContext, 2f), MiscUtils.dpToPx(mContext, 2f)
            )
        } else {
            //未选中
            ivImage.background = mContext.getDrawable(R.drawable.effect_item_unselect)
            ivImage.setPadding(0, 0, 0, 0)
        }

        helper.itemView.setOnClickListener {
            try {
                // Tapping the row that is already selected stores an empty id, so no row matches
                // on rebind and the effect is cleared.
                if (ConfigStore.getMmkvString("fc_select_effect_id").equals(item?.id)) {
                    //选中的就是当前值则取消特效
                    ConfigStore.putMmkvString("fc_select_effect_id", "")
                    notifyItemChanged(helper.adapterPosition)
                    selectListener.onEffectCleared()
                } else {
                    //刷新之前选中的项
                    val oldSelectPos = selectedPosition
                    // selectedPosition is read before the new id is stored below. Reading it
                    // afterwards would find this row instead of the old one, and the old row would
                    // keep its selected frame.
                    if (oldSelectPos != -1) notifyItemChanged(oldSelectPos)
                    ConfigStore.putMmkvString("fc_select_effect_id", item?.id ?: "")
                    notifyItemChanged(helper.adapterPosition)
                    if (item != null) selectListener.onEffectLoaded(item)
                }
            } catch (e: Exception) {
                // Any exception from the store, the notifications or the callbacks is printed and
                // not rethrown.
                e.printStackTrace()
            }
        }
    }

    /**
     * Scans data from the start and returns the index of the first item whose id equals the stored
     * id, or -1 when nothing matches. For example, a stored id equal to data[2].id gives 2, and
     * duplicate ids resolve to the earliest index.
     */
    val selectedPosition: Int
        get() {
            for ((index, value) in data.withIndex()) {
                if (value.id.equals(ConfigStore.getMmkvString("fc_select_effect_id"))) {
                    return index
                }
            }
            return -1
        }
}
