/*
 * Adapter for a user list that also serves the befriend list, with a null entry acting as the
 * load-more footer. createItemView picks the footer, befriend or summary layout from the view type
 * and nowModule, and afterBindViewHolder fills whichever child views that layout has. One click
 * listener per row serves both the row and its follow view, opening the profile or following and
 * unfollowing through UserDataManager. The footer bind fires onLoadMore once until
 * setIsLoadMore(false) resets the flag.
 */
package com.landelia.doulan.module.userlist.adapter;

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
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class UserListAdapter extends BaseAdapter<UserListHolder,User> {
    private Activity mActivity;

    /**
     * Selects the row layout in createItemView: 44 picks the befriend layout, any other value the
     * summary layout.
     */
    private int nowModule=5;

    private int mItemWidth ;
    private View mainView;
    private boolean isLoadMore=false;
    private LoadMoreListener listLoadMoreListener;
    /**
     * Created lazily on the first follow click, from the activity's application.
     */
    private UserDataManager userHelper;

    private static final int LAYOUT_TYPE_LOADMORE=0;
    private static final int LAYOUT_TYPE_NORMAL=1;

    public UserListAdapter(Context context, ArrayList<User> lists) {
        super(context, lists);
    }

    public void setNowModule(int nowModule){
        this.nowModule=nowModule;
    }

    public void setActivity(Activity activity){
        this.mActivity=activity;
    }

    public void setIsLoadMore(boolean isLoadMore){
        this.isLoadMore=isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listener){
        this.listLoadMoreListener=listener;
    }

    @Override
    public int getItemViewType(int position) {
        User user = getItem(position);
        if(user==null){ //加载更多的item
            return LAYOUT_TYPE_LOADMORE;
        }else{
            return LAYOUT_TYPE_NORMAL;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if(viewType==LAYOUT_TYPE_LOADMORE){
            return LayoutInflater.from(getContext()).inflate(
                    R.layout.item_common_list_loading_footer,parent,false);
        }else if (viewType==LAYOUT_TYPE_NORMAL){
            // nowModule is read when a row view is created, so changing it affects only rows
            // inflated afterwards.
            if(nowModule==44){
                return LayoutInflater.from(getContext()).inflate(
                        R.layout.item_befriend_list,parent,false) ;
            }else{
                return LayoutInflater.from(getContext()).inflate(
                        R.layout.item_userlist_sumary,parent,false) ;
            }
        }else{
            return LayoutInflater.from(getContext()).inflate(
                    R.layout.item_userlist_sumary,parent,false) ;
        }
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View item, int viewType) {
        return new UserListHolder(item) ;
    }

    public void setMainView(View mainView){
        this.mainView=mainView;
    }

    /**
     * 某些设定延迟到bind完成后。
     * @param vh
     * @param position
     */
    @Override
    protected void afterBindViewHolder(UserListHolder vh, int position) {
        User user = getItem(position);
        if (user!=null) {
            // One listener serves the row and the follow view; onClick tells them apart by view
            // id.
            ListItemClickListener click=new ListItemClickListener(user);
            // Each child is null-checked so the same binding works whichever row layout was
            // inflated.
            if(vh.nickname!=null){
                vh.nickname.setText(user.nickname);
            }
            if(vh.avatar!=null){
                vh.avatar.setAvatarUrl(
                        AvatarUrls.getAvatarUrl(user.userid,user.update_avatar_time));
                vh.avatar.setGuiZuLevel(user.guizhu);
                vh.avatar.setVipInfo(user.vip_util,user.viplevel);
            }
            if(vh.gender!=null){
                vh.gender.setGender(user.gender);
            }
            if(vh.level!=null){
                vh.level.setLevel(user.rank_id);
            }
            if(vh.follow!=null){
                vh.follow.setData(user.isFollow());
                vh.follow.setOnClickListener(click); //关注点击功能
            }
            if(vh.summary!=null){
                vh.summary.setSummary(user.summary);
            }
            if(vh.tv_distance!=null){
                // The distance is inserted into the befriend_distanceformat string resource with
                // String.format.
                vh.tv_distance.setText(String.format(
                        getContext().getResources().getString(R.string.befriend_distanceformat),user.distance));
            }
            if(vh.tv_time_online!=null){
                vh.tv_time_online.setText(user.getFormatOnlineTime());
            }
            vh.itemView.setOnClickListener(click);
        } else {
            // Footer rows stretch to the width of mainView, or to the screen width when none is
            // set.
            if(mainView==null){
                vh.itemView.getLayoutParams().width= ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            }else{
                vh.itemView.getLayoutParams().width=mainView.getWidth();
            }

            if(!isLoadMore) { //防止重复。已经为true的情况下就不用调用
                isLoadMore=true;
                if (listLoadMoreListener != null) { //通知加载更多
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * 关注按钮点击。
     * @param follow 1为已关注,反之未关注
     * @param userID
     */
    private void onFollowClick(String follow,String userID){
        // mActivity must be set and be a BaseActivity, since it supplies the application here and
        // is cast below.
        if(userHelper==null){
            userHelper=new UserDataManager(mActivity.getApplication());
        }
        // Example: is_follow "1" unfollows; any other value, null included, follows, passing "2"
        // as the last argument.
        if("1".equals(follow)){ //已关注,点击为取消关注
            userHelper.unfollowUser((BaseActivity)mActivity,userID);
        }else{
            userHelper.followUserFrom((BaseActivity)mActivity,userID,"2");
        }
    }

    private class ListItemClickListener implements View.OnClickListener{
        private User user;
        public ListItemClickListener(User user){
            this.user=user;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // A click whose view id is iv_status toggles following; any other id, such as the
                // row itself, opens the profile.
                case R.id.iv_status:
                    onFollowClick(user.is_follow,user.userid);
                    break;
                default:
                    UserProfileNavigator.open(mActivity, user.userid);
                    break;
            }
        }
    }
}
