/*
 * A GridLayoutManager that only passes its span count, orientation and reverse flag to the base
 * class and adds no behaviour of its own.
 */
package com.landelia.doulan.upload;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for the picked-image grid.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
