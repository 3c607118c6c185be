/*
 * Binds a grouped friend list: each FanFavItem row shows the user's nickname, avatar, gender,
 * level, follow state and summary, and rows are sectioned by the first pinyin letter of the
 * nickname, which also fills the section header. A null item is the load-more placeholder and is
 * stretched to full width. Tapping a row or its follow view opens a chat or the profile depending
 * on nowModule. A long press opens a reused delete dialog whose confirmation unfollows the pressed
 * user. setActivity must be called before any click, since routing, the dialog and the unfollow
 * call all use that activity.
 */
package com.landelia.doulan.module.user.friend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseGroupAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.module.message.dialog.DeleteFriendDialog;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.module.userlist.adapter.UserListHolder;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.friend.FanFavItem;
import com.landelia.doulan.router.ActivityRouter;

import java.util.ArrayList;

import lib.util.ScreenUtil;
import lib.util.pinyin.PinyinUtil;

public class FriendGroupAdapter extends BaseGroupAdapter<FriendHeadtHolder, UserListHolder, FanFavItem> {

    /**
     * Must be a BaseActivity, or the cast in openChat fails when an unfollow is confirmed.
     */
    private Activity activity;
    /**
     * Width source for the placeholder row; when unset, the screen width is used instead.
     */
    private View mainView;

    private DeleteFriendDialog actionDialog;//删除好友对话框
    /**
     * Set on each long press and read when the shared dialog is confirmed, so the confirmation
     * targets the most recently pressed user.
     */
    private String userId;
    private UserDataManager userActions;
    /**
     * Selects the tap destination in UserClickListener2: 19 and 21 lead to the two chat launchers,
     * and any other value leads to the profile.
     */
    private int nowModule = 21;


    public FriendGroupAdapter(Context context, ArrayList<FanFavItem> list) {
        super(context, list);
    }

    /**
     * 长按显示 解除好友
     */
    private void showActionMenu(User user) {
        userId = user.userid;
        // The dialog and its listener are built once and reused. The listener reads the userId
        // field instead of capturing a user, which is why that field is refreshed on every press.
        if (actionDialog == null) {
            actionDialog = new DeleteFriendDialog(activity);
            actionDialog.setListener(new DeleteFriendDialog.DeleteFriendListener() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    openChat();
                }
            });
        }
        actionDialog.show();
    }

    /**
     * 解除关注
     */
    private void openChat() {
        if (userActions == null) {
            userActions = new UserDataManager(activity.getApplication());
        }
        userActions.unfollowUser((BaseActivity) activity, userId);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_msgfriend, parent, false);
        return view;
    }

    @Override
    public View createHeadView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_friend_head, parent, false);
        return view;
    }

    @Override
    public String getSectionKey(int position) {
        FanFavItem item = getItem(position);
        // A null item is the placeholder and gets the fixed key "--". Any exception from the
        // pinyin conversion or the substring also yields "--". For example, a nickname whose
        // pinyin starts with "z" gives "z".
        if (item == null) {
            return "--";
        }
        try {
            return PinyinUtil.toPinyin(item.getUser().nickname).substring(0, 1);
        } catch (Exception e) {
            return "--";
        }
    }

    @Override
    protected FriendHeadtHolder createHeadHolder(ViewGroup parent, View view, int viewType) {
        return new FriendHeadtHolder(view);
    }

    @Override
    public void bindHeadHolder(FriendHeadtHolder holder, int position) {
        // Uppercases the key, so "z" shows as "Z" while "--" is unchanged.
        String keyChar = getSectionKey(position).toUpperCase();
        holder.headView.setText(keyChar);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }


    @Override
    protected void afterBindViewHolder(UserListHolder holder, int position) {

        FanFavItem item = getItem(position);
        if (item != null) {
            User user = item.getUser();
            // One listener serves both the row and the follow view, so tapping either one takes
            // the same nowModule route.
            UserClickListener2 listener = new UserClickListener2(user);
            // Holder views may be null when the layout lacks them, so each one is checked before
            // binding.
            if (holder.nickname != null) {
                holder.nickname.setText(user.nickname);
            }
            if (holder.avatar != null) {
                holder.avatar.setAvatarUrl(user.avatar);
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
                holder.follow.setOnClickListener(listener);
            }

            if (holder.summary != null) {

                holder.summary.setSummary(user.summary);
            }

            holder.itemView.setOnClickListener(listener);
            holder.itemView.setOnLongClickListener(new UserLongClickListener(user));
        } else {
            // Placeholder row: its width is forced to the host view's width, or to the screen
            // width when no host view was set, so it spans the whole row.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
        }
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new UserListHolder(view);
    }

    private class UserClickListener2 implements View.OnClickListener {

        private User user;

        public UserClickListener2(User user) {
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Both chat routes pass USERID and NICKNAME extras to a launcher looked up by name;
            // the profile route passes only the user id.
            if (nowModule == 19) {
                Intent intent = new Intent();
                intent.putExtra("USERID", user.userid);
                intent.putExtra("NICKNAME", user.nickname);
                ActivityRouter.getLauncher("ROOMCHATACTIVITY").start(activity, intent);
            } else if (nowModule == 21) {
                Intent intent = new Intent();
                intent.putExtra("USERID", user.userid);
                intent.putExtra("NICKNAME", user.nickname);
                ActivityRouter.getLauncher("CHATACTIVITY").start(activity, intent);
            } else {
                UserProfileNavigator.open(activity, user.userid);
            }
        }
    }

    private class UserLongClickListener implements View.OnLongClickListener {
        private User user;

        public UserLongClickListener(User user) {
            this.user = user;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no ordinary click follows. With a null
            // user the press is left unhandled.
            if (user != null) {
                showActionMenu(user);
                return true;
            }
            return false;
        }
    }

}
