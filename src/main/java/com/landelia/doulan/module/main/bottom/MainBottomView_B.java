/*
 * Reuses the parent tab bar unchanged, except that the third tab (index 2) starts
 * MessageMainActivity. Every other index still resolves through MainBottomView.getTabActivity.
 */
package com.landelia.doulan.module.main.bottom;

import android.content.Context;
import android.util.AttributeSet;

import com.landelia.doulan.newpro.module.tab_three.activity.MessageMainActivity;

/**
 * The newer form of the bottom tab bar: its message tab opens the message center.
 */
public class MainBottomView_B extends MainBottomView {

    public MainBottomView_B(Context context) {
        super(context);
    }

    public MainBottomView_B(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class<?> getTabActivity(int index) {
        return index == 2 ? MessageMainActivity.class : super.getTabActivity(index);
    }
}
