/*
 * Shows a full-screen dialog that holds an embedded year-and-month picker and hands the chosen
 * date to a TimeSelectListener. onCreate builds the picker into the layout's layoutRL container
 * before wiring the buttons. Confirm asks the picker to return its data, which fires the builder's
 * select callback; that callback reports the date and closes the dialog.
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

class ViolationSelectTimeDialog(context: Context, listener: TimeSelectListener) :
    BaseDialog(context, R.style.ShadeDialog) {
    interface TimeSelectListener {
        fun onTimeSelected(date: Date)
    }

    var listener: TimeSelectListener = listener

    /**
     * 时间选择器
     */
    private var pickerView: TimePickerView? = null


    /**
     * Both are taken when the dialog is constructed, so the picker opens on that moment and cannot
     * go past it.
     */
    private val startDate: Calendar = Calendar.getInstance()
    private val endDate: Calendar = Calendar.getInstance()


    fun showPicker() {
        buildPicker()
    }

    private fun buildPicker() {
        val currDate = startDate
        var maxDate = endDate

        // 可选范围从1900年1月1日开始
        val minDate = Calendar.getInstance()
        // Month 0 is January, and the time of day stays as it was when the instance was made.
        minDate.set(1900, 0, 1)
        // Keeps the lower bound from exceeding the upper one; in that case both bounds would
        // become 1 January 1900.
        if (minDate.time.compareTo(maxDate.time) > 0) {
            maxDate = minDate
        }

        pickerView = null
        // Only the year and month columns are shown, and the divider colour has zero alpha, so
        // dividers are invisible. The picker is drawn inside layoutRL instead of its own dialog,
        // so it can only be built after setContentView.
        pickerView = TimePickerBuilder(mContext) { date, v ->
            listener.onTimeSelected(date)
            dismiss()
        }
            .setLayoutRes(R.layout.pickerview_custom_time) { v -> onCustomLayout(v) }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("", "月", "日", "", "", "")
            .setDividerColor(Color.parseColor("#00666666"))
            .setGravity(17)
            .setDate(currDate)
            .setLineSpacingMultiplier(2.5f)
            .setRangDate(minDate, maxDate)
            .setDecorView(findViewById<RelativeLayout>(R.id.layoutRL))
            .setTextColorCenter(Color.parseColor("#FF00184C"))
            .setOutSideColor(0)
            .isCenterLabel(false)
            .isDialog(false)
            .build()
        pickerView?.setKeyBackCancelable(false)
        pickerView?.show()
    }

    private fun onCustomLayout(v: View?) {

    }

    fun initEvent() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_determine).setOnClickListener {
            pickerView?.returnData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is stretched to full screen and its decor padding is removed before the
        // layout is set, so the content fills the screen edge to edge.
        var window = getWindow()
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        window = getWindow()
        if (window != null) {
            val decorView = window.decorView
            decorView?.setPadding(0, 0, 0, 0)
        }
        setContentView(R.layout.dialog_violation_sel_time)
        showPicker()
        initEvent()
    }
}
