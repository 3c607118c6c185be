/*
 * Binds TagItem objects to tag cells whose width depends on layoutType. Type 1 gives every cell
 * the fixed width from setSize, and any other value lets the cell wrap its text. The cell styling
 * follows each item's selected flag. A tap on an unselected tag clears every flag, flags the
 * tapped item and redraws all cells, and every tap is forwarded to the optional listener. The
 * setters only write fields, so changes show when cells are next bound.
 */
package com.landelia.doulan.widget.view.dynamic.dynamictagview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.tag.TagItem;

import java.util.ArrayList;

public class TagAdapter_B extends BaseAdapter<TagHolder, TagItem> {

    private boolean isTxtBold = false;

    private int layoutType = 1;// 1:weight  2:靠左  3:靠右

    /**
     * Fixed cell width in pixels, used only when layoutType is 1; it stays 0 until setSize is
     * called.
     */
    private int itemW;

    private TagItemClickListener itemClickListener;

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setSize(int itemW) {
        this.itemW = itemW;
    }

    public void setTxtBold(boolean txtBold) {
        isTxtBold = txtBold;
    }

    public TagAdapter_B(Context context, ArrayList<TagItem> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_tag, parent, false);
    }

    @Override
    protected void afterBindViewHolder(TagHolder holder, int position) {
        // Example: layoutType 1 with setSize(270) gives 270 px cells, while 2 or 3 give
        // WRAP_CONTENT, so each cell sizes to its text.
        if (layoutType == 1) {
            holder.itemView.getLayoutParams().width = itemW;
        } else {
            holder.itemView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        TagItem item = getItem(position);

        holder.tv_name.setText(item.name);

        if (item.selected) {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.dynamic_tag_txtcoloron));
            holder.tv_name.setBackgroundResource(R.drawable.shape_dynamic_tag_bg_on);
        } else {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.dynamic_tag_txtcolorno));
            holder.tv_name.setBackgroundResource(R.drawable.shape_dynamic_tag_bg_no);
        }

        // A new listener per bind captures the item at this position, so a recycled cell reports
        // the item it currently shows.
        holder.itemView.setOnClickListener(new ClickListener(item));
    }

    @Override
    protected TagHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new TagHolder(itemView);
    }

    private class ClickListener implements View.OnClickListener {

        private TagItem mItem;

        public ClickListener(TagItem mItem) {
            this.mItem = mItem;
        }

        @Override
        public void onClick(View v) {
            // A second tap on the selected tag skips clearing and redrawing, but the listener
            // below is still called.
            if (!mItem.selected) {
                for (TagItem itemDB : getDatas()) {
                    itemDB.selected = false;
                }
                mItem.selected = true;
                notifyDataSetChanged();
            }

            if (itemClickListener != null) {
                itemClickListener.onClickItem(mItem);
            }
        }
    }
}
