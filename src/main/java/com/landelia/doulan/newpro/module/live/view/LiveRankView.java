/*
 * Shows a ranking panel: a LiveRankTopView tab row above a container holding one LiveRankFragment.
 * show must run first, since it stores the activity and RoomInfo that refreshFragment needs, adds
 * the fragment once and passes it the room number and selected tab type. After that, tab taps and
 * each change back to visible send new parameters to the same fragment. The close row hides the
 * panel and posts a LiveHideEvent with isHide set to true on the default EventBus.
 */
package com.landelia.doulan.newpro.module.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.live.fragment.LiveRankFragment;
import com.landelia.doulan.newpro.module.live.pojo.LiveHideEvent;
import com.landelia.doulan.pojo.room.RoomInfo;

import org.greenrobot.eventbus.EventBus;

public class LiveRankView extends LinearLayout implements View.OnClickListener {

    FragmentActivity activity;

    LinearLayout fragmentContainer;

    LinearLayout closeView;

    LiveRankFragment fragment;

    LiveRankTopView topView;
    /**
     * Index into the top view's list; 0 matches the tab that getData starts selected. It is reused
     * whenever the fragment is refreshed.
     */
    int selectedIndex =0;
    RoomInfo roomInfo;

    /**
     * Creates and commits the fragment only on the first call, then always updates it. For
     * example, with selectedIndex 1 the fragment gets the room number and "day".
     */
    public void refreshFragment() {
        if (fragment == null) {
            fragment = new LiveRankFragment();
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragmentLL, fragment);
            transaction.commit();
        }
        fragment.updateParams(roomInfo.roomnumber,topView.adapter.getItem(selectedIndex).type);
    }

    public LiveRankView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        // attachToRoot is true, so the returned view is this layout; activity_live_rank must
        // contain ll_close, fragmentLL and live_rank_top.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_live_rank, this, true);
        closeView = view.findViewById(R.id.ll_close);
        fragmentContainer = view.findViewById(R.id.fragmentLL);
        topView = view.findViewById(R.id.live_rank_top);
        bindListeners();
    }

    public void show(FragmentActivity activity,RoomInfo roomInfo){
        this.activity = activity;
        this.roomInfo = roomInfo;
        refreshFragment();
    }

    public void bindListeners() {
        closeView.setOnClickListener(this);
        topView.setListener(new LiveRankTopView.RankSelectListener() {
            @Override
            public void onRankSelected(int position, String type) {
                // Before show has created the fragment, a tap leaves selectedIndex as it was.
                if(fragment==null){
                    return;
                }
                selectedIndex =position;
                fragment.updateParams(roomInfo.roomnumber, topView.adapter.getItem(position).type);
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Only the close row is registered with this handler.
        if(view.getId()==R.id.ll_close){
            setVisibility(GONE);
            LiveHideEvent liveHideEvent = new LiveHideEvent();
            liveHideEvent.isHide = true;
            // Other components learn that the panel was closed through this event rather than a
            // direct callback.
            EventBus.getDefault().post(liveHideEvent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(fragment!=null && visibility==VISIBLE){
            fragment.updateParams(roomInfo.roomnumber, topView.adapter.getItem(selectedIndex).type);
        }
    }

    public LiveRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveRankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

}
