/*
 * Shows each sensitive word in a row and passes the word of a tapped delete button to onDelete.
 * The owner may replace onDelete at any time.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.SensitiveWords

/**
 * One row per sensitive word; the delete button hands its word to onDelete.
 */
class SensitiveWordsAdapter(
    layoutResId: Int,
    list: List<SensitiveWords>?,
    var onDelete: (SensitiveWords) -> Unit
) : BaseQuickAdapter<SensitiveWords, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: SensitiveWords?) {
        // A null item leaves the row as it was last bound.
        if (item == null) {
            return
        }
        helper.getView<TextView>(R.id.list_item_sensitive_words_text).text = item.sensitive_words
        // The lambda reads onDelete only when tapped, so a replaced handler also applies to rows
        // already on screen.
        helper.getView<View>(R.id.list_item_sensitive_words_del_btn).setOnClickListener { onDelete(item) }
    }
}
