// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, not served): only the members the app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.*;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

/**
 * Collects settings in one PickerOptions, and build hands that object to a new TimePickerView.
 */
public class TimePickerBuilder {
    private final PickerOptions o = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.timeSelectListener = listener;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        o.layoutRes = res;
        o.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup v) {
        o.decorView = v;
        return this;
    }

    public TimePickerBuilder isDialog(boolean v) {
        o.isDialog = v;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int v) {
        o.textSizeContent = v;
        return this;
    }

    /**
     * The stub views never read titleSize, bgColorTitle or bgColorWheel, which the library applies
     * to its title bar and wheel background.
     */
    public TimePickerBuilder setTitleSize(int v) {
        o.titleSize = v;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int v) {
        o.textColorCenter = v;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int v) {
        o.textColorOut = v;
        return this;
    }

    public TimePickerBuilder setDividerColor(int v) {
        o.dividerColor = v;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType v) {
        o.dividerType = v;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float v) {
        o.lineSpacingMultiplier = v;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int v) {
        o.itemsVisibleCount = v;
        return this;
    }

    public TimePickerBuilder setBgColor(int v) {
        o.bgColorWheel = v;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int v) {
        o.bgColorTitle = v;
        return this;
    }

    public TimePickerBuilder setOutSideColor(int v) {
        o.outSideColor = v;
        return this;
    }

    public TimePickerBuilder setBackgroundId(int v) {
        o.outSideColor = v;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean v) {
        o.cancelable = v;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean v) {
        o.centerLabel = v;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean v) {
        o.cyclic = v;
        return this;
    }

    public TimePickerBuilder setGravity(int v) {
        o.textGravity = v;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        o.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        o.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        o.startDate = startDate;
        o.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        o.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        o.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
