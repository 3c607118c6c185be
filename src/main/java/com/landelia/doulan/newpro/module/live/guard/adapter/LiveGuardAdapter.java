/*
 * Binds LiveGuardItem rows for the guard list shown by LiveGuardActivity. getItemViewType gives
 * position 0 the top layout (type 1) and every other row the rank layout. createItemView inflates
 * the layout for that type, and one ViewHolder class serves both layouts. afterBindViewHolder
 * fills avatar, name, gender, rank, days and level icon.
 */
package com.landelia.doulan.newpro.module.live.guard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardItem;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;

import java.util.ArrayList;

public class LiveGuardAdapter extends BaseAdapter<LiveGuardAdapter.ViewHolder, LiveGuardItem> {

    public LiveGuardAdapter(Context context, ArrayList<LiveGuardItem> list) {
        super(context, list);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {

        // Type 1 comes only from getItemViewType, for position 0.
        if(viewType==1){
            return LayoutInflater.from(getContext()).inflate(R.layout.item_live_guard_top, parent, false);
        }

        return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_rank, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    protected void afterBindViewHolder(ViewHolder holder, int position) {
        LiveGuardItem item = getItem(position);

        holder.avatarView.setAvatarUrl(item.avatar);
        holder.nameText.setText(item.nickname);
        holder.genderView.setGender(item.gender);
        // positionText is null when the inflated layout has no tv_position. When present it shows
        // a 1-based rank, so position 2 shows "3".
        if(holder.positionText!=null){
            holder.positionText.setText(""+(position+1));
        }

        // Shows the item's vailddate as the number of guard days.
        holder.daysText.setText(String.format("守护天数：%s天", item.vailddate));

        // The level icon is loaded from a URL built from user_level, with a placeholder shown
        // first.
        GlideImageLoader.loadPlaceholderImage(getContext(),holder.levelIcon, ApiUrls.getUserLevelIconUrl(item.user_level));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView positionText;
        public AvatarView avatarView;
        public TextView nameText;
        public GenderView genderView;
        public TextView daysText;
        public ImageView levelIcon;
        public ImageView badgeIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            // findViewById returns null for ids the inflated layout lacks. Binding null-checks
            // only positionText, so the other bound ids must exist in both layouts.
            positionText = (TextView) itemView.findViewById(R.id.tv_position);
            avatarView = (AvatarView) itemView.findViewById(R.id.layoutAvatarView);
            nameText = (TextView) itemView.findViewById(R.id.tv_username);
            genderView = (GenderView) itemView.findViewById(R.id.genderView);
            daysText = (TextView) itemView.findViewById(R.id.tv_time);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_level);
            badgeIcon = (ImageView) itemView.findViewById(R.id.iv_badge);
        }
    }

}
