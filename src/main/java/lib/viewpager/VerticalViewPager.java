/*
 * Turns ViewPager's horizontal paging into vertical paging. A page transformer moves each page
 * from its horizontal slot into a vertical stack, and touch events have their x and y swapped,
 * with scaling, before ViewPager's own handling sees them. A vertical drag therefore looks like a
 * horizontal swipe to the superclass.
 */
package lib.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 上下翻页的 ViewPager：页按竖直方向排布，触摸的 x/y 互换后交给 ViewPager 处理
 */
public class VerticalViewPager extends ViewPager {

	/**
	 * When false, the pager neither intercepts nor handles touches, so swiping is disabled.
	 */
	private boolean canScroll = true;

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Overscroll is turned off because ViewPager's edge effect would appear on the horizontal
		// edges.
		setPageTransformer(true, new VerticalTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	private static class VerticalTransformer implements PageTransformer {
		@Override
		public void transformPage(@NonNull View page, float position) {
			// translationX cancels the page's horizontal offset and translationY moves it down by
			// whole page heights. For example, position 1 moves the page back to x = 0 and down by
			// one height.
			page.setTranslationX(page.getWidth() * -position);
			page.setTranslationY(position * page.getHeight());
		}
	}

	private MotionEvent swapXY(MotionEvent ev) {
		float w = getWidth(), h = getHeight();
		// The swap is scaled by the aspect ratio so the full height maps onto the full width. With
		// w = 1080 and h = 1920, (0, 1920) becomes (1080, 0). Applying the swap twice restores the
		// original point.
		float x = ev.getY() / h * w;
		float y = ev.getX() / w * h;
		ev.setLocation(x, y);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canScroll) return false;
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// The event is swapped back so child views still get the real coordinates when the pager
		// does not intercept.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canScroll) return false;
		// There is no swap back because the event ends here.
		return super.onTouchEvent(swapXY(ev));
	}
}
