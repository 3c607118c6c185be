/*
 * An overlay panel that shows a room's blacklist. setActivity and setRoomNumber must be called
 * before show(). show() subscribes to EventBus, passes both values to the adapter, creates a
 * BlackListManager once from the activity's application and asks it to load the room's list.
 * BlackListData events then replace the rows, and BlackUserRemoveData events drop a matching row
 * and can notify the Listener. Back press or a tap on the panel hides it, which unsubscribes and
 * clears the shared list.
 */
package com.landelia.doulan.widget.view.roomuser.adminuser;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.userlist.black.BlackListData;
import com.landelia.doulan.module.userlist.black.BlackUserRemoveData;
import com.landelia.doulan.module.userlist.black.BlackListManager;
import com.landelia.doulan.module.userlist.black.adapter.UserListAdapter;
import com.landelia.doulan.pojo.user.black.BlackUserItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BlackUserRL extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout emptyLayout;
    private RelativeLayout parentLL;
    private Listener listener;

    /**
     * Concrete class with an empty default so callers override only onRemoveBan.
     */
    public static class Listener {
        public void onRemoveBan(String userid) {

        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    private MyRecyclerView rv_list;
    private UserListAdapter mAdapter;
    /**
     * Shared with the adapter; changes show up after notifyDataSetChanged.
     */
    private ArrayList<BlackUserItem> mUser;
    /**
     * Created on the first show() and reused after that.
     */
    private BlackListManager userListHelper;
    private BaseActivity mActivity;
    private String mRoomNumber;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BlackUserRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public BlackUserRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BlackUserRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlackUserRL(Context context) {
        super(context);
        init();
    }

    public boolean canBackPress() {
        if (this.getVisibility() == VISIBLE) {
            hide();
            return false;
        }

        return true;
    }


    private void hide() {
        EventBus.getDefault().unregister(this);
        mUser.clear();
        mAdapter.notifyDataSetChanged();
        this.setVisibility(GONE);
    }

    public void setActivity(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * mActivity must be set, or getApplication() throws NullPointerException. Registering before
     * the load request means a result posted by that request finds this view subscribed.
     */
    public void show() {

        EventBus.getDefault().register(this);
        mAdapter.setActivity(mActivity);
        mAdapter.setRoomNumber(mRoomNumber);

        if (userListHelper == null) {
            userListHelper = new BlackListManager((mActivity.getApplication()));
        }
        userListHelper.loadRoomBlackList(mRoomNumber);
        this.setVisibility(VISIBLE);
    }

    public void setRoomNumber(String roomNumber) {
        mRoomNumber = roomNumber;
    }

    public void release() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }


    /**
     * Inflates the layout once, starts hidden and wires the list and the tap-to-hide handler.
     */
    private void init() {

        if (parentLL == null) {

            parentLL = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_black_list, this, false);
            addView(parentLL);
            rv_list = parentLL.findViewById(R.id.rv_list);
            emptyLayout = parentLL.findViewById(R.id.emptyLayout);
        }
        setVisibility(GONE);
        initList();
        this.setOnClickListener(this);
    }


    private void initList() {

        if (mUser == null) {

            mUser = new ArrayList<>();

        }

        if (mAdapter == null) {

            mAdapter = new UserListAdapter(getContext(), mUser);
        }

        // The adapter is created once around mUser, so later list changes need only
        // notifyDataSetChanged.
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(mAdapter);
    }


    /**
     * Runs on the main thread. It clears and refills the rows from data.list and toggles the
     * empty-state layout; an empty list leaves no rows and shows it.
     */
    @Subscribe ( threadMode = ThreadMode.MAIN )
    public void onUserListResult(final BlackListData data) {
        mUser.clear();
        if (!ListUtil.isEmpty(data.list)) {
            mUser.addAll(data.list);
            emptyLayout.setVisibility(GONE);
        }else {
            emptyLayout.setVisibility(VISIBLE);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * For type 0 the listener is told about the removal even when no matching row is in the list;
     * other types only affect the rows.
     */
    @Subscribe ( threadMode = ThreadMode.MAIN )
    public void onUserRemove(BlackUserRemoveData data) {
        if (data.type == 0) {
            if (listener != null) {
                listener.onRemoveBan(data.userid);
            }
        }

        if (ListUtil.isEmpty(mUser)) {
            return;
        }

        // A row must match both userid and type. Example: an event for userid "42" with type 0
        // does not remove a row for "42" with type 1. The break right after remove stops the
        // for-each loop before the iterator would advance over the changed list, which avoids a
        // ConcurrentModificationException.
        for (BlackUserItem user : mUser) {
            // An exception while checking one row, such as a null user, is ignored and the loop
            // moves on to the next row.
            try {
                if (user.user.userid.equals(data.userid) && user.type==data.type) {
                    mUser.remove(user);
                    if (!ListUtil.isEmpty(mUser)) {
                        emptyLayout.setVisibility(GONE);
                    }else {
                        emptyLayout.setVisibility(VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every id reaches the default branch, so any click handled here hides the panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {



            default:
                hide();
                break;
        }


    }


}
