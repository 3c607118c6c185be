/*
 * Adapter for guard-list rows, built on ShouHuHolder. A null entry is inflated as a loading
 * footer, and every other entry uses the guard row layout. Binding a footer stretches it to
 * mainView's width or the screen width and fires the load-more listener once, until
 * setIsLoadMore(false) re-arms it. For a guard row, the binding fills nickname, avatar, gender,
 * level, follow state, summary and guard time. It then attaches one UserClickListener to both the
 * follow view and the row. That listener toggles follow through UserDataManager or opens the
 * user's profile.
 */
package com.landelia.doulan.module.user.friend.fragment.shouhu.adapter;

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
import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class UserListAdapter extends BaseAdapter<ShouHuHolder, RoomUser> {

    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    /**
     * Latch that keeps the footer from requesting more than once; the owner clears it with
     * setIsLoadMore(false).
     */
    private boolean isLoadMore = false;
    private LoadMoreListener listLoadMoreListener;
    private int nowModule = 5;
    /**
     * Created lazily on the first follow click from mActivity's application.
     */
    private UserDataManager userHelper;
    /**
     * Must be set through setActivity before any click, because follow clicks cast it to
     * BaseActivity and profile clicks open from it.
     */
    private Activity mActivity;
    private View mainView;

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener loadMoreLm1) {
        this.listLoadMoreListener = loadMoreLm1;
    }

    public UserListAdapter(Context context, ArrayList<RoomUser> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        RoomUser roomUser = getItem(position);
        if (roomUser == null) {
            return LAYOUT_TYPE_LOADMORE;
        } else {
            return LAYOUT_TYPE_NORMAL;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_TYPE_LOADMORE) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        } else if (viewType == LAYOUT_TYPE_NORMAL) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_shouhu, parent, false);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_shouhu, parent, false);
        }
    }

    @Override
    protected ShouHuHolder createViewHolder(ViewGroup parent, View createItemView, int viewType) {
        return new ShouHuHolder(createItemView);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    protected void afterBindViewHolder(ShouHuHolder holder, int pos) {

        final RoomUser item = getItem(pos);
        if (item == null) {

            if (mainView == null) {
                // Without a mainView, the footer spans the full display width.
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {

                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            // Setting the flag before the callback stops a rebind of the footer during the load
            // from firing it again.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
            // A footer row has no user data to bind.
            return;
        } else {
            // A new listener on each bind captures the current item, so a recycled holder never
            // acts on the user it showed before.
            UserClickListener clickListener = new UserClickListener(item);

            // Each field is null when the layout lacks that view, so every piece of data is set
            // only where its view exists.
            if (holder.tv_name != null) {
                holder.tv_name.setText(item.nickname);
            }
            if (holder.avatarView != null) {
                // The avatar URL is built from the user id and the avatar update time.
                holder.avatarView.setAvatarUrl(AvatarUrls.avatarUrl(item.userid, item.update_avatar_time));
                holder.avatarView.setGuiZuLevel(item.guizhu);
                holder.avatarView.setVipInfo(item.vip_util, item.viplevel);
            }
            if (holder.iv_gender != null) {
                holder.iv_gender.setGender(item.gender);
            }
            if (holder.levelView != null) {
                holder.levelView.setLevel(item.level);
            }
            if (holder.iv_status != null) {
                holder.iv_status.setData(item.isFollow());
                holder.iv_status.setOnClickListener(clickListener);
            }

            if (holder.tv_sumary != null) {
                holder.tv_sumary.setSummary(item.summary);
            }

            if (holder.tv_time != null) {
                // The format string resource is filled with the value from getGuardValidTime.
                holder.tv_time.setText(String.format(getContext().getResources().getString(R.string.shouhu_list_item_time_format),item.getGuardValidTime()));
            }

            // The row shares the listener with the follow view; onClick tells them apart by view
            // id.
            holder.itemView.setOnClickListener(clickListener);

        }

    }

    private void onFollowClick(String status, String userid) {
        if (userHelper == null) {
            userHelper = new UserDataManager(mActivity.getApplication());
        }

        // A status of "1" means the user is already followed, so the click unfollows; any other
        // value, including null, follows.
        if ("1".equals(status)) {
            // 取消关注
            userHelper.unfollowUser((BaseActivity) mActivity, userid);
        } else {
            // 关注
            userHelper.followUser((BaseActivity) mActivity, userid);
        }
    }

    private class UserClickListener implements View.OnClickListener {

        private RoomUser user;

        public UserClickListener(RoomUser u) {
            user = u;
        }

        @Override
        public void onClick(View view) {
            // Only the follow view has the id iv_status, so a click anywhere else on the row opens
            // the profile.
            if (view.getId() == R.id.iv_status) {
                onFollowClick(user.is_follow, user.userid);
            } else {
                UserProfileNavigator.open(mActivity, user.userid);
            }
        }
    }

}
