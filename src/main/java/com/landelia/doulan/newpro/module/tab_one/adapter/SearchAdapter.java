/*
 * Shows search results with a follow button on each row. notifyData swaps in a new result list.
 * Binding sets which section header shows from tag, the follow button's text and background from
 * is_follow, and the live marker from is_zhibo. A click on the follow button follows or unfollows
 * through helper, and a click on the row opens the user's detail page or their live room,
 * depending on is_zhibo.
 */
package com.landelia.doulan.newpro.module.tab_one.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.newpro.module.tab_one.helper.LiveSearchHelper;
import com.landelia.doulan.newpro.module.tab_one.adapter.holder.SearchViewHolder;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchItem;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter<SearchViewHolder, LiveSearchItem> {
    /**
     * Has to be set through setHelper before a follow button is clicked, because follow and
     * unfollow go through it.
     */
    LiveSearchHelper helper;

    public SearchAdapter(Context context, ArrayList<LiveSearchItem> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_search, parent, false);
    }

    @Override
    protected SearchViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new SearchViewHolder(view);
    }

    public void setHelper(LiveSearchHelper helper) {
        this.helper = helper;
    }

    /**
     * Clears the list the base adapter holds and refills that same instance with the new results,
     * then redraws every row.
     */
    public void notifyData(ArrayList<LiveSearchItem> livesearchitems) {
        mDatas.removeAll(mDatas);
        mDatas.addAll(livesearchitems);
        notifyDataSetChanged();
    }

    @Override
    protected void afterBindViewHolder(SearchViewHolder holder, int position) {

        LiveSearchItem item = getItem(position);

        // A null item leaves the recycled row exactly as it was last bound.
        if (item != null) {
            // tag 1 or 2 shows the matching section header and hides the other one.
            if (item.tag == 1) {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title1.setVisibility(View.GONE);
            }else if(item.tag == 2) {
                holder.tv_title1.setVisibility(View.VISIBLE);
                holder.tv_title.setVisibility(View.GONE);
            }else {
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_title1.setVisibility(View.GONE);
            }
            // Only "1" shows the followed text and background; any other value shows the follow
            // style.
            if (item.is_follow.equals("1")) {
                holder.tv_follow.setText("已关注");
                holder.tv_follow.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_search_btn_bg_style));
            } else {
                holder.tv_follow.setText("关注");
                holder.tv_follow.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_search_btn_bg_style1));
            }
            // 头像
            holder.avatarView.setAvatarUrl(item.avatar);
            holder.tv_follow.setOnClickListener(new SearchItemClickListener(item));
            //昵称
            holder.tv_name.setText(item.nickname);
            holder.iv_gender.setGender(item.gender);
            //等级
            holder.levelView.setLevel("1");
            //是否在直播
            if (item.is_zhibo.equals("1")) {
                holder.iv_iszhubo.setVisibility(View.VISIBLE);
            }else {
                holder.iv_iszhubo.setVisibility(View.GONE);
            }
            // The follow button and the row share one listener class, and onClick tells them apart
            // by view id.
            holder.itemView.setOnClickListener(new SearchItemClickListener(item));
        }
    }

    public class SearchItemClickListener implements View.OnClickListener {

        LiveSearchItem item;

        public SearchItemClickListener(LiveSearchItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_follow:
                    // "0" follows and "1" unfollows; any other value does nothing. The item's
                    // is_follow is not changed here.
                    if (item.is_follow.equals("0")) {
                        helper.follow(item);
                    } else if (item.is_follow.equals("1")) {
                        helper.unfollow(item);
                    }
                    break;
                default:
                    // "0" opens the user detail page by user_id, and "1" enters the live room by
                    // usernumber with an empty THISCOVER. Any other value does nothing.
                    if (item.is_zhibo.equals("0")){
                        Intent intent = new Intent();
                        intent.putExtra("userid",item.user_id);
                        ActivityRouter
                                .build("USERDETAILACTIVITY")
                                .navigate((Activity) getContext(), intent);
                        //跳转到用户详情页面

                    }else if (item.is_zhibo.equals("1")){
                        //进入直播间
                        Intent intent = new Intent();
                        intent.putExtra("ROOMNUMBER",item.usernumber);
                        intent.putExtra("THISCOVER","");
                        WatchLiveActivity.start(getContext(), intent);
                    }
                    break;
            }
        }
    }
}
