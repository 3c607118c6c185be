/*
 * Builds the anchor's link panel: a switch and a two-page ViewPager whose pages are RecyclerViews
 * of link applications and of live anchors. onCreate creates both lists, wires the pager and the
 * tab buttons, then starts the two requests. Their results come back through the
 * ConnectMicResponseCallback methods, which refill the backing lists and refresh the adapters.
 * Taps on the switch and on list rows go to the ConnectMicCallback. setSwitch lets the owner
 * mirror the room's state without firing that callback.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;
import com.landelia.doulan.adapter.ApplyListAdapter;
import com.landelia.doulan.adapter.FollowShowerAdapter;
import com.landelia.doulan.bean.ConnectMicApply;
import com.landelia.doulan.bean.ConnectMicApplyResponse;
import com.landelia.doulan.bean.ShowingAbchorResponse;
import com.landelia.doulan.bean.ShowingAnchor;
import com.landelia.doulan.callback.ConnectMicCallback;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.presenter.ConnectMicRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's link panel: the switch that allows links, the link applications and the anchors
 * now live, each row reported to the callback.
 */
public class ConnectMicApplyDialog extends BaseDialog implements ConnectMicResponseCallback {

    private final ConnectMicCallback callback;
    private final ConnectMicRequest request;
    /**
     * Shared with the adapters by reference; they are cleared and refilled in place, never
     * replaced, so the adapters always see the current rows.
     */
    private final List<ConnectMicApply> applies = new ArrayList<>();
    private final List<ShowingAnchor> anchors = new ArrayList<>();
    /**
     * Last known link permission; the constructor sets it true only for the string "1", and any
     * other value or null gives false.
     */
    private boolean allowed;
    private CheckBox switchBox;
    private ViewPager viewPager;
    private RecyclerView applyList;
    private RecyclerView anchorList;

    public ConnectMicApplyDialog(Context context, String isAllowLc, ConnectMicCallback callback) {
        super(context);
        this.callback = callback;
        this.allowed = "1".equals(isAllowLc);
        // The request gets this dialog as its response callback, so loaded data arrives in the
        // methods below.
        this.request = new ConnectMicRequest(context, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connect_mic_apply_list);
        switchBox = findViewById(R.id.cb_connect_mic_switch);
        switchBox.setChecked(allowed);
        // A click listener rather than a checked-change listener: only a user tap reports to
        // onMicStateChanged, while setChecked in setSwitch changes the box silently.
        switchBox.setOnClickListener(v -> {
            allowed = switchBox.isChecked();
            callback.onMicStateChanged(allowed);
        });
        findViewById(R.id.frame_layout).setOnClickListener(v -> dismiss());

        // Both pages are built once and kept; the pager adds and removes these same views, so
        // their adapters and scroll position survive tab switches.
        applyList = list(new ApplyListAdapter(applies, o -> callback.onConnectMicApply((ConnectMicApply) o)));
        anchorList = list(new FollowShowerAdapter(anchors, o -> callback.onAnchorShowing((ShowingAnchor) o)));
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // For example, position 1 adds anchorList to the container; getCount is fixed at
                // 2, so no other position occurs.
                View page = position == 0 ? applyList : anchorList;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        findViewById(R.id.apply_list_btn).setOnClickListener(v -> viewPager.setCurrentItem(0));
        findViewById(R.id.showing_anchor_btn).setOnClickListener(v -> viewPager.setCurrentItem(1));
        // onPageSelected does not fire for the initial page, so the first tab's marker is set here
        // by hand.
        selectTab(0);
        // Started last, after applyList and anchorList exist, because the load callbacks refresh
        // their adapters.
        request.applyConnectMic();
        request.followShower();
    }

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void selectTab(int position) {
        // INVISIBLE rather than GONE keeps space for both markers, so the titles do not shift when
        // the tab changes.
        findViewById(R.id.apply_list_title_focuse_icon).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.ashowing_anchor_title_focuse_icon).setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows the link switch as the room now has it, without reporting a change. */
    public void setSwitch(boolean on) {
        allowed = on;
        // switchBox is null until onCreate; allowed is still stored and is applied when the box is
        // created.
        if (switchBox != null) {
            switchBox.setChecked(on);
        }
    }

    /** Puts the switch back on after the anchor declined to turn links off. */
    public void turnOnSwitch() {
        setSwitch(true);
    }

    @Override
    public void onConnectMicApplyLoaded(ConnectMicApplyResponse response) {
        // A null data list clears the page instead of leaving the old rows.
        applies.clear();
        if (response.getData() != null) {
            applies.addAll(response.getData());
        }
        applyList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onShowingAnchorLoaded(ShowingAbchorResponse response) {
        anchors.clear();
        if (response.getData() != null) {
            anchors.addAll(response.getData());
        }
        anchorList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onConnectMicResult(ResponseResult response) {
    }

    @Override
    public void onConnectMicCancel(ResponseResult response) {
    }
}
