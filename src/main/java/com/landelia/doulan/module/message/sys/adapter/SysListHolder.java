/*
 * View holder that keeps references to the message title and time TextViews, so binding does not
 * search the row again.
 */
package com.landelia.doulan.module.message.sys.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;

public class SysListHolder extends RecyclerView.ViewHolder {
    public TextView tv_txt;
    public TextView tv_time;

    public SysListHolder(View itemView) {
        super(itemView);
        // Both views are looked up once, when the holder is created.
        tv_txt = (TextView) itemView.findViewById(R.id.tv_txt);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
    }

}
