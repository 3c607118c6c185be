/*
 * Shows users recommended from the phone's address book. Creation binds an empty shared list to a
 * UserListViewHelper, reads contacts on a pooled background thread and passes them to
 * ContactsListHelper.queryRecommendUsers. Rows appear only when a TuiJianListData event reaches
 * onContactsUsersResult on the main thread, and FollowUserData events update one row's follow
 * flag. The fragment is on the default EventBus from onCreate until onDestroy, which also stops
 * the executor.
 */
package com.landelia.doulan.module.message.contacts.fragment.tuijian;

import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.module.message.contacts.ContactsListHelper;
import com.landelia.doulan.module.message.contacts.UserListViewHelper;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.contacts.ContactsItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.CollectionUtil;
import lib.util.contacts.ContactsReader;
import lib.util.contacts.model.PhoneContact;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuiJianFragment extends BaseFragment {
    private MyRecyclerView rv_list;

    private ArrayList<ContactsItem> mUsers;
    private UserListViewHelper userListViewHelper;
    private ContactsListHelper contactsListHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_contacts_tuijian);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subscribing before super.onCreate means the fragment is already on the bus whatever
        // base-class creation sets off.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Needs rv_list to be found already, since initUserdList hands it to the list helper.
        queryMobiles();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    public void onDestroy() {
        // Stops any running contacts read and clears the field so a later queryMobiles builds a
        // new pool.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private ExecutorService mExecutorService;

    private void queryMobiles() {
        // The list and helper are set up before the read starts, so they exist when this read's
        // result comes back.
        initUserdList();
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread and uses the application context, not the fragment.
                ArrayList<PhoneContact> mobiles = ContactsReader.queryContacts(App.getInstance());
                queryContactsUsers(mobiles);
            }
        });
    }

    private void initUserdList() {
        // Each member is made once, so mUsers stays the instance the helper holds and that
        // onContactsUsersResult passes to updateList.
        if (this.mUsers == null) {
            this.mUsers = new ArrayList<>();
        }
        if (this.userListViewHelper == null) {
            this.userListViewHelper = new UserListViewHelper(getActivity());
            // This fragment passes 28; the contacts fragment passes 27.
            this.userListViewHelper.setNowModule(28);
            this.userListViewHelper.setList(this.mUsers);
            this.userListViewHelper.setRecyclerView(rv_list);
            this.userListViewHelper.init();
        }
    }

    private void queryContactsUsers(ArrayList<PhoneContact> mobiles) {
        if (this.contactsListHelper == null) {
            this.contactsListHelper = new ContactsListHelper(this.getActivity().getApplication());
        }
        this.contactsListHelper.queryRecommendUsers(mobiles);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //
    // EventBus相关处理
    //
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactsUsersResult(TuiJianListData data) {
        userListViewHelper.updateList(mUsers, data.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData data) {
        // A null or empty list has no rows to update.
        if (CollectionUtil.isEmpty(mUsers)) {
            return;
        }
        for (ContactsItem user : mUsers) {
            // Only the first row with a matching userid changes; an exception, such as from a null
            // data.userid, is swallowed and the loop goes on.
            try {
                if (data.userid.equals(user.userid)) {
                    user.is_fav = data.isfollow;
                    userListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception ignore) {
            }
        }
    }
}
