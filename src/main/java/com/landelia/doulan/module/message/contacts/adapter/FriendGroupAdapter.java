/*
 * Binds a grouped contacts list: each ContactsItem becomes a row with nickname, local name, avatar
 * and a follow toggle, and each section header shows the uppercase first pinyin letter of an
 * item's nickname. The base group adapter inflates views through createItemView and
 * createGroupItemView, wraps them in UserListHolder and FriendHeadtHolder, then calls
 * afterBindViewHolder and onBindHeaderViewHolder. Each bound row gets its own ItemClickListener,
 * which either toggles follow state through a lazily created UserDataManager or routes to the user
 * info screen.
 */
package com.landelia.doulan.module.message.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseGroupAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.pojo.contacts.ContactsItem;

import java.util.ArrayList;

import lib.util.DisplayUtil;
import lib.util.StringUtil;
import lib.util.pinyin.PinyinConverter;

public class FriendGroupAdapter extends BaseGroupAdapter<FriendHeadtHolder, UserListHolder, ContactsItem> {

    /**
     * 统计来源模块
     */
    private int nowModule = 27;
    /**
     * Host activity for navigation and follow requests; onFollowClick casts it to BaseActivity, so
     * setActivity must receive one before any click.
     */
    private Activity mActivity;
    private View mainView;//主视图，用于获取大小，控制刷新图加载位置
    private int mItemWidth;
    /**
     * Created on the first follow click and reused for every later one.
     */
    private UserDataManager userHelper;

    public FriendGroupAdapter(Context context,
                              ArrayList<ContactsItem> datas) {
        super(context, datas);
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }


    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_contacts, parent, false);
    }


    @Override
    public View createGroupItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_msg_friend_head, parent, false);
    }

    @Override
    protected FriendHeadtHolder createGroupHolder(ViewGroup parent, View groupItemView, int viewType) {
        return new FriendHeadtHolder(groupItemView);
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new UserListHolder(itemView);
    }


    @Override
    protected void afterBindViewHolder(UserListHolder holder, int position) {
        // A null item gets no data or listeners; only its width is set below.
        final ContactsItem item = getItem(position);
        if (item != null) {
            // A new listener on each bind keeps a recycled holder's clicks tied to the item it now
            // shows.
            ItemClickListener itemClickListener = new ItemClickListener(item);
            if (holder.tv_name != null) {
                holder.tv_name.setText(item.nickname);
            }
            if (holder.tv_localname != null) {
                holder.tv_localname.setText(item.localname);
            }
            if (holder.avatarView != null) {
                // The URL is derived from the userid only when avatar is empty and userid is not;
                // in every other case, even when both are empty, the avatar field is used.
                if (StringUtil.isEmpty(item.avatar) && !StringUtil.isEmpty(item.userid)) {
                    holder.avatarView.setAvatarUrl(AvatarUrls.fromUserId(item.userid, ""));
                } else {
                    holder.avatarView.setAvatarUrl(AvatarUrls.fromAvatar(item.avatar));
                }
                holder.avatarView.setGuiZuLevel("");
                holder.avatarView.setDecoration("", "");
            }
            if (holder.iv_status != null) {
                // INVISIBLE rather than GONE keeps the button's space in the layout, and the click
                // listener is still attached below.
                if (StringUtil.isEmpty(item.userid)) {
                    holder.iv_status.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setData(item.isFollow());
                }
                holder.iv_status.setOnClickListener(itemClickListener);
            }
            holder.itemView.setOnClickListener(itemClickListener);
        } else {
            // Stretches the row to the main view's width, or to the screen width when no main view
            // was set, e.g. 1080 on a 1080-pixel-wide screen.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
        }
    }


    @Override
    public void onBindHeaderViewHolder(FriendHeadtHolder holder, int groupPosition) {
        // e.g. a header string "w" is shown as "W"; "--" stays as it is.
        holder.tv_head.setText(getHeaderString(groupPosition).toUpperCase());
    }


    @Override
    public String getHeaderString(int groupPosition) {
        // Reads the item at groupPosition; with no item the header is "--".
        ContactsItem contactsItem = getItem(groupPosition);
        if (contactsItem == null) {
            return "--";
        }
        try {
            // First character of the nickname's pinyin, e.g. "wang" gives "w"; any exception, such
            // as substring on an empty pinyin string, falls back to "--".
            return PinyinConverter.toPinyin(contactsItem.nickname).substring(0, 1);
        } catch (Exception err) {
            return "--";
        }
    }


    private class ItemClickListener implements View.OnClickListener {
        private ContactsItem item;

        public ItemClickListener(ContactsItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The same listener sits on the follow button and on the whole row, so the clicked
            // view's id decides the action.
            switch (v.getId()) {
                case R.id.iv_status:
                    onFollowClick(item.is_fav, item.userid);
                    break;
                default:
                    // Rows without a userid do nothing on click; otherwise the id travels under
                    // the "USERID" extra.
                    if (!StringUtil.isEmpty(item.userid)) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("USERID", item.userid);
                        ActivityRouter.build("USERINFOACTIVITY").navigate(mActivity, mIntent);
                    }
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
