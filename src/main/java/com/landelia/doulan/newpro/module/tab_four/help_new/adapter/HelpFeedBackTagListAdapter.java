/*
 * Lists categories and shows a check icon on the row whose sel flag is set. Tapping a row records
 * it in selectedTag and finishes the hosting Activity, whose finish override reads selectedTag to
 * return the choice. The context passed in must therefore be an Activity.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagData;

import java.util.ArrayList;

public class HelpFeedBackTagListAdapter extends BaseAdapter<HelpFeedBackTagListAdapter.ViewHolder, HelpFeedBackTagData> {

    /**
     * The last tapped category, or the earlier choice restored by the activity; null means nothing
     * has been chosen.
     */
    public HelpFeedBackTagData selectedTag;

    public HelpFeedBackTagListAdapter(Context context, ArrayList<HelpFeedBackTagData> data) {
        super(context, data);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_help_feedback_tag_list, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(ViewHolder holder, int position) {
        final HelpFeedBackTagData tag = getItem(position);
        holder.nameView.setText(tag.name);
        if (tag.sel) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        // A fresh listener on each bind captures this row's tag, so a recycled view always reports
        // its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTag = tag;
                ((Activity) getContext()).finish();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView selectIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameView);
            selectIcon = itemView.findViewById(R.id.iv_sel);
        }
    }
}
