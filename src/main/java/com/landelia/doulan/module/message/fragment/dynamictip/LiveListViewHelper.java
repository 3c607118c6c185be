/*
 * Backs the notice list with NoticeListAdapter on top of ListViewHelper. The same helper serves
 * both follow and dynamic notices, since the adapter receives only the list and the base settings.
 */
package com.landelia.doulan.module.message.fragment.dynamictip;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.pojo.message.NoticeItem;
import com.landelia.doulan.module.message.fragment.dynamictip.adapter.NoticeListAdapter;

/**
 * The list of follow and dynamic notices.
 */
public class LiveListViewHelper extends ListViewHelper<NoticeItem> {

    public LiveListViewHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The load-more setting and listener reach the adapter only here, and the activity is
        // passed both to the constructor and to setActivity.
        NoticeListAdapter adapter = new NoticeListAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setMainView(recyclerView);
        return adapter;
    }
}
