/*
 * Serves one list, mList from BaseWheelAdapter, to two wheel picker libraries at once, and draws
 * each entry as its toString text.
 */
package com.landelia.doulan.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.contrarywind.adapter.WheelAdapter
import lib.wheelview.one.adapter.BaseWheelAdapter
import lib.wheelview.one.widget.WheelItem

/**
 * 用于填充滚轮选择器 WheelItem 文字的 Adapter
 */
class WheelTextAdapter(var context: Context) : BaseWheelAdapter<Any?>(), WheelAdapter<Any?> {
    override fun getItemsCount(): Int {
        return mList.size
    }

    override fun bindView(position: Int, view: View?, group: ViewGroup?): View {
        // The view must be a non-null WheelItem, or the cast throws.
        val wheelItem: WheelItem = view as WheelItem
        // For SelectItem entries this shows the value, not the key.
        wheelItem.setText(getItem(position).toString())

        return view
    }

    override fun indexOf(obj: Any?): Int {
        return mList.indexOf(obj)
    }
}
