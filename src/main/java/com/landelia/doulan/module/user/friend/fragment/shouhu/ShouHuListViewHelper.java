/*
 * Supplies the adapter for a list of RoomUser rows. The base ListViewHelper calls createAdapter,
 * and this override hands the base's activity, list, module, load-more flag, listener and
 * RecyclerView to a UserListAdapter.
 */
package com.landelia.doulan.module.user.friend.fragment.shouhu;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.module.user.friend.fragment.shouhu.adapter.UserListAdapter;

/**
 * The list of a room's guards.
 */
public class ShouHuListViewHelper extends ListViewHelper<RoomUser> {

    public ShouHuListViewHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter shares the helper's list instance, so changes the base makes to list show up
        // after a data-set notification.
        UserListAdapter adapter = new UserListAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setMainView(recyclerView);
        return adapter;
    }
}
