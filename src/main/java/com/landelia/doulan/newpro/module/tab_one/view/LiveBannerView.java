/*
 * Shows a swipeable image banner of LiveBannerItem entries inside a LinearLayout that stays hidden
 * until setAdv receives a non-empty list. setAdv builds the adapter once, using the Activity given
 * to setActivity, so setActivity should run first. Each bound page loads its item's banner image,
 * and a click passes the item and that Activity to the BannerManager given to setAdvHelper. The
 * banner turns automatically every interval milliseconds only when there is more than one item,
 * and pauseAutoScroll and startAutoScroll apply the same guard. Touch downs and ups go to the
 * BannerTouchListener, and the parent is told not to intercept them.
 */
package com.landelia.doulan.newpro.module.tab_one.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelia.commonbase.adapter.base.BaseBannerAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.live.api.BannerManager;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBannerItem;
import com.landelia.doulan.util.GlideImageLoader;

import java.util.ArrayList;

import lib.util.ListUtil;
import lib.util.ScreenUtil;
import lib.viewpager.banner.ConvenientBanner;

/**
 * 功能：热门banner广告的自定义视图
 */

public class LiveBannerView extends LinearLayout {

    private Activity activity;
    /**
     * Created on the first setAdv call that shows a list and never replaced, which keeps later
     * calls from setting up the banner again.
     */
    private BannerAdapter2 adapter;

    private BannerManager advHelper;

    private ConvenientBanner banner;
    private boolean advShown = false; // 广告是否在显示
    private long interval = 5 * 1000; // 轮播间隔时间
    /**
     * The list kept by the last setAdv call with a non-null argument; the scroll guards read its
     * size.
     */
    private ArrayList<LiveBannerItem> items;

    BannerTouchListener eventListener;

    /**
     * Receives touch downs and ups from dispatchTouchEvent, so an outer screen can react while the
     * user holds the banner.
     */
    public interface BannerTouchListener{
        void onTouchDown();
        void onTouchUp();
    }

    public void setEventListener(BannerTouchListener eventListener) {
        this.eventListener = eventListener;
    }

    public LiveBannerView(@NonNull Context context) {
        super(context);
        initBanner();
    }

    public LiveBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBanner();
    }

    public LiveBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBanner();
    }

    private void initBanner() {
        // The null check keeps a second ConvenientBanner from being added if initialization runs
        // again.
        if(this.banner == null){
            banner = new ConvenientBanner<LiveBannerItem>(getContext());
            LinearLayout.LayoutParams bannerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            this.addView(banner, bannerParams);
        }
        setVisibility(GONE); // 默认先隐藏
    }

    public boolean getAdvShown(){
        return advShown;
    }

    // 设置主界面
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev ) {
        // Asks every ancestor not to intercept this gesture, so swipes reach the banner and a
        // scrolling parent does not take them.
        getParent().requestDisallowInterceptTouchEvent(true);
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            eventListener.onTouchDown();
        }else if(MotionEvent.ACTION_UP == ev.getAction()){
            eventListener.onTouchUp();
        }
        return super.dispatchTouchEvent(ev);
    }

    // 暂停自动滚动
    public void pauseAutoScroll(){
        // Turning only ever starts for banners with more than one item, so with a single item or
        // no items there is nothing to stop.
        if(advShown && ListUtil.isEmpty(items) == false && items.size() > 1){
            banner.stopTurning();
        }
    }

    // 开启自动轮播
    public void startAutoScroll(){
        if(advShown && ListUtil.isEmpty(items) == false && items.size() > 1){
            banner.startTurning(interval);
        }
    }

    // 让高度严格占屏幕的比例
    public int adjustHeight(int bannerHeight){
        // The height is 0.26666668 of the given value plus 15 times the density, truncated to an
        // int before multiplying. For example, 1080 with density 2.75 gives 288 + 2*15 = 318 px.
        // The view must already have layout params, and the method always returns 0.
        android.view.ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = (int) (bannerHeight * 0.26666668f) + (int) ScreenUtil.getDisplayMetrics(getContext()).density * 15 ;
        this.setLayoutParams(params);
        return 0;
    }

    public void setAdv(ArrayList<LiveBannerItem> items){
        // advShown ends true only for a non-null, non-empty list; null leaves the previous items
        // in place, while an empty list is stored and hides the view.
        advShown = true;
        if (items == null) advShown = false;
        if(advShown){
            this.items = items;
            if(ListUtil.isEmpty(this.items)) advShown = false;
        }

        if(advShown){
            setVisibility(View.VISIBLE);
            // The adapter, indicator and looping are set up only for the first list shown. Later
            // calls only toggle visibility and replace the items field that the scroll guards
            // read.
            if(adapter == null){
                adapter = new BannerAdapter2(this.activity, this.items);
                banner.setAdapter(adapter);
                // A single item gets no indicator, no looping and no timer.
                if(items.size() == 1){
                    banner.setPointViewVisible(false);
                    banner.setCanLoop(false);
                }else{
                    banner.setPageIndicatorOrientation(ConvenientBanner.PageIndicatorOrientation.HORIZONTAL);
                    banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.TO_BOTTOM, ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    banner.setPointViewVisible(true);
                    // The indicator is sized to the item count and drawn with the two drawables in
                    // the order given.
                    banner.setPageIndicator(new int[]{R.drawable.shape_indicator_no, R.drawable.shape_indicator_on}, items.size());
                    banner.setCanLoop(true);
                    banner.startTurning(interval);
                }
            }
        }else{
            setVisibility(View.GONE);
        }
    }

    public void setBannerWidth(int width) {
        // The width is applied only once layout params exist; before that the call does nothing.
        if (getLayoutParams() != null) {
            getLayoutParams().width = width;
            requestLayout();
        }
    }

    public void setAdvHelper(BannerManager advHelper) {
        this.advHelper = advHelper;
    }

    private class BannerAdapter2 extends BaseBannerAdapter<BannerViewHolder, LiveBannerItem> {

        public BannerAdapter2(Context context, ArrayList<LiveBannerItem> dataInfoList) {
            super(context, dataInfoList);
        }

        @Override
        public BannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new BannerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position) {
            LiveBannerItem item = getItem(position);
            // Each bind loads the item's banner image with a placeholder and attaches a fresh
            // listener holding that item, so a recycled page view always opens the item it
            // currently shows.
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.image, item.banner);
            holder.itemView.setOnClickListener(new ItemClickListener(item));
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_hot_banner_adv, parent, false);
        }
    }

    private  class ItemClickListener implements OnClickListener {

        private LiveBannerItem item;

        public ItemClickListener(LiveBannerItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // advHelper and activity are read at click time, so setting them after setAdv still
            // takes effect; with no helper the click is ignored.
            if (advHelper != null) advHelper.openBannerItem(activity, item);
        }
    }


    private class BannerViewHolder extends lib.viewpager.banner.adapter.BannerViewHolder {
        public ImageView image;

        public BannerViewHolder(View view) {
            super(view);
            // Expects the item_hot_banner_adv layout to contain an ImageView with id iv_adv.
            image = (ImageView) view.findViewById(R.id.iv_adv);
        }
    }

}
