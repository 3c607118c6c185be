/*
 * Binds blacklist rows into a RecyclerView and turns taps into removal actions. A null item is
 * drawn as a full-width loading footer, and its first bind asks the LoadMoreListener for more
 * data; loadingMore blocks further requests until setIsLoadMore(false) clears it. A tap on the
 * status view runs handleAction, which picks a BlackListManager removal by row type and notifies
 * the UserCallbacks listener. Any other tap opens the user's detail screen. setActivity must be
 * called before any tap.
 */
package com.landelia.doulan.module.userlist.black.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.BlackListResponse;
import com.landelia.doulan.bean.BlackListStatusResponse;
import com.landelia.doulan.callback.BlackListCallback;
import com.landelia.doulan.callback.UserCallbacks;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.black.BlackListManager;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.black.BlackUserItem;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.SummaryView;

import java.util.ArrayList;

import lib.util.ScreenUtil;

import org.jetbrains.annotations.NotNull;

public class UserListAdapter extends BaseAdapter<UserListHolder, BlackUserItem> implements BlackListCallback {

    private static final int TYPE_FOOTER = 0;  //底部的loading footer
    private static final int TYPE_ITEM = 1;   //用户列表项

    /**
     * Stays true after the footer triggers a load, until the owner resets it.
     */
    private boolean loadingMore = false;

    private Activity activity;
    /**
     * Gives the footer its width when set; otherwise the screen width is used.
     */
    private View mainView;
    private LoadMoreListener loadMoreListener;
    private UserCallbacks listener;
    private int nowModule = 16;
    //拉黑的接口
    private BlackListManager blackManager;

    private String roomNumber;

    public boolean hideStatus = false;


    public UserListAdapter(Context context, ArrayList<BlackUserItem> list) {
        super(context, list);
    }


    /**
     * Builds the manager lazily from the activity's Application, so activity must be set first.
     * Types 3 and 1 go to the server, with type 1 using roomNumber from setRoomNumber, while type
     * 0 only posts an event. The listener is told right away for every type, including unknown
     * ones, without waiting for the server result.
     */
    private void handleAction(int type, String userId) {
        if (blackManager == null) {
            blackManager = new BlackListManager(activity.getApplication());
        }
        if (3 == type) {
            blackManager.removeFromBlacklist((BaseActivity) activity, userId);
        } else if (0 == type) {
            blackManager.postUnban(userId);
        } else if (1 == type) {
            blackManager.removeFromRoomBlacklist((BaseActivity) activity, userId, roomNumber);
        }

        if (listener != null) {
            listener.onUserAction(type, userId);
        }

    }

    @Override
    public void onBlackListLoaded(@NotNull BlackListResponse blackListResponse) {

    }


    @Override
    public void onBlackListPage(@NotNull BlackListResponse blackListResponse) {

    }


    @Override
    public void onBlockStatusLoaded(@NotNull BlackListStatusResponse blackListStatusResponse, @NotNull String userId) {

    }


    @Override
    public void onBlackListError(@NotNull ResponseResult error) {

    }

    @Override
    public void onBlockResult(@NotNull ResponseResult blockStatusResponse) {

    }


    @Override
    public void onUnblockResult(@NotNull ResponseResult error) {
        MiscUtils.showErrorToast(getContext(), error.getMsg());
    }

    @Override
    public void onBlockStatusError(@NotNull ResponseResult error) {
        MiscUtils.showErrorToast(getContext(), error.getMsg());
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_black, parent, false);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_black, parent, false);
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {

        // A null item marks the footer slot; every non-null item is a normal row.
        BlackUserItem blackUserItem = getItem(position);


        if (blackUserItem == null) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    @Override
    protected void afterBindViewHolder(UserListHolder vh, int position) {
        BlackUserItem blackUserItem = getItem(position);
        if (blackUserItem != null) {
            RowClickListener rowClickListener = new RowClickListener(blackUserItem);
            User mUser = blackUserItem.user;
            // Only ever hides the status view; a false flag leaves its current visibility as it
            // is.
            if (hideStatus) {
                vh.status.setVisibility(View.GONE);
            }


            TextView nickname = vh.nickname;
            if (nickname != null) {
                nickname.setText(mUser.nickname);
            }

            AvatarView avatar = vh.avatar;
            if (avatar != null) {
                avatar.setAvatarUrl(mUser.avatar);
            }

            GenderView gender = vh.gender;
            if (gender != null) {
                gender.setGender(mUser.gender);
            }

            SummaryView summary = vh.summary;
            if (summary != null) {
                summary.setSummary(mUser.summary);
            }

            TextView status = vh.status;
            if (status != null) {
                status.setOnClickListener(rowClickListener);
            }


            TextView typeLabel = vh.typeLabel;
            if (typeLabel != null) {
                // Maps the row type to a one-character label: 0 for bans, 1 for kicks and 3 for
                // personal blacklist entries, as parseResponse assigns them. Other types set no
                // text.
                int type = blackUserItem.type;
                if (type == 0) {
                    typeLabel.setText("禁");
                } else if (1 == type) {
                    typeLabel.setText("踢");
                } else if (3 == type) {
                    typeLabel.setText("黑");
                }
            }

            // The row and the status view share one listener, which tells them apart by view id.
            vh.itemView.setOnClickListener(rowClickListener);
        } else {
            if (mainView == null) {
                vh.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                // mainView.getWidth() is 0 until mainView has been laid out.
                vh.itemView.getLayoutParams().width = mainView.getWidth();
            }

            // Requests more only on the first footer bind after a reset, so repeated rebinds of
            // the footer do not fire duplicate loads.
            if (!loadingMore) {
                loadingMore = true;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }

    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new UserListHolder(view);
    }


    public void setHideStatus(boolean hideStatus) {
        this.hideStatus = hideStatus;
    }

    public void setListener(UserCallbacks listener) {
        this.listener = listener;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    //自定义用户点击item事件
    private class RowClickListener implements View.OnClickListener {
        private User user;
        private BlackUserItem item;

        /**
         * Captures the item at bind time, so a click acts on the row as it was bound.
         */
        public RowClickListener(BlackUserItem blackUserItem) {
            this.item = blackUserItem;
            this.user = blackUserItem.user;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Only the view with id iv_status triggers the removal action; any other clicked view,
            // normally the row itself, opens the detail screen.
            if (id != R.id.iv_status) {
                BlackListManager.openUserDetail(activity, user);
            } else {
                UserListAdapter.this.handleAction(item.type, user.userid);
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pass false once a requested page has arrived, so the next footer bind can ask again.
     */
    public void setIsLoadMore(boolean isLoadMore) {
        this.loadingMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public void setNowModule(int module) {
        this.nowModule = module;
    }
}
