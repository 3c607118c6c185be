/*
 * Shows beauty and filter options as a selectable grid. Type-0 items draw an icon over a faint
 * white tile, and a tap moves the single selection and tells the listener. Type-2 items draw a
 * remote picture, and a tap resolves a filter model on a background thread. The model is read from
 * a local cache file or downloaded to it. The result goes out as a FilterEvent on the default
 * EventBus, not through the listener.
 */
package com.landelia.doulan.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.commonbase.config.StoragePaths
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.bean.BeautyItem
import com.landelia.doulan.newpro.module.live.pojo.FilterEvent
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.MiscUtils
import com.makeramen.roundedimageview.RoundedImageView
import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.Executors

class BeautyListAdapter(
    data: MutableList<BeautyItem>,
    var listener: OnBeautyItemSelectedListener
) : BaseQuickAdapter<BeautyItem, BaseViewHolder>(R.layout.view_beauty_option, data) {
    interface OnBeautyItemSelectedListener {
        fun onItemSelected(item: BeautyItem, position: Int)
    }

    /**
     * The single currently selected item. It stays null until the first type-0 tap, so at first no
     * earlier selection is cleared.
     */
    var selectedItem: BeautyItem? = null

    /**
     * A re-entry guard for loadFilterModel; it is 0 when no call is in progress.
     */
    var downloadingCount = 0

    /**
     * Rebinds every visible row. Selection changes call notifyDataSetChanged, so this method also
     * redraws the highlight.
     */
    override fun convert(helper: BaseViewHolder, item: BeautyItem) {
        val selView = helper.getView<RoundedImageView>(R.id.rv_sel)
        val filterImg = helper.getView<RoundedImageView>(R.id.iv_filter_img)
        val filterIcon = helper.getView<ImageView>(R.id.iv_filter_icon)
        val filterText = helper.getView<TextView>(R.id.iv_filter_text)

        // A selected item shows the highlight frame and its selImg icon, but only when selImg is
        // non-zero. An unselected item hides the frame and shows img, again only when it is
        // non-zero.
        if (item.sel) {
            if (item.selImg != 0) {
                selView.visibility = View.VISIBLE
                filterIcon.setImageDrawable(ContextCompat.getDrawable(mContext, item.selImg))
            }
            filterText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))

        } else {
            selView.visibility = View.INVISIBLE
            if (item.img != 0) {
                filterIcon.setImageDrawable(ContextCompat.getDrawable(mContext, item.img))
            }
            filterText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
        }

        // Types other than 0 and 2 get no image, visibility or click setup here, so they keep
        // whatever a recycled view last had.
        when (item.type) {
            0 -> {
                val filterColor = mContext.getDrawable(R.color.color_ffffff)
                filterImg.setImageDrawable(filterColor)
                filterIcon.visibility = View.VISIBLE
                filterImg.visibility = View.VISIBLE
                // At 0.06 alpha the white drawable becomes a barely visible tile behind the icon.
                filterImg.alpha= 0.06f
                // Clears any filter-tile listener left over from a type-2 row that used this
                // recycled view.
                filterImg.setOnClickListener(null)
                filterIcon.setOnClickListener {

                    // The old item is unmarked before the new one is marked. If the same item is
                    // tapped again, it simply ends up selected.
                    selectedItem?.sel = false // 去除之前选中的item
                    item.sel = true // 添加新选中的item
                    notifyDataSetChanged() // 更新UI视图
                    selectedItem = item // 保存新选中的item
                    listener.onItemSelected(item, helper.bindingAdapterPosition)
                }
            }
            2 -> {
                filterIcon.visibility = View.GONE
                filterImg.visibility = View.VISIBLE
                filterImg.alpha= 1.0f

                GlideImageLoader.loadPlaceholderImage(
                    mContext,
                    filterImg,
                    item.pic_path
                )

                filterImg.setOnClickListener {

                    // Each tap creates a new cached thread pool, which keeps file checks and the
                    // download request off the main thread.
                    Executors.newCachedThreadPool().execute {
                        loadFilterModel(item)
                    }
                }
            }
        }
        filterText.text = item.name
    }


    /**
     * Posts the model path and the strength for an item. If the item has no model path, it posts
     * an empty path with strength 0.
     */
    private fun loadFilterModel(item: BeautyItem) {
        // Returns early while another call sits between its increment and the decrement at the
        // end.
        if (downloadingCount != 0) {
            return
        }
        downloadingCount++
        if (TextUtils.isEmpty(item.model_path)) {
            EventBus.getDefault().post(FilterEvent("", 0F))
        } else {
            // The cache file is named after the item's name under the filter temp directory, so
            // items with the same name share one file.
            val temp_file = File("${StoragePaths.tempDir}/filter/${item.name}.model")
            // Downloads only when no cached file exists. Otherwise it posts the existing file
            // straight away.
            if (!temp_file.exists()) {
                HttpManager.getInstance(App.getInstance())
                    .downloadFile(item.model_path, temp_file.absolutePath, object : HttpListener() {
                        override fun onHttpSuccess(callMessage: CallMessage, result: String) {
                            super.onHttpSuccess(callMessage, result)
                        }

                        override fun onLoadFileDone(path: String) {
                            super.onLoadFileDone(path)
                            MiscUtils.logDebug("file_path", "下载成功：${temp_file.path}")
                            // Strength is num divided by 100; for example, num 75 gives 0.75.
                            EventBus.getDefault().post(FilterEvent(temp_file.path, item.num / 100F))
                        }

                        override fun onException(call: CallMessage, e: Throwable) {
                            super.onException(call, e)
                            MiscUtils.logDebug("file_path", "下载失败：${item.model_path}")
                            // Deletes any partly written file, so the next tap downloads again
                            // instead of treating it as cached.
                            if (temp_file.exists()){
                                temp_file.delete()
                            }
                        }
                    })
            }else{
                MiscUtils.logDebug("file_path", "下载成功：${temp_file.path}")
                EventBus.getDefault().post(FilterEvent(temp_file.path, item.num / 100F))
            }
        }
        downloadingCount--
    }
}
