package com.landelia.doulan.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import d.a.a.a
import lib.wheelview.one.a.b
import lib.wheelview.one.widget.WheelItem

/**
 * 用于填充滚轮选择器 WheelItem 文字的 Adapter
 */
class WheelTextAdapter(var context: Context) : b<Any?>(), a<Any?> {
    override fun a(): Int {
        return b_3.size
    }

    /**
     * Assumes the wheel always supplies a WheelItem; a null or other view throws here.
     */
    override fun b(i: Int, view: View?, group: ViewGroup?): View {
        val obj: WheelItem = view as WheelItem
        obj.setText(getItem(i).toString())

        return view
    }

    override fun indexOf(obj: Any?): Int {
        return b_3.indexOf(obj)
    }
}
