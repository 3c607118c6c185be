/*
 * Builds the system message list's adapter when the base ListViewHelper asks for one, handing it
 * the shared list, module, load-more setting, listener and recycler view.
 */
package com.landelia.doulan.module.message.sys;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.pojo.message.SysNewItem;
import com.landelia.doulan.module.message.sys.adapter.SysListAdapter;

/**
 * The list of system messages.
 */
public class SysListViewHelper extends ListViewHelper<SysNewItem> {

    public SysListViewHelper(Activity activity) {
        super(activity);
    }

    /**
     * These fields are read only at this point, so they must be set before the base class creates
     * the adapter.
     */
    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        SysListAdapter adapter = new SysListAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setMainView(recyclerView);
        return adapter;
    }
}
