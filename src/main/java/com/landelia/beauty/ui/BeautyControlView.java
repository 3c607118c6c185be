/*
 * A frame layout for the beauty controls that keeps the listener set by its host and makes itself
 * visible again when onResume is called.
 */
package com.landelia.beauty.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.landelia.ksy.OnFUControlListener;

/**
 * Beauty control panel; the values chosen here go to its OnFUControlListener.
 */
public class BeautyControlView extends FrameLayout {
    private OnFUControlListener mOnFUControlListener;

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnFUControlListener(OnFUControlListener listener) {
        mOnFUControlListener = listener;
    }

    /**
     * Only the visibility changes here; the stored listener is not called.
     */
    public void onResume() {
        setVisibility(VISIBLE);
    }
}
