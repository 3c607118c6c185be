/*
 * Horizontal tag row that can be set up from XML. The two- and three-argument constructors read
 * the layout type and the bold flag from the TagView_B styleable before init passes them to the
 * adapter. setData divides the given width by four, copies the items into the adapter's list,
 * flags a default or earlier chosen tag by id and redraws. Adapter taps then move the flag, and
 * getSelectedTag reads the flags before falling back to the stored tag.
 */
package com.landelia.doulan.widget.view.dynamic.dynamictagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.tag.TagItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class TagView_B extends MyRecyclerView {

    // 最多一行展示4个
    private final int MAXSIZE = 4;
    private boolean isTxtBold = false;
    private TagAdapter_B mAdapter;
    private ArrayList<TagItem> mTags;
    private int itemW;
    // 选中的Tag
    private TagItem mSelectedTag;
    private TagItemClickListener tagItemClickListener;
    // 布局类型
    private int layoutType = 1;// 1:weight  2:靠左  3:靠右

    /**
     * Before any setData the list is empty, so this returns the stored tag, which may be null.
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
        // An empty list hides the row but keeps the earlier tags, the selection and the listener.
        if (ListUtil.isEmpty(tagItems)) {
            setVisibility(GONE);
        } else {
            int size = tagItems.size();
            // Example: a canvasW of 1080 gives an itemW of 270, and the adapter applies it only
            // when layoutType is 1.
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
            // Clicks in the adapter update TagItem.selected but not mSelectedTag, so
            // getSelectedTag reads the selected flags.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the tag; the next setData uses its id to choose the default flag.
     */
    public void setSelectedTag(TagItem mSelectedTag) {
        this.mSelectedTag = mSelectedTag;
    }

    public void setTagClickListener(TagItemClickListener tagItemClickListener) {
        this.tagItemClickListener = tagItemClickListener;

        if (mAdapter != null) {
            mAdapter.setItemClickListener(tagItemClickListener);
        }
    }

    public TagView_B(Context context) {
        super(context);

        // This constructor reads no attributes, so the layout type stays 1 and bold stays false.
        init();
    }

    public TagView_B(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before init, because init hands layoutType and isTxtBold to the adapter once
        // and nothing later passes new values to it.
        obtainStyledAttributes(context, attrs, 0, 0);

        init();
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagView_B, defStyleAttr, 0);
        // index 1: bold text, index 0: layout type
        isTxtBold = typedArray.getBoolean(1, false);
        // When the attribute is absent, the type falls back to 1, which means fixed-width cells.
        layoutType = typedArray.getInteger(0, LAYOUT_TYPE_WEIGHT);
        // Recycling returns the TypedArray to the shared pool, so it must not be read after this
        // call.
        typedArray.recycle();
    }

    public TagView_B(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);

        init();
    }

    private void init() {
        mTags = new ArrayList<>();
        // 0: horizontal
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        mAdapter = new TagAdapter_B(getContext(), mTags);
        if (tagItemClickListener != null) {
            mAdapter.setItemClickListener(tagItemClickListener);
        }
        mAdapter.setLayoutType(layoutType);
        mAdapter.setTxtBold(isTxtBold);
        setAdapter(mAdapter);
    }

    /**
     * These codes match the adapter's layoutType values: only 1 sets a fixed width, and 2 and 3
     * both make cells wrap their content.
     */
    public static final int LAYOUT_TYPE_WEIGHT = 1;
    public static final int LAYOUT_TYPE_LEFT = 2;
    public static final int LAYOUT_TYPE_RIGHT = 3;
}
