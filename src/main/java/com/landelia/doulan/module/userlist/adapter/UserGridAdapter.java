/*
 * Adapter for a grid of users in which a null entry marks the load-more footer. getItemViewType
 * maps a null item to LAYOUT_TYPE_LOADMORE, and binding a footer stretches it to the width of
 * mainView, or of the screen when no mainView is set. The first footer bind fires onLoadMore and
 * sets isLoadMore; no further call is made until setIsLoadMore(false) resets the flag.
 */
package com.landelia.doulan.module.userlist.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class UserGridAdapter extends BaseAdapter<UserListHolder,User> {
    private Activity mActivity;

    private int nowModule=5;

    private int mItemWidth ;
    private int itemSpace;
    private int spanSize;
    private View mainView;
    /**
     * True while a load is pending; keeps onLoadMore from firing again on each footer rebind.
     */
    private boolean isLoadMore=false;
    private LoadMoreListener listLoadMoreListener;

    private static final int LAYOUT_TYPE_LOADMORE=0;
    private static final int LAYOUT_TYPE_NORMAL=1;

    public UserGridAdapter(Context context, ArrayList<User> lists) {
        super(context, lists);
    }

    public void setNowModule(int nowModule){
        this.nowModule=nowModule;
    }

    public void setActivity(Activity activity){
        this.mActivity=activity;
    }

    public void setSpanSize(int spanSize){
        this.spanSize=spanSize;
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
        return null ;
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
     *
     * @param vh
     * @param position
     */
    @Override
    protected void afterBindViewHolder(UserListHolder vh, int position) {
        // Rows with a non-null user get no extra binding in this method.
        User user = getItem(position);
        if (user==null) {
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
 * Captures one user and opens that user's profile through the stored activity for a click on any
 * view id.
 */
private class GridItemClickListener implements View.OnClickListener{
    private User user;
    public GridItemClickListener(User user){
        this.user=user;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                UserProfileNavigator.open(mActivity, user.userid);
                break;
        }
    }
}
}
