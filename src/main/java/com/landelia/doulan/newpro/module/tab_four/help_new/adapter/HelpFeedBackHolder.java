/*
 * Holds the views of both row layouts in one class. Each findViewById returns null when the
 * inflated layout lacks that id, which is why the adapter checks views for null before use.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

public class HelpFeedBackHolder extends RecyclerView.ViewHolder {

    public TextView timeView;
    public TextView contentView;
    public TextView statusView;
    public TextView readStatusView;
    public LinearLayout itemLayout;
    public TextView myProblemView;//我遇到的问题
    public TextView hotView;//是否热点问题

    public HelpFeedBackHolder(View view) {
        super(view);
        timeView = view.findViewById(R.id.time_view);
        contentView = view.findViewById(R.id.content_view);
        statusView = view.findViewById(R.id.status_view);
        readStatusView = view.findViewById(R.id.tv_read_status);
        // Row container whose id ItemClickListener checks before opening the help detail page.
        itemLayout = view.findViewById(R.id.shadowViewLayout);
        myProblemView = view.findViewById(R.id.tv_my_problem);
        hotView = view.findViewById(R.id.tv_hot);
    }
}
