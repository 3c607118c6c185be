/*
 * An auto-turning banner that wraps a private ViewPager subclass and a row of indicator dots
 * inside a RelativeLayout. A self-reposting Runnable moves to the next page every interval and
 * stops at the last page unless looping is on. Touch events pause the timer and restart it when
 * the finger lifts, and detaching from the window cancels it. An internal page listener keeps the
 * dots in step with the selected page. A listener set from outside is tracked separately, so
 * replacing it never removes the internal one.
 */
package lib.viewpager.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 轮播：内含一个 ViewPager 和一排指示点，可自动翻页、循环
 */
public class ConvenientBanner<T> extends RelativeLayout {

	public enum PageIndicatorAlign {
		ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL, BOTTOM, TO_BOTTOM, BELOW
	}

	public enum PageIndicatorOrientation {
		HORIZONTAL, VERTICAL
	}

	private final BannerPager viewPager;
	private final LinearLayout indicatorLayout;
	private final ArrayList<ImageView> dots = new ArrayList<>();
	private int[] indicatorRes;
	private boolean canLoop = true;
	private boolean turning;
	private boolean changeInclud;
	private long interval;
	/**
	 * Stored so setOnPageChangeListener can remove the previous outside listener before it adds
	 * the next.
	 */
	private ViewPager.OnPageChangeListener outerListener;

	/**
	 * Does nothing unless turning is on and there are at least 2 pages. With 3 pages, current page
	 * 2 gives next = 3, so the pager jumps to 0 without animation when looping, or turning stops.
	 */
	private final Runnable turnTask = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = viewPager.getAdapter();
			if (!turning || adapter == null || adapter.getCount() < 2) return;
			int next = viewPager.getCurrentItem() + 1;
			if (next >= adapter.getCount()) {
				if (!canLoop) {
					turning = false;
					return;
				}
				viewPager.setCurrentItem(0, false);
			} else {
				viewPager.setCurrentItem(next, true);
			}
			// Reposts itself only after a page change, so the stop paths end the cycle.
			postDelayed(this, interval);
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new BannerPager(context);
		// Generated ids let RelativeLayout rules refer to these children, such as ABOVE in
		// setPageIndicatorAlign.
		viewPager.setId(View.generateViewId());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setId(View.generateViewId());
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		// By default the dots sit at the bottom centre, over the pages.
		lp.addRule(CENTER_HORIZONTAL);
		addView(indicatorLayout, lp);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateDots(position);
			}
		});
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public ConvenientBanner<T> setAdapter(PagerAdapter adapter) {
		viewPager.setAdapter(adapter);
		// Refreshes the dots for the pager's current page once the new adapter is in place.
		updateDots(viewPager.getCurrentItem());
		return this;
	}

	public ConvenientBanner<T> setPageAdapter(PagerAdapter adapter) {
		return setAdapter(adapter);
	}

	public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		if (outerListener != null) viewPager.removeOnPageChangeListener(outerListener);
		outerListener = listener;
		if (listener != null) viewPager.addOnPageChangeListener(listener);
		return this;
	}

	public ConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
		viewPager.setPageTransformer(true, transformer);
		return this;
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item, false);
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	public ConvenientBanner<T> setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
		return this;
	}

	/** 是否允许手动滑动 */
	public ConvenientBanner<T> setCanScroll(boolean canScroll) {
		// Blocks only swipes. setCurrentItem from auto-turning still moves pages.
		viewPager.canScroll = canScroll;
		return this;
	}

	/** 指示点放在轮播图下方时，是否把指示点算进本控件高度内（否则压在图上） */
	public ConvenientBanner<T> setChangeInclud(boolean changeInclud) {
		this.changeInclud = changeInclud;
		return this;
	}

	/** 指示点图片：[0] 未选中，[1] 选中；count 为点数 */
	public ConvenientBanner<T> setPageIndicator(int[] res, int count) {
		indicatorRes = res;
		indicatorLayout.removeAllViews();
		dots.clear();
		// Padding is 3dp converted to pixels.
		int pad = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(pad, pad, pad, pad);
			indicatorLayout.addView(dot);
			dots.add(dot);
		}
		// Dot images are set here. Before setIndicatorRes has a value with at least 2 entries, the
		// dots stay blank.
		updateDots(viewPager.getCurrentItem());
		return this;
	}

	public ConvenientBanner<T> setPointViewVisible(boolean visible) {
		indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
		return this;
	}

	public ConvenientBanner<T> setPageIndicatorOrientation(PageIndicatorOrientation orientation) {
		indicatorLayout.setOrientation(orientation == PageIndicatorOrientation.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		return this;
	}

	public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign... aligns) {
		// Fresh params are built, so the default bottom-centre rules are dropped. With no
		// arguments, the indicator goes to the top-left.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams pagerLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		for (PageIndicatorAlign a : aligns) {
			switch (a) {
				case ALIGN_PARENT_LEFT:
					lp.addRule(ALIGN_PARENT_LEFT);
					break;
				case ALIGN_PARENT_RIGHT:
					lp.addRule(ALIGN_PARENT_RIGHT);
					break;
				case CENTER_HORIZONTAL:
					lp.addRule(CENTER_HORIZONTAL);
					break;
				case BOTTOM:
				case TO_BOTTOM:
					lp.addRule(ALIGN_PARENT_BOTTOM);
					break;
				case BELOW:
					lp.addRule(ALIGN_PARENT_BOTTOM);
					// Uses changeInclud as it is at this moment, so setChangeInclud must be called
					// before this method for the pager to sit above the dots.
					if (changeInclud) pagerLp.addRule(ABOVE, indicatorLayout.getId());
					break;
			}
		}
		indicatorLayout.setLayoutParams(lp);
		viewPager.setLayoutParams(pagerLp);
		return this;
	}

	/** 每 interval 毫秒自动翻一页 */
	public ConvenientBanner<T> startTurning(long interval) {
		// Cancels any pending post first so two timers never run at once.
		stopTurning();
		this.interval = interval;
		turning = true;
		postDelayed(turnTask, interval);
		return this;
	}

	public void stopTurning() {
		turning = false;
		removeCallbacks(turnTask);
	}

	public boolean isTurning() {
		return turning;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// interval is 0 until startTurning has been called, so touches don't affect the timer
		// before then.
		if (interval > 0) {
			if (action == MotionEvent.ACTION_DOWN) {
				if (turning) {
					// Pauses without clearing turning, so the timer can resume.
					removeCallbacks(turnTask);
				}
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				if (turning) {
					removeCallbacks(turnTask);
					// Resumes a full interval after the finger lifts.
					postDelayed(turnTask, interval);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the pending turn while detached. The turning flag is kept so attaching again
		// resumes.
		removeCallbacks(turnTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (turning) {
			removeCallbacks(turnTask);
			postDelayed(turnTask, interval);
		}
	}

	private void updateDots(int position) {
		if (indicatorRes == null || indicatorRes.length < 2 || dots.isEmpty()) return;
		for (int i = 0; i < dots.size(); i++) {
			// Page positions wrap over the dots. For example, with 3 dots, position 4 highlights
			// dot 1. Index 1 of the resource array is the selected image and index 0 the
			// unselected one.
			dots.get(i).setImageResource(indicatorRes[i == position % dots.size() ? 1 : 0]);
		}
	}

	private static class BannerPager extends ViewPager {
		boolean canScroll = true;

		BannerPager(Context context) {
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			return canScroll && super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return canScroll && super.onTouchEvent(ev);
		}
	}
}
