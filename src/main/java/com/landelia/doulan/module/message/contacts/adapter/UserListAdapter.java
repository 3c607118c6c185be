/*
 * Binds a list of ContactsItem rows showing nickname, source text, avatar, gender, level, summary
 * and a follow toggle, where a null item acts as a load-more footer. getItemViewType and
 * createItemView pick the footer or row layout, UserListHolder looks up whatever views that layout
 * has, and afterBindViewHolder either fills the row or stretches the footer and asks the
 * LoadMoreListener for more data once. Clicks go through UserItemClickListener, which toggles
 * follow state via a lazily created UserDataManager or opens the profile, so setActivity must
 * receive a BaseActivity first.
 */
package com.landelia.doulan.module.message.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.pojo.contacts.ContactsItem;

import java.util.ArrayList;

import lib.util.DisplayUtil;
import lib.util.StringUtil;

public class UserListAdapter extends BaseAdapter<UserListHolder, ContactsItem> {

    /**
     * 统计来源模块
     */
    private int nowModule = 28;
    private Activity mActivity;
    /**
     * Built on the first follow click and reused afterwards.
     */
    private UserDataManager userHelper;
    private View mainView;//主视图，用于获取大小，控制刷新图加载位置
    private int mItemWidth;
    private LoadMoreListener listLoadMoreListener;//列表加载时监听
    /**
     * Guards onLoadMore: stays true after the first footer bind until setIsLoadMore(false) is
     * called.
     */
    private boolean isLoadMore = false;//是否触发过加载更多

    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;

    public UserListAdapter(Context context,
                           ArrayList<ContactsItem> datas) {
        super(context, datas);
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {
        ContactsItem item = getItem(position);
        if (item == null) {//加载更多条目
            return LAYOUT_TYPE_LOADMORE;
        } else {
            return LAYOUT_TYPE_NORMAL;
        }
    }


    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Type 0 gets the loading footer; type 1 and any unexpected type get the normal row
        // layout.
        if (viewType == LAYOUT_TYPE_LOADMORE) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        } else if (viewType == LAYOUT_TYPE_NORMAL) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_tuijian, parent, false);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_tuijian, parent, false);
        }
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new UserListHolder(itemView);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    protected void afterBindViewHolder(UserListHolder holder, int position) {
        final ContactsItem item = getItem(position);
        if (item != null) {
            // A new listener per bind ties clicks to the item currently shown in this recycled
            // holder.
            UserItemClickListener itemClickListener = new UserItemClickListener(item);
            // Each view is null-checked because the holder's lookups yield null for ids the
            // inflated layout lacks.
            if (holder.tv_name != null) {
                holder.tv_name.setText(item.nickname);
            }
            if (holder.tv_source != null) {
                holder.tv_source.setText(item.fav_from);
            }
            if (holder.avatarView != null) {
                // The userid-derived URL is used only when avatar is empty and userid is not;
                // otherwise the avatar value is used, even if empty.
                if (StringUtil.isEmpty(item.avatar) && !StringUtil.isEmpty(item.userid)) {
                    holder.avatarView.setAvatarUrl(AvatarUrls.fromUserId(item.userid, ""));
                } else {
                    holder.avatarView.setAvatarUrl(AvatarUrls.fromAvatar(item.avatar));
                }
                holder.avatarView.setGuiZuLevel("");
                holder.avatarView.setDecoration("", "");
            }
            if (holder.iv_gender != null) {
                holder.iv_gender.setGender(item.gender);
            }
            if (holder.levelView != null) {
                holder.levelView.setLevel(item.rank_id);
            }
            if (holder.iv_status != null) {
                // Without a userid the follow button is hidden but keeps its space, and it still
                // gets the listener below.
                if (StringUtil.isEmpty(item.userid)) {
                    holder.iv_status.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setData(item.isFollow());
                }
                holder.iv_status.setOnClickListener(itemClickListener);
            }
            if (holder.tv_sumary != null) {
                holder.tv_sumary.setSummary(item.summary);
            }
            holder.itemView.setOnClickListener(itemClickListener);
        } else {
            // The footer spans the main view's width, or the screen width when no main view was
            // set.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            // Setting the flag before calling the listener means repeated footer binds, including
            // one caused by onLoadMore itself, request only once until it is reset.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }


    private class UserItemClickListener implements View.OnClickListener {
        private ContactsItem item;

        public UserItemClickListener(ContactsItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // One listener serves both the follow button and the row, so the clicked view's id
            // picks the action.
            switch (v.getId()) {
                case R.id.iv_status:
                    onFollowClick(item.is_fav, item.userid);
                    break;
                default:
                    // Any click other than on the follow button opens the profile with the item's
                    // userid as it is, empty or not.
                    UserProfileNavigator.open(mActivity, item.userid);
                    break;
            }
        }
    }


    /**
     * 关注按钮事件
     */
    private void onFollowClick(String is_fav, String userid) {
        if (userHelper == null) {
            userHelper = new UserDataManager(mActivity.getApplication());
        }
        // An is_fav of "1" sends an unfollow request; any other value, null included, sends
        // followUserFrom with "1" as its last argument.
        if ("1".equals(is_fav)) {
            userHelper.unfollowUser((BaseActivity) mActivity, userid);
        } else {
            userHelper.followUserFrom((BaseActivity) mActivity, userid, "1");
        }
    }
}
