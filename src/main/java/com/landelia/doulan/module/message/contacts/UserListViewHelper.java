/*
 * Plugs UserListAdapter into the ListViewHelper base for the contact and recommended-user rows.
 * The list, module, load-more flag, listener and recycler view all come from the base.
 */
package com.landelia.doulan.module.message.contacts;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.ListViewHelper;
import com.landelia.doulan.pojo.contacts.ContactsItem;
import com.landelia.doulan.module.message.contacts.adapter.UserListAdapter;

/**
 * The list of contacts or recommended users.
 */
public class UserListViewHelper extends ListViewHelper<ContactsItem> {

    public UserListViewHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The settings are passed once, at creation, so the adapter gets the values these fields
        // hold at that moment.
        UserListAdapter adapter = new UserListAdapter(activity, list);
        adapter.setActivity(activity);
        adapter.setNowModule(nowModule);
        adapter.setIsLoadMore(loadMoreEnabled);
        adapter.setListLoadMoreListener(loadMoreListener);
        adapter.setMainView(recyclerView);
        return adapter;
    }
}
