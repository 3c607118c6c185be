/*
 * Lets the user pick one entry from a list on a non-cyclic wheel, starting at a given index, and
 * reports the pick through a NullableObjectCallback. The constructor only stores the index and the
 * list. onCreate builds the wheel, and both its selection listener and the initial fill keep
 * selectedItem in step with what is shown. The OK button then hands that item to the listener.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.contrarywind.listener.OnItemSelectedListener
import com.landelia.doulan.R
import com.landelia.doulan.adapter.WheelTextAdapter
import com.landelia.doulan.callback.NullableObjectCallback

import kotlinx.android.synthetic.main.dialog_select.*

class SelectDialog(context: Context, selectIndex: Int, list: List<Any>) :
    BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    // Index shown first; an index outside items leaves selectedItem null.
    var selectedIndex = 0

    var selectListener: NullableObjectCallback? = null

    var items: List<Any> = emptyList()

    // Filled from selectedIndex when the wheel is set up, then updated as the wheel reports a
    // selection.
    var selectedItem: Any? = null

    init {
        selectedIndex = selectIndex
        items = list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select)

        setupWheelView()
        initData()
        initEvent()
    }

    private fun setupWheelView() {
        wheelview.setCyclic(false)
        wheelview.setTextSize(16f)
        wheelview.setTextColorCenter(Color.parseColor("#333333"))
        wheelview.setTextColorOut(Color.parseColor("#999999"))
        wheelview.setItemsVisibleCount(5)
        wheelview.setLineSpacingMultiplier(2.4f)

        val adapter = WheelTextAdapter(context)
        adapter.setData(items)

        wheelview.adapter = adapter

        wheelview.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // Indexes items directly, so it relies on the wheel adapter holding the same list
                // as items.
                selectedItem = items[index]
            }
        })

        // Setting the current item does not fire the listener, so selectedItem is filled here.
        wheelview.currentItem = selectedIndex
        selectedItem = items.getOrNull(selectedIndex)
    }

    private fun initData() {

    }

    private fun initEvent() {
        common_dialog_ok_btn.setOnClickListener(this)
        common_dialog_cancel_btn.setOnClickListener(this)
        dialog_empty.setOnClickListener(this)
    }

    fun setOnSelectListener(mySelectListener: NullableObjectCallback) {
        selectListener = mySelectListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Reports the current item, which is null for an empty list, and leaves the dialog
            // open; only cancel and the background dismiss it.
            R.id.common_dialog_ok_btn -> {
                selectListener?.onNullableObject(selectedItem)
            }
            R.id.common_dialog_cancel_btn -> {
                dismiss()
            }
            R.id.dialog_empty -> {
                dismiss()
            }
        }
    }
}
