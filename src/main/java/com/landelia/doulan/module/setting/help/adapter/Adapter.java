/*
 * Shows help questions as a grouped list: each question row displays its title, and each header
 * row displays the category name. The item's typeid is the group key handed to BaseGroupAdapter.
 * Tapping a question opens a web screen with that question's URL and title, but only after
 * setActivity has supplied an Activity to launch from.
 */
package com.landelia.doulan.module.setting.help.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseGroupAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.setting.help.QuestionItem;
import com.landelia.doulan.router.ActivityRouter;

import java.util.ArrayList;

public class Adapter extends BaseGroupAdapter<GroupHolder, ViewHolder, QuestionItem> {

    /**
     * Null until setActivity is called, because the constructor never sets it. Click handlers read
     * it at tap time, not at bind time.
     */
    private Activity activity;

    public Adapter(Context context, ArrayList<QuestionItem> list) {
        super(context, list);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_help_item, parent, false);
    }

    @Override
    public View createGroupView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_help_head, parent, false);
    }

    @Override
    public String getGroupKey(int position) {
        // The group key comes from typeid, while the header text shown for the group comes from
        // typename in bindGroupViewHolder.
        return ((QuestionItem) getItem(position)).typeid;
    }

    @Override
    protected void afterBindViewHolder(ViewHolder holder, int position) {
        QuestionItem item = (QuestionItem) getItem(position);
        holder.tv_item.setText(item.title);
        // A new listener is attached on every bind, so a recycled row always opens the question it
        // currently shows.
        holder.itemView.setOnClickListener(new ItemClickListener(item));
    }

    @Override
    protected GroupHolder createGroupViewHolder(ViewGroup parent, View groupView, int viewType) {
        return new GroupHolder(groupView);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindGroupViewHolder(GroupHolder holder, int position) {
        QuestionItem item = (QuestionItem) getItem(position);
        holder.headText.setText(item.typename);
    }

    /**
     * Captures the item at bind time, so a tap uses that row's URL and title.
     */
    private class ItemClickListener implements View.OnClickListener {
        private QuestionItem item;

        public ItemClickListener(QuestionItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Taps made before setActivity do nothing instead of launching without an Activity.
            if (activity == null)
                return;
            Intent intent = new Intent();
            intent.putExtra("URL", item.url);
            intent.putExtra("TITLE", item.title);
            // The target is looked up by the router key "WEBACTIVITY", and the URL and TITLE
            // extras above are passed along to it.
            ActivityRouter.getLauncher("WEBACTIVITY").launch(activity, intent);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
