/*
 * Adds a footer only through a HeaderAndFooterRecyclerViewAdapter. Any other adapter, or no
 * adapter, leaves the list unchanged.
 */
package com.landelia.doulan.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Footer views of lists whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewHelper {

    /** Adds the view as the list's footer, unless the list has one already. */
    public static void setFooterView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter wrapper = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // Keeps at most one footer. While one is present, later calls do nothing, even with a
            // different view.
            if (wrapper.getFooterViewsCount() == 0) {
                wrapper.addFooterView(view);
            }
        }
    }
}
