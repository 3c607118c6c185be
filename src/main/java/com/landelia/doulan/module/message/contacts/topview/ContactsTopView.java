/*
 * Draws a horizontal strip of tabs in a RecyclerView that fills the view. setData stores the items
 * and their text styles, but the adapter is built only once the view width is known: onLayout
 * records the first width and retries setupAdapter. Each tab is as wide as the view divided by the
 * tab count, capped at four tabs per screen. A tap posts an ItemSelectData on the default
 * EventBus, then selectItem marks that tab alone as selected, redraws and, for long strips,
 * scrolls it into view.
 */
package com.landelia.doulan.module.message.contacts.topview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.contacts.ContactsTopItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;

public class ContactsTopView extends RelativeLayout {
    private MyRecyclerView mRecyclerView;

    private ArrayList<ContactsTopItem> mItems;
    private Activity mActivity;

    /**
     * Zero means no layout has run yet; after that it holds the first measured width and never
     * changes.
     */
    private int mViewWidth = 0;
    private int mItemWidth;
    private int mNormalTextColor;
    private int mSelectedTextColor;
    private int mNormalTextSize;
    private int mSelectedTextSize;

    public ContactsTopView(Context context) {
        super(context);
        initRecyclerView();
    }

    public ContactsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public ContactsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContactsTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRecyclerView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mViewWidth == 0) {
            mViewWidth = getWidth();
        }
        if (!CollectionUtil.isEmpty(mItems)) {
            setupAdapter();
        }
    }

    /**
     * The null check keeps one RecyclerView however many constructors chain here.
     */
    private void initRecyclerView() {
        if (mRecyclerView == null) {
            mRecyclerView = new MyRecyclerView(getContext());
            LayoutParams lp = new LayoutParams(-1, -1);
            addView(mRecyclerView, lp);
        }
    }

    public void setData(Activity context, ArrayList<ContactsTopItem> items) {
        // Clearing the flag lets setupAdapter build a new adapter for the new items, even if one
        // was built before.
        mAdapterBuilt = false;
        mActivity = context;
        mItems = items;
        mNormalTextColor = getResources().getColor(R.color.contacts_top_txt_no);
        mSelectedTextColor = getResources().getColor(R.color.contacts_top_txt_on);

        // These are pixel sizes, which is why binding sets them with COMPLEX_UNIT_PX.
        mNormalTextSize = getResources().getDimensionPixelSize(R.dimen.contacts_top_txt_no);
        mSelectedTextSize = getResources().getDimensionPixelSize(R.dimen.contacts_top_txt_on);
        setupAdapter();
    }

    /**
     * 显示的元素数量
     */
    private static final int MAX_VISIBLE_ITEMS = 4;
    /**
     * Keeps the repeated onLayout calls from replacing the adapter and layout manager on every
     * pass.
     */
    private boolean mAdapterBuilt = false;

    private void setupAdapter() {
        // Before the first layout there is no width to divide, so onLayout calls this again later.
        if (mViewWidth == 0) return;
        if (mAdapterBuilt) return;
        mAdapterBuilt = true;
        int size = mItems.size();
        // Four or fewer tabs share the width: 1080 px with 3 tabs gives 360 each. With 6 tabs the
        // cap gives 1080 / 4 = 270 each, and the rest are reached by scrolling.
        int num = size > MAX_VISIBLE_ITEMS ? MAX_VISIBLE_ITEMS : size;
        this.mItemWidth = mViewWidth / num;
        mAdapter = new TopItemAdapter(this.mActivity, mItems);
        // 0: horizontal orientation
        LinearLayoutManager layoutParams = new LinearLayoutManager(this.mActivity, 0, false);
        mRecyclerView.setLayoutManager(layoutParams);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Called before setData, mItems is null and the exception is caught, so nothing happens.
     */
    public void selectItem(int pos) {
        try {
            int size = mItems.size();
            for (int i = 0; i < size; i++) {
                if (i == pos) {
                    mItems.get(i).selected = true;
                } else {
                    mItems.get(i).selected = false;
                }
            }
            mAdapter.notifyDataSetChanged();
            // Strips that fit on screen never scroll. Longer ones scroll to the tab before the
            // chosen one so a neighbour stays visible: pos 5 goes to 4, and pos 0 stays 0.
            if (size > MAX_VISIBLE_ITEMS) {
                pos = pos - 1;
                if (pos < 0) {
                    pos = 0;
                }
                mRecyclerView.smoothScrollToPosition(pos, 150.0F);
            }
        } catch (Exception ignore) {
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //
    // 通用列表
    //
    //////////////////////////////////////////////////////////////////////////////////////////////

    private class TopItemViewHolder extends RecyclerView.ViewHolder {
        public View underline;
        public TextView nameView;

        public TopItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            underline = itemView.findViewById(R.id.underline);
        }
    }


    private class TopItemAdapter extends BaseAdapter {

        public TopItemAdapter(Context context, ArrayList<ContactsTopItem> objects) {
            super(context, objects);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(this.getContext()).inflate(R.layout.item_contacts_top_func, parent, false);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new TopItemViewHolder(view);
        }

        @Override
        protected void afterBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TopItemViewHolder holder = (TopItemViewHolder) viewHolder;
            // The width is set on every bind because recycled views keep the width they had
            // before.
            holder.itemView.getLayoutParams().width = ContactsTopView.this.mItemWidth;
            ContactsTopItem item = (ContactsTopItem) getItem(position);
            TopItemClickListener itemClickListener = new TopItemClickListener(item, position);
            holder.nameView.setText(item.name);
            if (item.selected) {
                holder.nameView.setTextColor(ContactsTopView.this.mSelectedTextColor);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContactsTopView.this.mSelectedTextSize);
            } else {
                holder.nameView.setTextColor(ContactsTopView.this.mNormalTextColor);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContactsTopView.this.mNormalTextSize);
            }
            // The underline is optional in the item layout; INVISIBLE rather than GONE keeps its
            // space, so tab heights match.
            if (holder.underline != null) {
                if (item.selected) {
                    holder.underline.setVisibility(View.VISIBLE);
                } else {
                    holder.underline.setVisibility(View.INVISIBLE);
                }
            }
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    private TopItemAdapter mAdapter;
    /**
     * One instance is reused for every tap, so a subscriber that keeps it sees its fields change
     * on later taps.
     */
    private ItemSelectData mSelectData;

    private class TopItemClickListener implements View.OnClickListener {
        private ContactsTopItem mItem;
        private int mPosition;

        public TopItemClickListener(ContactsTopItem item, int position) {
            this.mItem = item;
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (mSelectData == null) {
                mSelectData = new ItemSelectData();
            }
            // The event goes out before selectItem updates the selected flags and redraws the
            // strip.
            mSelectData.position = mPosition;
            mSelectData.item = mItem;
            EventBus.getDefault().post(mSelectData);
            selectItem(mPosition);
        }
    }

}
