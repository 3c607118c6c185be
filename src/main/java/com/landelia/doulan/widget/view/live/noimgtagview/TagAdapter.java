/*
 * Binds tag items into equal-width text cells, shows an underline under the selected one, and
 * makes selection single-choice on click. TagView passes in the shared item list and sets the cell
 * width through setSize before rows are bound. Each bind attaches a new click listener that holds
 * that row's item. The listener clears every item's selected flag, marks its own item, redraws all
 * rows, and then reports the item to the optional TagItemClickListener.
 */
package com.landelia.doulan.widget.view.live.noimgtagview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.tag.TagItem;

import java.util.ArrayList;

public class TagAdapter extends BaseAdapter<TagHolder, TagItem> {
    private int itemW;

    private TagItemClickListener itemClickListener;

    public TagAdapter(Context context, ArrayList<TagItem> datas) {
        super(context, datas);
    }

    @Override
    protected TagHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new TagHolder(view);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_hot_tag_noimg, parent, false);
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSize(int w) {
        itemW = w;
    }

    @Override
    protected void afterBindViewHolder(TagHolder holder, int position) {
        // The width comes from setSize and stays 0 until that is called, so setSize must run
        // before rows are bound.
        holder.itemView.getLayoutParams().width = itemW;
        TagItem item = getItem(position);
        holder.tv_name.setText(item.name);
        if (item.selected) {
            //选中
            holder.underline.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the underline's space, so the cell height does not
            // change when the selection moves.
            holder.underline.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new ClickListener(item));
    }

    private class ClickListener implements View.OnClickListener {
        private TagItem mItem;

        public ClickListener(TagItem item) {
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            //已选中的tag不再重复设置选中
            if (!mItem.selected) {
                for (TagItem tagItem : getDatas()) {
                    tagItem.selected = false;
                }
                mItem.selected = true;
                // Redraws every row, because the row that was selected before also needs its
                // underline hidden.
                notifyDataSetChanged();
            }

            // Called even when the item was already selected, so tapping the current tag still
            // notifies the listener.
            if (itemClickListener != null) {
                itemClickListener.onClickItem(mItem);
            }
        }
    }

}
