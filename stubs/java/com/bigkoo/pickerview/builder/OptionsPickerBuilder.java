// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, not served): only the members the app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.*;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

/**
 * Each setter writes into one PickerOptions, and build passes that same object to the new
 * OptionsPickerView.
 */
public class OptionsPickerBuilder {
    private final PickerOptions o = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o.context = context;
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener customListener) {
        o.layoutRes = res;
        o.customListener = customListener;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup v) {
        o.decorView = v;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean v) {
        o.isDialog = v;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int v) {
        o.textSizeContent = v;
        return this;
    }

    /**
     * The value is stored, but no stub view reads textSizeSubmitCancel; the library sizes its
     * submit and cancel buttons with it.
     */
    public OptionsPickerBuilder setSubCalSize(int v) {
        o.textSizeSubmitCancel = v;
        return this;
    }

    /**
     * The stub views never read titleSize, bgColorTitle or bgColorWheel, while the library applies
     * them to its title bar and wheels.
     */
    public OptionsPickerBuilder setTitleSize(int v) {
        o.titleSize = v;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int v) {
        o.textColorCenter = v;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int v) {
        o.textColorOut = v;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int v) {
        o.dividerColor = v;
        return this;
    }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType v) {
        o.dividerType = v;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float v) {
        o.lineSpacingMultiplier = v;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int v) {
        o.itemsVisibleCount = v;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int v) {
        o.bgColorWheel = v;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int v) {
        o.bgColorTitle = v;
        return this;
    }

    public OptionsPickerBuilder setOutSideColor(int v) {
        o.outSideColor = v;
        return this;
    }

    public OptionsPickerBuilder setBackgroundId(int v) {
        o.outSideColor = v;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean v) {
        o.cancelable = v;
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean v) {
        o.centerLabel = v;
        return this;
    }

    public OptionsPickerBuilder isCyclic(boolean v) {
        o.cyclic = v;
        return this;
    }

    public OptionsPickerBuilder setGravity(int v) {
        o.textGravity = v;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        o.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        o.option2 = option2;
        return setSelectOptions(option1);
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        o.option3 = option3;
        return setSelectOptions(option1, option2);
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        o.labels = new String[]{label1, label2, label3};
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        o.cyclic1 = cyclic1;
        o.cyclic2 = cyclic2;
        o.cyclic3 = cyclic3;
        return this;
    }

    /**
     * restoreItem is stored, but the stub's OptionsPickerView never reads it.
     */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        o.restoreItem = restoreItem;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        o.optionsSelectChangeListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
