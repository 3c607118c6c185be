/*
 * Shows a full-screen year-and-month picker and reports the chosen date to a DateSelectListener.
 * onCreate stretches the window, sets the layout and then builds the picker inside the layout's
 * layoutRL container, so building must follow setContentView. Confirm asks the picker to return
 * its data. That runs the builder's callback, which notifies the listener and then dismisses.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.landelia.doulan.R
import java.util.Calendar
import java.util.Date

class MyProfitSelectTimeDialog(
    context: Context,
    listener: DateSelectListener
) : BaseDialog(context, R.style.ShadeDialog) {

    interface DateSelectListener {
        fun onDateSelected(date: Date)
    }

    private var picker: TimePickerView? = null

    var listener: DateSelectListener

    /**
     * Both fields hold the moment of creation. startDate is the initial selection and endDate is
     * the latest date that can be picked.
     */
    private val startDate: Calendar = Calendar.getInstance()
    private val endDate: Calendar = Calendar.getInstance()

    init {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-size window with no decor padding lets the picker's layout fill the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.decorView?.setPadding(0, 0, 0, 0)
        setContentView(R.layout.dialog_violation_sel_time)
        showPicker()
        initEvent()
    }

    fun initEvent() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(it)
        }
        findViewById<TextView>(R.id.tv_determine).setOnClickListener {
            onConfirmClick(it)
        }

    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        // returnData fires the callback passed to TimePickerBuilder, which notifies the listener
        // and dismisses.
        picker?.returnData()
    }

    fun showPicker() {
        buildPicker()
    }

    private fun buildPicker() {
        // The local startDate declared below shadows the field, so the field is used only as the
        // first selection.
        val seletedDate: Calendar = startDate
        var endDate = this.endDate
        val startDate = Calendar.getInstance()
        startDate.set(1900, 0, 1)
        // Keeps the range in order: if the current time is earlier than the fixed start, the end
        // collapses onto the start.
        if (startDate.time > endDate.time) {
            endDate = startDate
        }

        picker = null
        picker = TimePickerBuilder(mContext
        ) { date, v ->
            listener.onDateSelected(date)
            dismiss()
        }.setLayoutRes(
            R.layout.pickerview_custom_time
        ) { }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("", "", "日", "", "", "")
            .setDividerColor(Color.parseColor("#00666666"))
            .setGravity(17)
            .setDate(seletedDate)
            .setLineSpacingMultiplier(2.5f)
            .setRangDate(startDate, endDate)
            .setDecorView(findViewById<RelativeLayout>(R.id.layoutRL))
            .setTextColorCenter(Color.parseColor("#FF00184C"))
            .setOutSideColor(0)
            .isCenterLabel(false)
            .isDialog(false).build()

        // The back key does not cancel the picker itself.
        picker?.setKeyBackCancelable(false)
        picker?.show()
    }

}
