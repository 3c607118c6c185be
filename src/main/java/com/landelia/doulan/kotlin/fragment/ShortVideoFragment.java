/*
 * Shows a vertically paged list of short videos and plays them with one shared VideoView that is
 * moved into whichever page is selected. init builds views, then data, then listeners; initData
 * creates the adapter over dataList and requests page 1 through DynamicApi. The reply comes back
 * as an EventBus DynamicResponse on the main thread, which refills dataList and starts page 0.
 * Page changes call startPlay, scroll states pause or resume proxy preloading, and taps on the
 * video area toggle pause or, on double tap, open the video room. currentPosition, paused and
 * dataList are the state these paths share.
 */
package com.landelia.doulan.kotlin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;
import com.landelia.doulan.adapter.Tiktok2Adapter;
import com.landelia.doulan.application.App;
import com.landelia.doulan.module.room.viewer.video.VideoRoomActivity;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse;
import com.landelia.doulan.util.ProxyCacheManager;
import com.landelia.doulan.widget.view.ShortVideoViewPager;
import com.landelia.doulan.widget.view.TikTokController;
import com.landelia.doulan.widget.view.TikTokRenderViewFactory;
import com.dueeeke.videoplayer.util.L;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**说明：短视频列表
 */
public class ShortVideoFragment extends BaseVedioFragment<VideoView>{

    private ShortVideoViewPager viewPager;
    private Tiktok2Adapter adapter;//视频Adapter
    private RelativeLayout videoContainer;
    private List<DynamicItem> dataList;
    /**
     * Index of the page whose holder currently contains videoView; set only by startPlay and read
     * by the preload calls, onPageSelected and jumpToRoom.
     */
    private int currentPosition;
    private View rootView;
    private ProxyCacheManager proxyCacheManager;
    /**
     * Sent as a string by loadVideos and passed to the room; onLoadData only applies a response
     * while it is 1.
     */
    private int page=1;
    private DynamicApi dynamicRepository;
    private TikTokController controller;
    private ImageView playButton;//播放/暂停按钮
    private GestureDetector gestureDetector;
    private int touchSlop;
    private int XDown;
    private int YDown;
    /**
     * Whether playback is paused, by onPause or by a single tap; the tap handler reads it to
     * choose between start and pause.
     */
    private boolean paused=false;


    /**
     * Order matters: setupViewPager in initData needs viewPager, and startPlay needs videoView,
     * both set by initViews; initListeners needs videoContainer.
     */
    @Override
    void init() {
        initViews();
        initData();
        initListeners();
    }

