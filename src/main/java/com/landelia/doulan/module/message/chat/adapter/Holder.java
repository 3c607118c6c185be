/*
 * Holds the views of one chat row, looking each one up by id once when the row view is created so
 * that binding can reuse them. Sent and received rows of each kind use different layouts, so any
 * field whose id is missing from the inflated layout stays null.
 */
package com.landelia.doulan.module.message.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;

public class Holder extends RecyclerView.ViewHolder {

    public ImageView iv_avatar;
    public TextView tv_time;
    public View v_resend;
    public TextView tv_text;
    public ImageView iv_pic;
    public TextView tv_interval;
    public ImageView iv_voice;
    public ImageView iv_anim;
    public View bubbleLL;

    public Holder(View itemView) {
        super(itemView);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        tv_time = itemView.findViewById(R.id.tv_time);
        v_resend = itemView.findViewById(R.id.v_resend);
        tv_text = itemView.findViewById(R.id.tv_text);
        iv_pic = itemView.findViewById(R.id.iv_pic);
        tv_interval = itemView.findViewById(R.id.tv_interval);
        iv_voice = itemView.findViewById(R.id.iv_voice);
        iv_anim = itemView.findViewById(R.id.iv_anim);
        bubbleLL = itemView.findViewById(R.id.bubbleLL);
    }
}
