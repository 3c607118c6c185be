/*
 * Binds RoomUser entries into fixed-size guard cards for the horizontal list in InfoGuardListView.
 * The caller pushes the cell size through setItemSize before notifying, and afterBindViewHolder
 * applies it to each bound cell, shrinks the inner card to 90%, picks its background, and fills
 * avatar, name and expiry text. Clicking a card opens that user's profile through the router, but
 * only once an activity has been set.
 */
package com.landelia.doulan.module.user.guard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.util.ArrayList;

public class GuardAdapter extends BaseAdapter<GuardHolder,RoomUser> {
    private Activity mActivity;
    private int mItemW;
    private int mItemH;
    public GuardAdapter(Context context, ArrayList<RoomUser> lists) {
        super(context, lists);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(
                R.layout.item_ugvlist_hor,parent,false);
    }

    /**
     * 需要activity进行跳转
     */
    public void setActivity(Activity activity){
        this.mActivity=activity;
    }

    /**
     * 设定item大小
     */
    public void setItemSize(int width,int height){
        this.mItemW=width;
        this.mItemH=height;
    }

    @Override
    protected GuardHolder createViewHolder(ViewGroup parent, View item, int viewType) {
        return new GuardHolder(item);
    }

    @Override
    protected void afterBindViewHolder(GuardHolder vh, int position) {
        //先设定item大小
        vh.itemView.getLayoutParams().width=mItemW;
        vh.itemView.getLayoutParams().height=mItemH;
        if(vh.itemLL!=null){
            vh.itemLL.getLayoutParams().width=(int)(mItemW*0.9f);
            vh.itemLL.getLayoutParams().height=(int)(mItemH*0.9f);
        }

        RoomUser user=getItem(position);
        if(user!=null){
            //设定天使守护背景
            if(user.isTianShiShouHu()){
                if(vh.itemLL!=null){
                    vh.itemLL.setBackgroundResource(R.drawable.tianshi_user_bg);
                }
            }else {
                if(vh.itemLL!=null) {
                    vh.itemLL.setBackgroundResource(R.drawable.jianxi_user_bg);
                }
            }

            vh.avatarView.setAvatarUrl( AvatarUrls.getAvatarUrl(user.userid,user.update_avatar_time));
            vh.avatarView.setGuiZuLevel(user.guizhu);
            vh.avatarView.setVipInfo(user.vip_util,user.viplevel);
            if(vh.tv_name!=null){
                vh.tv_name.setText(user.nickname);
            }
            if(vh.tv_time!=null){
                // The expiry text is the user's guard valid time followed by the localized due
                // suffix.
                vh.tv_time.setText(user.getGuardValidTime()+
                        getContext().getResources().getString(R.string.userinfo_gurad_daoqi)
                );
            }
            // A new listener per bind captures this position's user, so a recycled cell opens the
            // user it currently shows.
            vh.itemView.setOnClickListener(new GuardItemClickListener(user));
        }
    }

    private class GuardItemClickListener implements View.OnClickListener{
        private RoomUser user;
        public GuardItemClickListener(RoomUser user){
            this.user=user;
        }
        @Override
        public void onClick(View v) {
            // Without an activity the click does nothing; otherwise only the userid is passed,
            // under USERID.
            if(mActivity!=null){
                Intent intent=new Intent();
                intent.putExtra("USERID", user.userid);
                ActivityRouter.route("USERINFOACTIVITY").start(mActivity,intent);
            }
        }
    }
}
