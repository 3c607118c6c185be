/*
 * Picks the list's look from one mode value: it sets both the column count and the adapter class
 * that createAdapter builds. Both adapter kinds get the same list, activity, load-more flag,
 * listener, DynamicListHelper and RecyclerView. setMode, setLoadMoreEnabled and
 * setDynamicListHelper only store values, and those values are read when createAdapter runs, so a
 * change made later reaches the screen only through a newly built adapter.
 */
package com.landelia.doulan.module.dynamic;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.module.dynamic.adapter.DynamicListAdapter;
import com.landelia.doulan.module.dynamic.adapter.DynamicVideoAdapter;
import com.landelia.doulan.pojo.dynamic.DynamicItem;

/**
 * A dynamic list: a two column video grid for mode MODE_VIDEO, a plain list otherwise.
 */
public class DynamicListViewHelper extends ListViewHelper<DynamicItem> {

    /**
     * Mode value that switches to the two column video grid; every other mode value gives one
     * column.
     */
    public static final int MODE_VIDEO = 8;

    private DynamicListHelper dynamicListHelper;

    public DynamicListViewHelper(Activity activity) {
        super(activity);
        // Starts in mode 7, which is not MODE_VIDEO, so a helper whose mode is never set builds
        // the one column DynamicListAdapter.
        nowModule = 7;
    }

    public void setDynamicListHelper(DynamicListHelper dynamicListHelper) {
        this.dynamicListHelper = dynamicListHelper;
    }

    public void setMode(int mode) {
        nowModule = mode;
        // Example: setMode(8) gives spanCount 2 and a DynamicVideoAdapter, while setMode(3) gives
        // spanCount 1 and a DynamicListAdapter.
        spanCount = mode == MODE_VIDEO ? 2 : 1;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Both branches pass the same settings in the same order; only the adapter class differs.
        if (nowModule == MODE_VIDEO) {
            DynamicVideoAdapter adapter = new DynamicVideoAdapter(activity, list);
            adapter.setActivity(activity);
            adapter.setNowModule(nowModule);
            adapter.setSpanSize(spanCount);
            adapter.setIsLoadMore(loadMoreEnabled);
            adapter.setListLoadMoreListener(loadMoreListener);
            adapter.setDynamicListHelper(dynamicListHelper);
            adapter.setMainView(recyclerView);
            return adapter;
        }
        DynamicListAdapter adapter = new DynamicListAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setSpanSize(spanCount);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setDynamicListHelper(dynamicListHelper);
        adapter.setMainView(recyclerView);
        return adapter;
    }
}
