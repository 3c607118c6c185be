/*
 * Gives ListViewHelper a JiaZuGridAdapter over the held clan list and passes on the module, column
 * count, load-more setting, listener and RecyclerView; the base class decides when this adapter is
 * shown.
 */
package com.landelia.doulan.module.clan.list;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.pojo.clan.JiaZuItem;
import com.landelia.doulan.module.clan.list.adapter.JiaZuGridAdapter;

/**
 * The list of clans.
 */
public class JiaZuListViewHelper extends ListViewHelper<JiaZuItem> {

    public JiaZuListViewHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Called from init, so the values used are the ones set before init.
        JiaZuGridAdapter adapter = new JiaZuGridAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setSpanSize(spanCount);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setMainView(recyclerView);
        return adapter;
    }
}
