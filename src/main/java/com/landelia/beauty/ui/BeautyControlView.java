package com.landelia.beauty.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.landelia.ksy.a_2;

/**
 * Beauty control panel; the values chosen here go to its OnFUControlListener.
 */
public class BeautyControlView extends FrameLayout {
    private a_2 mOnFUControlListener;

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFUControlListener(a_2 listener) {
        mOnFUControlListener = listener;
    }

    public void onResume() {
        setVisibility(VISIBLE);
    }
}
