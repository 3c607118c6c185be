package com.landelia.doulan.module.userlist.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.config.AvatarUrls;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.user.UserFollowHelper;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.util.ScreenUtils;

public class UserListAdapter extends BaseAdapter<UserListHolder,User> {
    private Activity mActivity;

    private int nowModule=5;

    private int mItemWidth ;
    private View mainView;
    private boolean isLoadMore=false;
    private LoadMoreListener listLoadMoreListener;
    private UserFollowHelper userHelper;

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
            ListItemClickListener click=new ListItemClickListener(user);
            if(vh.tv_name!=null){
                vh.tv_name.setText(user.nickname);
            }
            if(vh.avatarView!=null){
                vh.avatarView.setAvatarUrl(
                        AvatarUrls.getAvatarUrl(user.userid,user.update_avatar_time));
                vh.avatarView.setGuiZuLevel(user.guizhu);
                vh.avatarView.setVipInfo(user.vip_util,user.viplevel);
            }
            if(vh.iv_gender!=null){
                vh.iv_gender.setGender(user.gender);
            }
            if(vh.levelView!=null){
                vh.levelView.setLevel(user.rank_id);
            }
            if(vh.iv_status!=null){
                vh.iv_status.setData(user.isFollow());
                vh.iv_status.setOnClickListener(click); //关注点击功能
            }
            if(vh.tv_sumary!=null){
                vh.tv_sumary.setSummary(user.summary);
            }
            if(vh.tv_distance!=null){
                vh.tv_distance.setText(String.format(
                        getContext().getResources().getString(R.string.befriend_distanceformat),user.distance));
            }
            if(vh.tv_time_online!=null){
                vh.tv_time_online.setText(user.getFormatOnlineTime());
            }
            vh.itemView.setOnClickListener(click);
        } else {
            if(mainView==null){
                vh.itemView.getLayoutParams().width= ScreenUtils.getDisplayMetrics(getContext()).widthPixels;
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
        if(userHelper==null){
            userHelper=new UserFollowHelper(mActivity.getApplication());
        }
        if("1".equals(follow)){ //已关注,点击为取消关注
            userHelper.unfollow((BaseActivity)mActivity,userID);
        }else{
            userHelper.follow((BaseActivity)mActivity,userID,"2");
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
                case R.id.iv_status:
                    onFollowClick(user.is_follow,user.userid);
                    break;
                default:
                    UserProfileNavigator.openUserInfoWithTag(mActivity,user,"");
                    break;
            }
        }
    }
}
