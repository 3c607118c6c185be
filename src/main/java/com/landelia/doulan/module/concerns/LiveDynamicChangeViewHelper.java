/*
 * Shows the dynamics of followed users as a two-column grid built on ListViewHelper; its
 * LiveDynamicGridAdapter also receives the DynamicListHelper. setDynamicListHelper must be called
 * before init, because createAdapter reads the field at that point.
 */
package com.landelia.doulan.module.concerns;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.pojo.contacts.LiveDynamicItem;
import com.landelia.doulan.module.concerns.LiveDynamicGridAdapter;
import com.landelia.doulan.module.dynamic.DynamicListHelper;

import java.util.ArrayList;

/**
 * The dynamics of the followed users.
 */
public class LiveDynamicChangeViewHelper extends ListViewHelper<LiveDynamicItem> {

    private DynamicListHelper dynamicListHelper;

    public void setDynamicListHelper(DynamicListHelper dynamicListHelper) {
        this.dynamicListHelper = dynamicListHelper;
    }

    /**
     * The items were changed in place (likes); shows them again.
     */
    public void updateItems(ArrayList<LiveDynamicItem> items) {
        // The items argument is not read: the held list is redrawn, which shows the changes only
        // when items are that list's own objects.
        notifyDataChanged();
    }

    public LiveDynamicChangeViewHelper(Activity activity) {
        super(activity);
        // Set in the constructor, so the value is in place before init builds the grid layout.
        spanCount = 2;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        LiveDynamicGridAdapter adapter = new LiveDynamicGridAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setMainView(recyclerView);
        adapter.setDynamicListHelper(dynamicListHelper);
        return adapter;
    }
}
