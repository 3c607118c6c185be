/*
 * Binds each connect-mic application to a row with an avatar, nickname, user number and gender
 * icon, plus either an on-air badge or a voice or video type icon. Tapping the row's button hands
 * the application to the callback. Gender, showing state and type are string codes compared with
 * equals, so each one must be non-null.
 */
package com.landelia.doulan.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.ConnectMicApply;
import com.landelia.doulan.callback.ObjectCallback;

import java.util.List;

public class ApplyListAdapter extends BaseQuickAdapter<ConnectMicApply , BaseViewHolder> {
    private ObjectCallback listener;
    public ApplyListAdapter(@Nullable List<ConnectMicApply> data, ObjectCallback callback) {
        super(R.layout.list_item_apply_list, data);
        this.listener = callback;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final ConnectMicApply item) {
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.drawable.place_loading)
                .error(R.drawable.place_loading)
                .into((ImageView) holder.getView(R.id.list_item_header_img));
        holder.setText(R.id.list_item_nick_name,item.getNickname());
        holder.setText(R.id.list_item_number,item.getUsernumber());
        // Gender "1" picks the boy icon and "0" the girl icon. Any other value hides the icon,
        // because setGone takes a visible flag and false means gone.
        if (item.getGender().equals("1")){
            holder.setImageResource(R.id.list_item_sex,R.drawable.gender_boy);
        } else if (item.getGender().equals("0")){
            holder.setImageResource(R.id.list_item_sex,R.drawable.gender_girl);
        } else {
            holder.setGone(R.id.list_item_sex,false);
        }

        // An application that is already showing gets only the badge, with both type icons hidden.
        if (item.getIsshowing().equals("1")){
            holder.setGone(R.id.list_item_is_showing,true);
            holder.setGone(R.id.list_item_voice_type,false);
            holder.setGone(R.id.list_item_vedio_type,false);
        } else {
            holder.setGone(R.id.list_item_is_showing,false);
            // Type "0" shows the voice icon and "1" the video icon; any other value changes
            // neither icon.
            if (item.getType().equals("0")){
                holder.setGone(R.id.list_item_voice_type,true);
                holder.setGone(R.id.list_item_vedio_type,false);
            } else if (item.getType().equals("1")){
                holder.setGone(R.id.list_item_voice_type,false);
                holder.setGone(R.id.list_item_vedio_type,true);
            }
        }



        // The listener is set on every bind and captures the current item, so a recycled row
        // reports the application it now shows; the callback passed in must be non-null.
        holder.getView(R.id.list_item_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onObject(item);
            }
        });

    }
}
