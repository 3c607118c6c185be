/*
 * Shows a list of user entries as rows, with a loading footer at the end that asks for more data.
 * It builds one row layout and click target per list, chosen by the nowModule value. Any position
 * whose item is null becomes the footer, and binding it calls the load-more listener once. After
 * that it does nothing more until setIsLoadMore(false) clears the flag. Follow taps switch the
 * follow state through a lazily created UserDataManager. Both follow taps and row taps need
 * setActivity to be called first.
 */
package com.landelia.doulan.module.user.friend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.module.userlist.adapter.UserListHolder;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.friend.FanFavItem;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.widget.view.user.detail.biaoqian.BiaoQianView;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class UserListAdapter extends BaseAdapter<UserListHolder, FanFavItem> {

    private static final int TYPE_FOOTER = 0;

    private static final int TYPE_ITEM = 1;

    private LoadMoreListener loadMoreListener;

    private View mainView;

    private Activity activity;

    /**
     * The default 5 matches no special case, so rows use the summary layout and open the user
     * profile when tapped.
     */
    private int nowModule = 5;

    public UserListAdapter(Context context, ArrayList<FanFavItem> users) {
        super(context, users);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        }

        if (viewType == TYPE_ITEM) {
            // Modules 19, 21, 22 and 23 share the message-friend layout, 40 uses the attention
            // layout, 30 uses the tag layout, and 14 and all other values use the summary layout.
            // This is read only when a view is inflated, so holders that already exist keep the
            // layout they were built with.
            if (nowModule == 19) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_msgfriend, parent, false);
            } else if (nowModule == 21) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_msgfriend, parent, false);
            } else if (nowModule == 23) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_msgfriend, parent, false);
            } else if (nowModule == 22) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_msgfriend, parent, false);
            } else if (nowModule == 40) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_attention_rest, parent, false);
            } else if (nowModule == 14) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_sumary, parent, false);
            } else if (nowModule == 30) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_biaoqian, parent, false);
            } else {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_sumary, parent, false);
            }
        }

        // Only reached for a view type other than the two constants, and it falls back to the
        // summary layout.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_sumary, parent, false);
    }

    /**
     * Keeps the footer from firing repeated load-more calls while it is bound again and again. The
     * caller must reset it to false after each load.
     */
    private boolean isLoadingMore = false;

    public void setIsLoadMore(boolean isLoading) {
        isLoadingMore = isLoading;
    }


    public void setMainView(View view) {
        mainView = view;
    }


    @Override
    public int getItemViewType(int position) {
        FanFavItem item = getItem(position);

        // A null item marks the footer slot, whether it is a null list entry or any position
        // getItem returns null for.
        if (item == null) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    //设置加载更多监听
    public void setListLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }


    /**
     * Created on the first follow tap and reused after that.
     */
    private UserDataManager userModel;

    /**
     * "1" means the user is already followed, so the tap unfollows. Any other value, including
     * null, follows. The activity must be set and must be a BaseActivity, or the cast throws.
     */
    private void toggleFollow(String is_follow, String userid) {
        if (userModel == null) {
            userModel = new UserDataManager(activity.getApplication());
        }
        if ("1".equals(is_follow)) {
            userModel.unfollowUser((BaseActivity) activity, userid);
        } else {
            userModel.followUser((BaseActivity) activity, userid);
        }
    }

    /**
     * One instance per bound row, shared by the follow button and the row itself. The view id
     * decides which action runs.
     */
    private class UserClickListener2 implements View.OnClickListener {
        private User user;

        public UserClickListener2(User u) {
            this.user = u;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_status:
                    toggleFollow(this.user.is_follow, this.user.userid);
                    break;
                default:
                    // Modules 19 and 23 open the room chat screen, 21 and 22 open the one-to-one
                    // chat screen, and all others open the profile. Both chat screens receive the
                    // user id and nickname as extras.
                    if (nowModule == 19
                            || nowModule == 23) {
                        Intent intent = new Intent();
                        intent.putExtra("USERID", user.userid);
                        intent.putExtra("NICKNAME", user.nickname);
                        ActivityRouter.getLauncher("ROOMCHATACTIVITY").start(activity, intent);
                    } else if (nowModule == 21
                            || nowModule == 22) {
                        Intent intent = new Intent();
                        intent.putExtra("USERID", user.userid);
                        intent.putExtra("NICKNAME", user.nickname);
                        ActivityRouter.getLauncher("CHATACTIVITY").start(activity, intent);
                    } else {
                        UserProfileNavigator.open(activity, this.user.userid);
                    }
                    break;
            }
        }
    }

    @Override
    protected void afterBindViewHolder(UserListHolder holder, int position) {
        FanFavItem item = getItem(position);

        if (item != null) {
            final User user = item.getUser();
            UserClickListener2 listener2 = new UserClickListener2(user);

            // Each view is null-checked because the layouts differ in which of these views they
            // contain.
            if (holder.nickname != null) {
                holder.nickname.setText(user.nickname);
            }

            if (holder.avatar != null) {
                //加载头像
                holder.avatar.setAvatarUrl(
                        user.avatar
                );
                holder.avatar.setVip(user.vip_util, user.viplevel);
            }

            if (holder.gender != null) {
                holder.gender.setGender(user.gender);
            }

            if (holder.level != null) {
                holder.level.setLevel(user.rank_id);
            }

            if (holder.follow != null) {
                holder.follow.setData(user.isFollow());
                holder.follow.setOnClickListener(listener2);
            }

            if (holder.summary != null) {
                holder.summary.setSummary(user.summary);
            }

            if (holder.fanSource != null) {
                // The source line gets both the user summary and the item's source value.
                holder.fanSource.setSource(user.summary, item.source);
            }

            BiaoQianView biaoQianView = holder.biaoQian;

            // A row tap takes the default branch unless the row root itself has the follow
            // button's id.
            holder.itemView.setOnClickListener(listener2);

        } else {
            // The footer is stretched to the width of mainView if one was given. Otherwise it uses
            // the full screen width.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }


            // Example: the footer is bound, the flag goes false to true, and onLoadMore runs once.
            // Scrolling the footer back into view does nothing until setIsLoadMore(false). The
            // flag is set even when no listener exists.
            if (!isLoadingMore) {
                isLoadingMore = true;

                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new UserListHolder(itemView);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }
}
