/*
 * Shows the users who liked a dynamic as a list of avatars. Every position inflates the same liker
 * layout into a LikeHolder, and binding fills its avatar from the user's id and
 * update_avatar_time, along with guizhu and the VIP fields. There is one view type, so
 * createItemView ignores viewType.
 */
package com.landelia.doulan.module.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

public class LikerAdapter extends BaseAdapter<LikeHolder,User> {

    public LikerAdapter(Context context, ArrayList<User> data) {
        super(context, data);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamicdetail_likers, parent, false);
    }

    @Override
    protected LikeHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new LikeHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(LikeHolder holder, int position) {
        User item = getItem(position);
        // A null entry leaves the holder as it is, so a recycled row keeps the avatar from its
        // last bind.
        if(item == null) return;
        if(holder.avatarView!=null){
            // The url comes from userid together with update_avatar_time, the same values
            // DynamicVideoAdapter uses for card avatars.
            holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(item.userid,item.update_avatar_time));
            holder.avatarView.setGuiZuLevel(item.guizhu);
            holder.avatarView.setVip(item.vip_util,item.viplevel);
        }
    }
}
