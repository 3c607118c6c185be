/*
 * A titled, horizontally scrolling strip of gifts whose height changes with the list. updateGifts
 * sizes the strip first: a title only when the list is empty, or the title plus square cells one
 * third of the given width. It then creates the adapter on the first call and replaces the shared
 * list's contents. setActivity has to be called before the first updateGifts for the adapter to
 * receive the activity.
 */
package com.landelia.doulan.module.user.gift;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.gift.Gift;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class InfoGiftListView extends LinearLayout {

    private ArrayList<Gift> gifts;
    private GiftAdapter adapter;
    private MyRecyclerView recyclerView;
    private Activity activity;
    /**
     * Side of each square cell and height of the recycler. It stays 0 until a non-empty list
     * arrives.
     */
    private int giftListHeight;

    public InfoGiftListView(Context context) {
        super(context);

        initView();
    }

    public InfoGiftListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public InfoGiftListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InfoGiftListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    private void initView() {
        // The layout is attached to this view itself, so its views are looked up on this.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_userinfo_giftlist, this, true);
        View view = this;
        recyclerView = (MyRecyclerView) view.findViewById(R.id.rv_ugfitlist);
    }

    /**
     * Runs once, and the adapter keeps the same gifts list that updateGifts clears and refills.
     */
    private void initAdapter() {
        if (gifts == null) gifts = new ArrayList<>();

        if (adapter == null) {
            adapter = new GiftAdapter(getContext(), gifts);
            adapter.setActivity(activity);
            adapter.setItemSize(giftListHeight);
            // Orientation 0 makes the list scroll horizontally.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * @param list 礼物列表
     * @param widget 可用宽度，每项边长为其三分之一
     */
    public void updateGifts(ArrayList<Gift> list, int widget) {
        // Needs layout params already set on this view, such as when it is placed in a parent, or
        // this is null.
        ViewGroup.LayoutParams lp = getLayoutParams();

        if (ListUtil.isEmpty(list)) {
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.userinfo_giftlist_title_h);

            recyclerView.setVisibility(GONE);
        } else {
            // Example: a width of 900 gives cells of 300. The recycler is then 300 tall and the
            // whole view is the title height plus 300.
            int h = widget / 3;
            giftListHeight = h;

            ViewGroup.LayoutParams rclvlp = recyclerView.getLayoutParams();
            rclvlp.height = h;
            recyclerView.setLayoutParams(rclvlp);


            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.userinfo_giftlist_title_h) + h;

            recyclerView.setVisibility(VISIBLE);
        }

        initAdapter();
        // After an empty list the earlier cell size is kept, since giftListHeight is left
        // unchanged.
        adapter.setItemSize(giftListHeight);

        // The list is refilled in place, because the adapter holds this same list object.
        gifts.clear();
        if (!ListUtil.isEmpty(list)) {
            gifts.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void setActivity(Activity a) {
        activity = a;
    }
}
