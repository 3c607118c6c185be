/*
 * Binds tag items for TagView in one of two styles chosen by layoutUI. The icon style shows an
 * icon and a name in a fixed-size cell, and a click opens a tag page. The text style keeps one tag
 * selected and shows it by color, size, optional bold and an underline. TagView must set the
 * style, layout type, bold flag, sizes and Activity before rows are created, because
 * createItemView and every bind read these fields. In the text style, each row's click listener
 * moves the selection across the shared list, redraws, and forwards the item.
 */
package com.landelia.doulan.widget.view.live.tagview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.view.live.noimgtagview.TagItemClickListener;

import java.util.ArrayList;

public class TagAdapter extends BaseAdapter<TagHolder, TagItem> {
    private int itemW;
    private int itemH;
    private int itemIconSize;
    private int layoutUI;
    private boolean isTxtBold = false;
    /**
     * Binding acts only on WEIGHT and LEFT; any other value leaves the inflated width unchanged.
     */
    private int layoutType = TagView.LAYOUT_TYPE_WEIGHT;//1，weight,2，left,3，right

    private TagItemClickListener itemClickListener;
    private Activity mActivity;

    public TagAdapter(Context context, ArrayList<TagItem> datas) {
        super(context, datas);
    }

    @Override
    protected TagHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new TagHolder(view);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // The layout is fixed when the row view is created, so layoutUI must already be set;
        // unknown values fall back to the icon layout.
        if (layoutUI == TagView.LAYOUT_UI_1) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_hot_tag, parent, false);
        } else if (layoutUI == TagView.LAYOUT_UI_2) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_hot_tag_noimg, parent, false);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_hot_tag, parent, false);
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setLayoutUI(int layoutUI) {
        this.layoutUI = layoutUI;
    }

    public void setSize(int w, int h, int iconSize) {
        itemW = w;
        itemH = h;
        itemIconSize = iconSize;
    }

    public void setTxtBold(boolean txtBold) {
        isTxtBold = txtBold;
    }

    @Override
    protected void afterBindViewHolder(TagHolder holder, int position) {
        // The icon style gets the exact width and height computed by TagView; the text style uses
        // the shared width only for WEIGHT and uses its natural width for LEFT.
        if (layoutUI == TagView.LAYOUT_UI_1) {
            holder.itemView.getLayoutParams().width = itemW;
            holder.itemView.getLayoutParams().height = itemH;
        } else if (layoutUI == TagView.LAYOUT_UI_2) {
            if (layoutType == TagView.LAYOUT_TYPE_WEIGHT) {
                holder.itemView.getLayoutParams().width = itemW;
            } else if (layoutType == TagView.LAYOUT_TYPE_LEFT) {
                holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        TagItem item = getItem(position);

        // The holder's icon can be null, so this check decides whether to size the icon and load
        // the image for item.img.
        if (holder.iv_icon != null) {
            holder.iv_icon.getLayoutParams().width = itemIconSize;
            holder.iv_icon.getLayoutParams().height = itemIconSize;
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.iv_icon, ApiUrls.getFullImageUrl(item.img));
        }

        // The selected and unselected branches each set color, size and, when bold is enabled,
        // typeface, so a reused holder does not keep the other state's look.
        if (layoutUI == TagView.LAYOUT_UI_2) {
            if (item.selected) {
                if (holder.underline != null) {
                    holder.underline.setVisibility(View.VISIBLE);
                }
                holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.color_hottag_txt_on));
                if (isTxtBold) {
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // The size is given in raw pixels because getDimensionPixelSize has already
                // converted the dimension.
                holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(R.dimen.dimen_hottag_txt_on));
            } else {
                if (holder.underline != null) {
                    holder.underline.setVisibility(View.INVISIBLE);
                }
                holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.color_hottag_txt_no));
                if (isTxtBold) {
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(R.dimen.dimen_hottag_txt));
            }
        }

        holder.tv_name.setText(item.name);
        holder.itemView.setOnClickListener(new ClickListener(item));
    }

    private class ClickListener implements View.OnClickListener {
        private TagItem mItem;

        public ClickListener(TagItem item) {
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            // The icon style ignores itemClickListener; it launches the router's tag page with the
            // item as the "TAG" extra, using the Activity passed through setActivity.
            if (layoutUI == TagView.LAYOUT_UI_1) {
                Intent intent = new Intent();
                intent.putExtra("TAG", mItem);
                ActivityRouter.getLauncher("TAGLIVEACTIVITY").launch(mActivity, intent);

            } else if (layoutUI == TagView.LAYOUT_UI_2) {
                //已选中的tag不再重复设置选中
                if (!mItem.selected) {
                    // Clears every item so that only the tapped one ends up selected, then redraws
                    // all rows so the old selection loses its highlight.
                    for (TagItem tagItem : getDatas()) {
                        tagItem.selected = false;
                    }
                    mItem.selected = true;
                    notifyDataSetChanged();
                }

                // Reached on every tap in the text style, including a tap on a tag that is already
                // selected.
                if (itemClickListener != null) {
                    itemClickListener.onClickItem(mItem);
                }
            }
        }
    }
}
