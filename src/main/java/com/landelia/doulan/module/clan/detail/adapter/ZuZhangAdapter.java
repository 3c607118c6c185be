/*
 * Feeds the clan leader row in the detail screen, where the chief sits at position 0 and deputies
 * follow. Each position picks a layout through getItemViewType and createItemView, and binding
 * loads the member's avatar into a ZuZhangHolder. Tapping an item opens the user info screen with
 * that member's userid, launched from the Activity supplied through setActivity.
 */
package com.landelia.doulan.module.clan.detail.adapter;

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
import com.landelia.doulan.pojo.clan.ZuZhangInfo;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

public class ZuZhangAdapter extends BaseAdapter<ZuZhangHolder, ZuZhangInfo> {

    /**
     * Used as the launch context for item clicks, so setActivity must be called before any item
     * can be tapped.
     */
    private Activity mActivity;

    public ZuZhangAdapter(Context context, ArrayList<ZuZhangInfo> dataList) {
        super(context, dataList);
    }

    public void setActivity(Activity activity){
        mActivity = activity;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // View types 0, 1 and 2 map to three layouts. The default branch falls back to the index0
        // layout.
        switch (viewType) {
            case 0:
                return LayoutInflater.from(getContext()).inflate(R.layout.item_zuzhanglist_index0, parent, false);
            case 1:
                return LayoutInflater.from(getContext()).inflate(R.layout.item_zuzhanglist_index1, parent, false);
            case 2:
                return LayoutInflater.from(getContext()).inflate(R.layout.item_zuzhanglist_index2, parent, false);
            default:
                return LayoutInflater.from(getContext()).inflate(R.layout.item_zuzhanglist_index0, parent, false);
        }
    }

    @Override
    protected ZuZhangHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ZuZhangHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(ZuZhangHolder holder, int position) {
        // The listener captures this item's info, so a recycled view always opens the user it is
        // currently bound to.
        final ZuZhangInfo info = getItem(position);
        ImageLoader.display(getContext(), holder.iv_avatar,
                AvatarUrls.fullUrl(info.avatar));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("USERID", info.userid);
                ActivityRouter
                        .build("USERINFOACTIVITY")
                        .start(mActivity, intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position decides the type: a four-item list gives types 0, 1, 2, 2. Every item from the
        // third onward shares the index2 layout.
        if (position == 0) {
            return 0;
        }else if (position == 1) {
            return 1;
        }else return 2;
    }
}
