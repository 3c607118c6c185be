/*
 * Horizontal list of text-only tags that splits a given width among at most five cells and keeps
 * one tag selected. setData copies the caller's items into the list shared with TagAdapter and
 * computes the cell width. It then restores the selection by id, or selects the first tag, and
 * asks the adapter to redraw. Clicks are handled in the adapter and passed on to the listener set
 * by setTagClickListener.
 */
package com.landelia.doulan.widget.view.live.noimgtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.pojo.tag.TagItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class TagView extends MyRecyclerView {
    /**
     * Cap on how many cells share the width; with more tags each cell still gets one fifth, and
     * the rest lie beyond the visible width.
     */
    private final int MAXSIZE = 5;
    private TagAdapter mAdapter;
    private ArrayList<TagItem> mTags;
    private TagItemClickListener tagItemClickListener;
    /**
     * Set by setSelectedTag or by setData when none was set; taps in the adapter change only the
     * items' selected flags, not this field.
     */
    private TagItem mSelectedTag;//被选中的分类
    private int itemW;

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTags = new ArrayList<TagItem>();
        //0：横向
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        mAdapter = new TagAdapter(getContext(), mTags);
        if (tagItemClickListener != null) {
            mAdapter.setItemClickListener(tagItemClickListener);
        }
        setAdapter(mAdapter);
    }

    public TagItem getSelectedTag() {
        return mSelectedTag;
    }

    /**
     * 设置数据
     *
     * @param data       数据。若为null,则隐藏自己
     */
    public void setData(int phoneWidth, ArrayList<TagItem> data) {
        // Empty or null data only hides the view; the previous items stay in mTags.
        if (ListUtil.isEmpty(data)) {
            setVisibility(View.GONE);
        } else {
            //最多展示个数
            final int size = data.size();
            //item宽度
            itemW = (int) (phoneWidth / (size > MAXSIZE ? MAXSIZE : size));
            setVisibility(View.VISIBLE);
            //传递item宽度
            mAdapter.setSize(itemW);
            mTags.clear();
            mTags.addAll(data);
            //是否已经选择某个tag
            if (mSelectedTag != null) {
                // Matches by id so that a tag chosen from an earlier list is found among new
                // objects with the same id; only the first match is marked.
                for (TagItem tag : mTags) {
                    if (tag.id.equals(mSelectedTag.id)) {
                        tag.selected = true;
                        break;
                    }
                }
            } else {
                mSelectedTag = mTags.get(0);
                mSelectedTag.selected = true;
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    public void setSelectedTag(TagItem selectedTag) {
        mSelectedTag = selectedTag;
    }

    /**
     * 点击事件
     */
    public void setTagClickListener(TagItemClickListener listener) {
        this.tagItemClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setItemClickListener(listener);
        }
    }
}