    @Override
    View createView() {
        // rootView is kept so initViews can look up its children.
        rootView = inflater.inflate(R.layout.fragment_short_video,null,false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy pairs the subscription with the
        // fragment's life, so the bus holds no reference after destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter and views. The list instance is the
     * one the adapter holds, so clearing and refilling it then notifyDataSetChanged is enough;
     * startPlay(0) is called directly because selecting page 0 again may not reach onPageSelected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadData(DynamicResponse response){
        if(page==1){
            dataList.clear();
            dataList.addAll(response.data.data);
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            startPlay(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the tap toggle in step: after returning, the next single tap starts playback
        // instead of pausing.
        paused=true;
        if(videoView!=null){
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused=false;
        if(videoView!=null){
            videoView.start();
        }
    }

    @Override
    void initData() {
        proxyCacheManager = ProxyCacheManager.getInstance(getContext());
        dynamicRepository=new DynamicApi(App.getInstance());
        // dataList must exist before setupViewPager, which hands this same reference to the
        // adapter; loadVideos comes last so the reply finds the adapter ready.
        dataList = new ArrayList<>();
        setupViewPager();
        loadVideos();
    }


    @Override
    void initViews() {
        videoContainer = rootView.findViewById(R.id.vedio_layout);
        viewPager = rootView.findViewById(R.id.viewPager);
        playButton = rootView.findViewById(R.id.play_btn);
        // One VideoView is created here and reused for every page; looping makes each clip repeat
        // until another page is selected.
        videoView = new VideoView<>(getContext());
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        controller = new TikTokController(getContext());
        videoView.setVideoController(controller);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    @Override
    void initListeners() {
        gestureDetector=new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Returning true on down lets the detector receive the rest of the gesture; the
                // touch listener returns this result, and a false on down would stop later events
                // reaching it.
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only after the double-tap timeout, so a double tap never toggles pause
                // first. Example: paused is false, so the video pauses, paused becomes true and
                // the play button shows.
                Log.d("hhhhhhhhhh","单击");
                if(paused){
                    videoView.start();
                    paused=false;
                    playButton.setVisibility(View.GONE);
                }else {
                    videoView.pause();
                    paused=true;
                    playButton.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("hhhhhhhhhh","双击");
                // Pauses before launching the room so audio does not keep playing behind it.
                videoView.pause();
                jumpToRoom();
                return false;
            }
        });
        videoContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.d("hhhhhhhhhh","ontouch_event");
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

    }

    private void setupViewPager(){
        // Keeps up to four pages on each side attached, since startPlay can only find a page among
        // the pager's current children.
        viewPager.setOffscreenPageLimit(4);
        adapter = new Tiktok2Adapter(dataList);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private boolean reverseDragging;
            //开始拖动时所在的页
            private int newState;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Records the page where a drag starts, used by onPageScrolled to judge direction.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    newState=viewPager.getCurrentItem();
                }
                // Preloading around currentPosition is paused during dragging and settling and
                // resumed once the pager is idle.
                if(state==ViewPager.SCROLL_STATE_IDLE){
                    proxyCacheManager.resumePreload(currentPosition, reverseDragging);
                }else {
                    proxyCacheManager.pausePreload(currentPosition, reverseDragging);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // position is the page on the left or top of the visible pair. Example: drag
                // starts on 3; moving back gives position 2, so reverseDragging becomes true;
                // moving forward keeps position 3, which returns early and leaves the flag
                // unchanged.
                if(position==newState){
                    return;
                }
                reverseDragging = position < newState;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips restarting the page that is already playing, for example page 0 after
                // onLoadData.
                if(position==currentPosition){
                    return;
                }
                startPlay(position);
            }
        });
    }

    private void loadVideos(){
        dynamicRepository.requestDynamicList(String.valueOf(page),"2",true);
    }

    public static void removeFromParent(View view) {
        if(view==null) return;
        ViewParent parent = view.getParent();
        // startPlay relies on this to detach videoView before adding it to another container,
        // since a view that already has a parent cannot be added again; parents other than
        // FrameLayout are left as they are.
        if(parent instanceof android.widget.FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    private void startPlay(int position){
        // Searches attached pages by the holder's position; if none matches, nothing plays and
        // currentPosition is unchanged.
        final int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) viewPager.getChildAt(i).getTag();
            if(holder.position==position){
                // Releases the previous clip before the new URL is set so only one stream plays.
                videoView.release();
                removeFromParent(videoView);
                DynamicItem video = dataList.get(position);
                // Plays through the cache manager's proxy URL, the same manager that preloads
                // neighbouring pages.
                String proxyUrl = proxyCacheManager.getProxyUrl(video.video_address);
                L.d("startPlay: " + "position: " + position + "  url: " + proxyUrl);
                videoView.setUrl(proxyUrl);
                controller.addControlComponent(holder.controlView,true);
                // Index 0 puts the video beneath the container's other children so the page's
                // overlay stays on top.
                holder.container.addView(videoView,0);
                videoView.start();
                currentPosition = position;
                break;
            }
        }
    }

    //跳转直播间
    private void jumpToRoom(){
        // Also covers an empty list: with currentPosition 0 and size 0 it returns.
        if(currentPosition>=dataList.size()){
            return;
        }
        Intent intent = new Intent();
        ArrayList<DynamicItem> data2=new ArrayList<>();
        // Copies the whole list, marking sel true on items whose photoid equals the current item's
        // (compared with ==) and false on the rest.
        for(int i=0;i<dataList.size();i++){
            if(dataList.get(currentPosition).photoid==dataList.get(i).photoid){
                dataList.get(i).sel=true;
                data2.add(dataList.get(i));
            }else {
                dataList.get(i).sel=false;
                data2.add(dataList.get(i));
            }
        }
        intent.putExtra("ROOMNUMBER",dataList.get(currentPosition).usernumber);
        intent.putExtra("MODE2",2);
        intent.putExtra("DYNAMICID",dataList.get(currentPosition).photoid);
        intent.putExtra("DYNAMIC",data2);
        intent.putExtra("page",page+"");
        VideoRoomActivity.launch(getContext(),intent);
    }

}
