/*
 * Binds a list of OnlineUserItem records to RecyclerView rows showing avatar, gender, nickname and
 * level, and turns a row tap into a user-id callback. BaseAdapter inflates the row with
 * createItemView, wraps it in an OnlineUserViewHolder through createViewHolder, then fills it in
 * afterBindViewHolder. The click handler reads the listener field that setListener stores.
 */
package com.landelia.doulan.newpro.module.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserItem;
import com.landelia.doulan.widget.view.roomuser.onlineuser.UserClickListener;

import java.util.ArrayList;

public class OnlineUserAdapter extends BaseAdapter<OnlineUserViewHolder, OnlineUserItem>
{

    /**
     * Receives the userid of a tapped row. It is read at click time, so setListener can be called
     * before or after rows are bound.
     */
    UserClickListener listener;

    public OnlineUserAdapter(Context context, ArrayList<OnlineUserItem> arrayList)
    {
        super(context, arrayList);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType)
    {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_sumary, parent, false);
    }

    @Override
    protected void afterBindViewHolder(OnlineUserViewHolder holder, int position)
    {
        final OnlineUserItem item = getItem(position);
        holder.avatar.setAvatarUrl(item.avatar);
        holder.gender.setGender(item.gender);
        holder.nickname.setText(item.nickname);
        holder.level.setLevel(item.level);
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClickUser(item.userid);
            }
        });


    }

    @Override
    protected OnlineUserViewHolder createViewHolder(ViewGroup parent, View view, int viewType)
    {
        return new OnlineUserViewHolder(view);
    }

    public void setListener(UserClickListener listener)
    {
        this.listener = listener;
    }
}
