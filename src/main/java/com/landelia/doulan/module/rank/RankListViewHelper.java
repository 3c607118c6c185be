/*
 * Builds the ranking list adapter, a UserListAdapter, from the base ListViewHelper's shared state
 * plus a rank mode and a des module kept here.
 */
package com.landelia.doulan.module.rank;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.module.rank.adapter.UserListAdapter;
import com.landelia.doulan.pojo.rank.list.RankItem;

/**
 * A ranking list. The module picks the row layout (17 shows the top three in the first row), the
 * rank mode and the des module what the rows show.
 */
public class RankListViewHelper extends ListViewHelper<RankItem> {

    private int rankMode;
    /**
     * Default des module, used unless setDesModule is called before the adapter is built.
     */
    private int desModule = 1;
    /**
     * Null until createAdapter runs; afterwards it is the adapter that setRankMode updates
     * directly.
     */
    public UserListAdapter adapter;

    public RankListViewHelper(Activity activity) {
        super(activity);
        // Overrides the base module after super; callers can still change nowModule before the
        // adapter is created.
        nowModule = 6;
    }

    /**
     * Applied at once if the adapter already exists, and otherwise stored for createAdapter.
     */
    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
        if (adapter != null) {
            adapter.setRankMode(rankMode);
        }
    }

    /**
     * Only stored; an adapter that already exists keeps its old des module.
     */
    public void setDesModule(int desModule) {
        this.desModule = desModule;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new UserListAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setDesModule(desModule);
        adapter.setRankMode(rankMode);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setMainView(recyclerView);
        return adapter;
    }
}
