package com.landelia.doulan.module.clan.list;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.pojo.clan.JiaZuItem;
import com.landelia.doulan.module.clan.list.adapter.JiaZuListAdapter;

/**
 * The list of clans.
 */
public class JiaZuListViewHelper extends ListViewHelper<JiaZuItem> {

    public JiaZuListViewHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        JiaZuListAdapter adapter = new JiaZuListAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setMainView(recyclerView);
        return adapter;
    }
}
