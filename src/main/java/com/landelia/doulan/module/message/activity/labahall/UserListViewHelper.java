/*
 * Supplies the loudspeaker adapter to the ListViewHelper base, which holds the list, module,
 * load-more flag, listener and recycler view that createAdapter passes on.
 */
package com.landelia.doulan.module.message.activity.labahall;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.pojo.laba.LaBaItemData;
import com.landelia.doulan.module.message.activity.labahall.adapter.LabaListAdapter;

/**
 * The list of loudspeaker messages.
 */
public class UserListViewHelper extends ListViewHelper<LaBaItemData> {

    public UserListViewHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter receives the load-more setting and listener as they stand when createAdapter
        // runs.
        LabaListAdapter adapter = new LabaListAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setMainView(recyclerView);
        return adapter;
    }
}
