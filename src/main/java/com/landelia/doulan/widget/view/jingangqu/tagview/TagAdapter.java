/*
 * Binds ad items into fixed-size cells whose dimensions, activity and click helper are pushed in
 * by the owning view before each refresh. Every bind resizes the cell and its icon, fills the
 * title and image, and attaches a listener that opens the item through the helper.
 */
package com.landelia.doulan.widget.view.jingangqu.tagview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.module.adv.AdvHelper;
import com.landelia.doulan.pojo.adv.AdvItem;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

public class TagAdapter  extends BaseAdapter<TagHolder, AdvItem> {

    /**
     * These stay zero until setSize is called, so binding before then gives zero-sized cells.
     */
    private int itemW, itemH, itemIconSize;
    private AdvHelper mAdvHelper;
    private Activity mActivity;

    public TagAdapter(Context context, ArrayList<AdvItem> items) {
        super(context, items);
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setSize(int itemW, int itemH, int itemIconSize) {
        this.itemW = itemW;
        this.itemH = itemH;
        this.itemIconSize = itemIconSize;
    }

    public void setAdvHelper(AdvHelper helper) {
        this.mAdvHelper = helper;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_jingangqu, parent, false);
    }

    @Override
    protected TagHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new TagHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(TagHolder holder, final int position) {
        // The layout params are changed in place on every bind, so a reused cell always takes the
        // latest sizes from setSize rather than the sizes it had before.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemW;
        params.height = itemH;

        holder.iv_icon.getLayoutParams().width = itemIconSize;
        holder.iv_icon.getLayoutParams().height = itemIconSize;

        final AdvItem item = getItem(position);
        holder.tv_name.setText(item.title);
        ImageLoader.load(getContext(), holder.iv_icon, AvatarUrls.imageUrl(item.banner));
        // A fresh listener per bind captures this position's item, so a reused cell opens the item
        // it now shows.
        holder.itemView.setOnClickListener(new ItemClickListener(item));
    }

    private class ItemClickListener implements View.OnClickListener {
        private AdvItem item;

        public ItemClickListener(AdvItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Without a helper, a click does nothing. mActivity is read at click time, so a later
            // setActivity call affects clicks on cells that are already bound.
            if (mAdvHelper != null) {
                mAdvHelper.openAdv(mActivity, item);
            }
        }
    }
}
