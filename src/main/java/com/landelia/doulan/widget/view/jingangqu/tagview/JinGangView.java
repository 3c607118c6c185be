/*
 * A horizontal list of ad entries sized from a width the caller supplies. setData derives cell and
 * icon sizes from that width and pushes them to the adapter, together with the activity and helper
 * set earlier. It then refills the list the adapter shares. All tags are shown: with more than
 * five, each cell is a fifth of the width and the row scrolls.
 */
package com.landelia.doulan.widget.view.jingangqu.tagview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.module.adv.AdvHelper;
import com.landelia.doulan.pojo.adv.AdvItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class JinGangView extends MyRecyclerView {

    private ArrayList<AdvItem> mTags;
    private TagAdapter mAdapter;
    /**
     * Caps the divisor so a cell is never narrower than a fifth of the view width.
     */
    private final int MAXSIZE = 5;
    private int itemW, itemH, itemIconSize;
    private AdvHelper mAdvHelper;
    private Activity mActivity;

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public JinGangView(Context context) {
        super(context);
        init();
    }

    public JinGangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JinGangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTags = new ArrayList<>();
        // orientation 0 = horizontal
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        mAdapter = new TagAdapter(getContext(), mTags);
        setAdapter(mAdapter);
    }

    public void setAdvHelper(AdvHelper helper) {
        this.mAdvHelper = helper;
    }

    /**
     * Layout params must already exist, so the view must be inflated within a parent. setActivity
     * and setAdvHelper only reach the adapter through this method, so they must be called first.
     */
    public void setData(int viewWidth, ArrayList<AdvItem> tags) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = viewWidth;

        if (ListUtil.isEmpty(tags)) {
            // The width is still applied, and the old items stay in the adapter while the view is
            // hidden.
            setVisibility(GONE);
        } else {

            // Example: width 1000 with 3 tags gives cells 333 wide; with 8 tags the count is
            // capped at 5, giving 200.
            int realSize = tags.size() > MAXSIZE ? MAXSIZE : tags.size();
            itemW = viewWidth / realSize;

            // The integer division happens before the conversion to float, so height and icon
            // always come from a fifth of the width. For width 1000: 200, so the icon is 110 and
            // the cell height is 250.
            float itemSize = viewWidth / MAXSIZE;
            //icon与item之间的比例
            float rate = 0.55f;
            itemIconSize = (int) (rate * itemSize);
            itemH = (int) (itemSize * 1.25f);
            params.height = itemH;

            setVisibility(VISIBLE);
            mAdapter.setSize(itemW, itemH, itemIconSize);
            mAdapter.setActivity(mActivity);
            mAdapter.setAdvHelper(mAdvHelper);
            // mTags is the same list object given to the adapter at init, so refilling it in place
            // and notifying updates the adapter without replacing it.
            mTags.clear();
            mTags.addAll(tags);
            mAdapter.notifyDataSetChanged();
        }
    }
}
