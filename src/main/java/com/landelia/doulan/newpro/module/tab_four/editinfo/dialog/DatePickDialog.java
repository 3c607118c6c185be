/*
 * Bottom-anchored dialog that lets the user pick a date on a wheel limited to the last hundred
 * years up to now, optionally without the day column. Callers set it up with setSelectedTime,
 * hideDay and setOnDateSelectListener before it is shown, because afterOnCreate reads selectedTime
 * and showDay once when it builds the wheel. Either button closes the dialog. Only the right one
 * reports the chosen time to the listener, both as the wheel's long value and as a yyyy-MM-dd
 * string.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;

import java.util.Calendar;

import lib.util.AppUtil;
import lib.wheelview.one.TimePickWheelView;
import lib.wheelview.one.widget.WheelView;

public class DatePickDialog extends BaseDialog2 implements View.OnClickListener{
    private TimePickWheelView timePicker;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Initial wheel position in the units timePicker.setSelectedTime takes. 0 means unset, and
     * afterOnCreate replaces it with the current time.
     */
    private long selectedTime;
    private OnDateSelectListener listener;

    /**
     * Read only in afterOnCreate, so hideDay changes the wheel only if it is called before the
     * dialog is created.
     */
    boolean showDay = true;

    public DatePickDialog(@NonNull Context context) {
        super(context);
    }

    public DatePickDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected DatePickDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The range runs from the current time shifted back 100 years up to the current time, so
        // no future date can be picked.
        timePicker.setStartTime(AppUtil.addTime(AppUtil.getCurrentTime(), Calendar.YEAR, -100));
        timePicker.setEndTime(AppUtil.getCurrentTime());
        if(showDay){
            // Only the third of the six flags differs between the branches: it is true only while
            // showDay is set.
            timePicker.setShowFields(true, true,
                    true, false, false, false);
        }else {
            timePicker.setShowFields(true, true,
                    false, false, false, false);
        }

        timePicker.setVisibleNum(5);
        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.backgroundColor = getContext().getResources().getColor(R.color.transparent);
        style.selectedTextColor = getContext().getResources().getColor(R.color.color_333333);
        style.textColor = getContext().getResources().getColor(R.color.common_txt_2);
        timePicker.setWheelStyle(style);
        // A zero selectedTime falls back to an offset of zero years from the current time, so the
        // wheel opens on today.
        if(selectedTime == 0){
            timePicker.setSelectedTime(AppUtil.addTime(AppUtil.getCurrentTime(), Calendar.YEAR, 0));
        }else{
            timePicker.setSelectedTime(selectedTime);
        }

        // Called last so the wheel is rebuilt with the range, fields, style and selection set
        // above.
        timePicker.refresh();
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void hideDay(){
        showDay = false;
    }

    @Override
    public void onClick(View v) {
        // Only the right button reports a choice. With a null listener it behaves like the left
        // one.
        if(v.getId() == R.id.tv_right){
            if(listener != null){
                // The string holds a four-digit year, month and day joined by dashes, not the year
                // alone.
                String year = AppUtil.formatTime(timePicker.getSelectedTimeLong(), "yyyy-MM-dd");
                listener.onDateSelected(timePicker.getSelectedTimeLong(), year);
            }
        }
        // Reached for both buttons, so the dialog closes whether or not a date was reported.
        cancel();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        timePicker = (TimePickWheelView) findViewById(R.id.tw_date);
        cancelButton = (TextView) findViewById(R.id.tv_left);
        confirmButton = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(1f, 0f, Gravity.BOTTOM);
        // Taps outside the sheet don't cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_date);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Both buttons share onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Receives the picked time as the wheel's long value and as a yyyy-MM-dd string.
     */
    public interface OnDateSelectListener{
        void onDateSelected(long time, String date);
    }
}
