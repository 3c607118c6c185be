// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, not served): only the members the app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1, TYPE_PICKER_TIME = 2;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public CustomListener customListener;
    public int layoutRes;
    public ViewGroup decorView;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String[] labels = new String[6];
    public int option1, option2, option3;
    public boolean cyclic1, cyclic2, cyclic3, cyclic, isDialog, centerLabel = true, cancelable = true, restoreItem;
    public int textSizeContent = 18, textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = 0xFFFFFFFF, bgColorTitle = 0xFFF5F5F5, outSideColor = -1, itemsVisibleCount = 9, textGravity = Gravity.CENTER, titleSize = 18, textSizeSubmitCancel = 17;
    public float lineSpacingMultiplier = 1.6f;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    /**
     * buildType is ignored and layoutRes stays 0, whereas the library picks its default options or
     * time layout from it; without setLayoutRes, stub pickers get no wheels or buttons.
     */
    public PickerOptions(int buildType) {
    }
}
