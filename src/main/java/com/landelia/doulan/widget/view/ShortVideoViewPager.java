/*
 * A ViewPager with only its two stock constructors and no behaviour of its own; the two-argument
 * one lets layout XML inflate it.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the short video feed, one video a page.
 */
public class ShortVideoViewPager extends ViewPager {

    public ShortVideoViewPager(Context context) {
        super(context);
    }

    public ShortVideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
