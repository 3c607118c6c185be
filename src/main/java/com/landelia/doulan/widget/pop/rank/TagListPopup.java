/*
 * The base for popups that list tags in a RecyclerView. A subclass sets the layout, names the
 * list's id with listId, turns a tag into text with label, and receives the tapped position in
 * onSelected. onFindView builds a plain adapter whose rows are full-width, centred TextViews over
 * the list given to setTags.
 */
package com.landelia.doulan.widget.pop.rank;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.view.base.BaseClickView;

import java.util.ArrayList;

/**
 * A drop-down list of tags; a tap reports the tag's position and closes the popup.
 */
abstract class TagListPopup<T> extends BaseClickView {
    private ArrayList<T> tags;

    TagListPopup(Context context) {
        super(context);
    }

    public void setTags(ArrayList<T> tags) {
        // Keeps the caller's list, not a copy, and notifies no adapter. Rows show the new list
        // only when they next bind.
        this.tags = tags;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    abstract int listId();

    abstract String label(T tag);

    abstract void onSelected(int position);

    @Override
    protected void onFindView(View contentView) {
        RecyclerView list = contentView.findViewById(listId());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // This is 10dp in pixels; at density 3 it is 30px on every side.
                int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(label(tags.get(position)));
                holder.itemView.setOnClickListener(v -> {
                    // Reads the position at tap time rather than the bound one, so it stays right
                    // after the list shifts. The popup then closes.
                    onSelected(holder.getAdapterPosition());
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                // With no tags set, the list is empty rather than failing.
                return tags == null ? 0 : tags.size();
            }
        });
    }

    @Override
    protected void afterOnCreate() {
    }
}
