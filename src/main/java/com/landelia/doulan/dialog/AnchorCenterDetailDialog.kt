/*
 * Lets the user pick a data period from a wheel picker drawn inside the dialog's layoutLL and
 * reports it as a string key. onCreate sets the layout, fills levelItems with three labels, builds
 * and shows the picker, then binds the two buttons. Confirm makes the picker return its selection
 * to onPickerSelected, which maps indexes 0, 1 and 2 to "seven_days", "thirty_day" and
 * "last_month", notifies the SelectListener and dismisses. The order of levelItems must therefore
 * match that mapping.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.landelia.doulan.R
import com.landelia.doulan.bean.OptionLevelItem

import kotlinx.android.synthetic.main.dialog_anchor_center_detail.*

class AnchorCenterDetailDialog(context: Context, var listener: SelectListener) : BaseDialog(context, R.style.ShadeDialog) {

    // Null until setupPicker runs in onCreate.
    private var pickerView: OptionsPickerView<OptionLevelItem>? = null
    var levelItems = mutableListOf<OptionLevelItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_anchor_center_detail)
        addDefaultLevels()
        setupPicker()
        initEvent()
    }

    fun initEvent() {
        tv_cancel.setOnClickListener { view ->
            onCancelClick(this, view)
        }

        tv_determine.setOnClickListener { view ->
            onConfirmClick(this, view)
        }
    }

    private fun onConfirmClick(customPickDialog: AnchorCenterDetailDialog, view: View) {
        // returnData hands the current wheel position to the builder's callback, onPickerSelected.
        pickerView?.returnData()
    }

    private fun onCancelClick(customPickDialog: AnchorCenterDetailDialog, view: View) {
        customPickDialog.dismiss()
    }

    private fun setupPicker() {
        val pvOptions = OptionsPickerBuilder(context) { options1, options2, options3, v ->
                    onPickerSelected(this, options1, options2, options3, v) }
        pvOptions.setLayoutRes(R.layout.pickerview_level_option) { v -> onPickerLayout(v) }
                .setDividerColor(Color.parseColor("#00000000"))
                .setLineSpacingMultiplier(2.5f)
                .setItemVisibleCount(5)
                .setGravity(Gravity.CENTER)
                .setTextColorOut(Color.parseColor("#FFBBBBBB"))
                .setTextColorCenter(Color.parseColor("#FF00184C"))
                .setDecorView(layoutLL)
                .setContentTextSize(15)
                .isCenterLabel(false)
                .setBgColor(Color.parseColor("#00ffffff"))
                .setTitleBgColor(Color.parseColor("#00ffffff"))
        pickerView = pvOptions.build()
        pickerView?.setPicker(levelItems)


        // The back key does not close the picker; the cancel button dismisses the dialog instead.
        pickerView?.setKeyBackCancelable(false)
        pickerView?.show()
    }

    private fun onPickerLayout(v: View) {

    }

    private fun onPickerSelected(customPickDialog: AnchorCenterDetailDialog, options1: Int, options2: Int, options3: Int, v: View?) {
        try {
            // An index outside 0..2 notifies nothing but still dismisses. If the listener throws,
            // the exception is swallowed and the dismiss is skipped.
            when (options1) {
                0 -> {
                    customPickDialog.listener.onSelected("seven_days")
                }
                1 -> {
                    customPickDialog.listener.onSelected("thirty_day")
                }
                2 -> {
                    customPickDialog.listener.onSelected("last_month")
                }
            }
            customPickDialog.dismiss()
        } catch (ex: Exception) {

        }
    }

    // Calling this again appends three more labels, whose indexes the selection mapping ignores.
    fun addDefaultLevels() {
        val item = OptionLevelItem()
        item.setLevel("前七天数据")
        levelItems.add(item);

        val item1 = OptionLevelItem()
        item1.setLevel("前三十天数据")
        levelItems.add(item1);

        val item2 = OptionLevelItem()
        item2.setLevel("上个月数据")
        levelItems.add(item2);
    }

    // Receives one of the three period keys.
    interface SelectListener {
        fun onSelected(type: String)
    }

}
