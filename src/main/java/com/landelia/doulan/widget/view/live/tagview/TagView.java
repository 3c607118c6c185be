/*
 * Configurable horizontal tag strip whose XML attributes choose between an icon grid that opens a
 * tag page and a text strip with single selection. The attributes also set bold text, a layout
 * type, and a flag that callers can query. The constructors read the attributes first and then
 * build the adapter with those settings. setData sizes the view and cells from the screen width,
 * fills the shared list, restores or defaults the selection, and redraws. setActivity must come
 * before setData, and setTagClickListener only takes effect in the text style.
 */
package com.landelia.doulan.widget.view.live.tagview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.widget.view.live.noimgtagview.TagItemClickListener;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

/**
 * 该类结合xml布局，使用自定义属性，对外有接口，内部有逻辑实现
 */
public class TagView extends MyRecyclerView {
    public static final int LAYOUT_UI_1 = 1;//图片，各项均分宽度，点击跳转TagLiveActivity
    public static final int LAYOUT_UI_2 = 2;//文本，天然宽度，各项间隔，点击刷新列表
    public static final int LAYOUT_TYPE_WEIGHT = 1;
    public static final int LAYOUT_TYPE_LEFT = 2;
    public static final int LAYOUT_TYPE_RIGHT = 3;

    private final int MAXSIZE = 5;
    private TagAdapter mAdapter;
    private ArrayList<TagItem> mTags;
    private TagItemClickListener tagItemClickListener;
    private TagItem mSelectedTag;//被选中的分类
    private int itemW;
    private int itemH;
    private int itemIconSize;
    private Activity mActivity;

    private boolean isTxtBold = false;
    private boolean queryNoPid = false;
    /**
     * The one-argument constructor keeps this default of 1, because only the constructors that
     * read attributes change it.
     */
    private int layoutUI = 1;//1,ui1;2,ui2
    private int layoutType = LAYOUT_TYPE_WEIGHT;//1，weight,2，left,3，right

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so that the adapter is created with the XML values.
        obtainStyledAttributes(context, attrs, 0, 0);
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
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
        mAdapter.setLayoutType(layoutType);
        mAdapter.setLayoutUI(layoutUI);
        mAdapter.setTxtBold(isTxtBold);
        setAdapter(mAdapter);
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagView, defStyleAttr, 0);
        layoutUI = typedArray.getInteger(R.styleable.TagView_tagview_ui, LAYOUT_UI_1);
        isTxtBold = typedArray.getBoolean(R.styleable.TagView_tagview_txt_bold, false);
        queryNoPid = typedArray.getBoolean(R.styleable.TagView_tagview_noPid, false);
        layoutType = typedArray.getInteger(R.styleable.TagView_tagview_layout_type, LAYOUT_TYPE_WEIGHT);
        typedArray.recycle();
    }

    public TagItem getSelectedTag() {
        return mSelectedTag;
    }

    /**
     * Both results depend only on the style: true for the text strip and false for the icon grid.
     */
    public boolean needRefreshListOnResult() {
        return layoutUI == LAYOUT_UI_2;
    }

    public boolean needTagOnRefreshList() {
        return layoutUI == LAYOUT_UI_2;
    }

    public boolean queryNoPid() {
        return queryNoPid;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置数据
     *
     * @param data       数据。若为null,则隐藏自己
     */
    public void setData(int phoneWidth, ArrayList<TagItem> data) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // The width is set to the given screen width even when the data is empty.
        params.width = phoneWidth;
        if (ListUtil.isEmpty(data)) {
            setVisibility(View.GONE);
        } else {
            //最多展示个数
            final int size = data.size();
            //item宽度
            itemW = (int) (phoneWidth / (size > MAXSIZE ? MAXSIZE : size));
            // The text style leaves itemH and itemIconSize at their earlier values, which are 0 at
            // first.
            if (layoutUI == LAYOUT_UI_1) {
                // Icon sizes always use one fifth of the width, whatever the count: for 1080 the
                // base is 216, the icon is 118 (216 × 0.55, truncated), and the height is 270,
                // which also becomes the view's own height.
                itemIconSize = (int) ((phoneWidth / MAXSIZE) * 0.55F);
                itemH = (int) ((phoneWidth / MAXSIZE) * 1.25F);
                params.height = itemH;
            }
            setVisibility(View.VISIBLE);
            //传递item宽高
            mAdapter.setSize(itemW, itemH, itemIconSize);
            // The Activity reaches the adapter only here, so setActivity must be called before
            // setData for icon clicks to have one.
            mAdapter.setActivity(mActivity);
            mTags.clear();
            mTags.addAll(data);
            //是否已经选择某个tag
            if (mSelectedTag != null) {
                // Matches by id and marks only the first equal tag; mSelectedTag keeps the old
                // object, not the one from the new list.
                for (TagItem tag : mTags) {
                    if (tag.id.equals(mSelectedTag.id)) {
                        tag.selected = true;
                        break;
                    }
                }
            } else {
                // With no earlier selection the first tag becomes selected; the data is non-empty
                // here, so index 0 exists.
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
        // The icon style drops the listener, because its clicks open the tag page instead.
        if (layoutUI == LAYOUT_UI_2) {
            this.tagItemClickListener = listener;
            if (mAdapter != null) {
                mAdapter.setItemClickListener(listener);
            }
        }
    }
}
