/*
 * Horizontal RecyclerView that shows one row of tags, each a quarter of the given width, and keeps
 * track of one chosen tag. setData copies the incoming items into the list the adapter was built
 * with, sizes the cells, flags a default or earlier chosen tag and redraws. Taps then move the
 * flag inside the adapter. getSelectedTag reads those flags first and falls back to the stored
 * mSelectedTag. Every constructor runs init, because setData and setTagClickListener depend on the
 * adapter that init creates.
 */
package com.landelia.doulan.widget.view.dynamic.dynamictagview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.pojo.tag.TagItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class TagView extends MyRecyclerView {

    private TagAdapter mAdapter;

    /**
     * The list handed to the adapter's constructor; setData refills it in place rather than
     * replacing it.
     */
    private ArrayList<TagItem> mTags;

    // 最多一行展示4个
    private final int MAXSIZE = 4;

    private int itemW;

    // 选中的Tag
    private TagItem mSelectedTag;

    private TagItemClickListener tagItemClickListener;

    /**
     * Returns the first flagged tag in list order. Before any setData the list is empty, so the
     * stored tag is returned, and it may be null.
     */
    public TagItem getSelectedTag() {
        for (TagItem tag : mTags) {
            if (tag.selected) {
                return tag;
            }
        }
        return mSelectedTag;
    }

    public void setData(int canvasW, ArrayList<TagItem> tagItems) {
        // An empty list hides the view and leaves the earlier tags and selection untouched.
        if (ListUtil.isEmpty(tagItems)) {
            setVisibility(GONE);
        } else {
            int size = tagItems.size();
            // Integer division: a canvasW of 1080 gives 270 px per cell, and 1083 also gives 270.
            itemW = canvasW / MAXSIZE;

            setVisibility(VISIBLE);
            mAdapter.setSize(itemW);
            mTags.clear();
            mTags.addAll(tagItems);
            // 设置默认选中值
            // The new list holds fresh objects, so an earlier choice is found again by id; without
            // a match the first tag becomes the default.
            TagItem selected = mTags.get(0);
            for (TagItem tag : mTags) {
                if (mSelectedTag != null && TextUtils.equals(tag.id, mSelectedTag.id)) {
                    selected = tag;
                    break;
                }
            }
            mSelectedTag = selected;
            mSelectedTag.selected = true;
            // The adapter's clicks change TagItem.selected but not mSelectedTag, so
            // getSelectedTag reads the selected flags.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the tag and changes no flags. It takes effect at the next setData, where its id
     * picks the default.
     */
    public void setSelectedTag(TagItem mSelectedTag) {
        this.mSelectedTag = mSelectedTag;
    }

    public void setTagClickListener(TagItemClickListener tagItemClickListener) {
        this.tagItemClickListener = tagItemClickListener;

        // The adapter already exists once a constructor has finished, so the listener reaches it
        // right away.
        if (mAdapter != null) {
            mAdapter.setItemClickListener(tagItemClickListener);
        }
    }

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
        mTags = new ArrayList<>();
        // 0: horizontal
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        mAdapter = new TagAdapter(getContext(), mTags);
        if (tagItemClickListener != null) {
            mAdapter.setItemClickListener(tagItemClickListener);
        }
        setAdapter(mAdapter);
    }
}
