// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview, not served): only the members the app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements LifecycleEventObserver {
    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T> mAdapter;
    private boolean autoPlay, canLoop = true, looping;
    private int interval = 3000, revealWidth, pageMargin, indicatorVisibility = View.VISIBLE, pageStyle;
    private float pageScale = 0.85f;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int n = mAdapter == null ? 0 : mAdapter.getListSize();
            // canLoop is stored but never applied, so the last page scrolls smoothly back to the
            // first rather than on endlessly as in the library: with n = 4, page 3 goes to (3 + 1)
            // % 4 = 0.
            if (n > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % n, true);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return mAdapter;
    }

    public void create() {
        create(mAdapter == null ? null : mAdapter.getData());
    }

    public void create(List<T> data) {
        if (mAdapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        mAdapter.setData(data);
        View child = mViewPager.getChildAt(0);
        if (child instanceof RecyclerView && (revealWidth > 0 || pageMargin > 0)) {
            int p = revealWidth + pageMargin;
            child.setPadding(p, 0, p, 0);
            ((RecyclerView) child).setClipToPadding(false);
            mViewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        }
        mViewPager.setAdapter(mAdapter);
        startLoop();
    }

    public void refreshData(List<T> list) {
        if (mAdapter == null) return;
        stopLoop();
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        startLoop();
    }

    public List<T> getData() {
        return mAdapter == null ? null : mAdapter.getData();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) startLoop();
        else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /**
     * Stored only: no indicator is drawn in this stub, unlike the library.
     */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    /**
     * The page style and scale are stored only; no page transform uses them, unlike the library.
     */
    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        this.pageScale = pageScale;
        return setPageStyle(pageStyle);
    }

    public void startLoop() {
        if (looping || !autoPlay || mAdapter == null || mAdapter.getListSize() < 2) return;
        looping = true;
        postDelayed(loop, interval);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loop);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
