/*
 * Turns a RecyclerView's scrolling into whole-page steps, where one page is the view's width when
 * the layout manager scrolls horizontally and its height otherwise. setUpRecyclerView must be
 * called first: it installs a fling listener that swaps the normal fling for a smooth scroll to
 * the neighbouring page, and a scroll listener that adds every scroll delta to offsetX/offsetY.
 * When scrolling goes idle between two pages, the view snaps to the nearest one. Once aligned,
 * notifyPage reports the page, calling the listener only when it differs from the last page
 * reported.
 */
package lib.recyclerview.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 让横向（或纵向）RecyclerView 按整页滚动，每页为 RecyclerView 的宽（高），翻页时回调页码
 */
public class PagingScrollHelper {

	public interface OnPageChangeListener {
		void onPageChange(int index);
	}

	private RecyclerView recyclerView;
	private OnPageChangeListener listener;
	/**
	 * Running sums of every dx/dy passed to onScrolled, in pixels from the start of the content.
	 * They begin at zero, so they match the real position only if the helper was attached before
	 * any scrolling.
	 */
	private int offsetX, offsetY;
	/**
	 * Offset captured when a drag starts, so a fling picks its page relative to where the gesture
	 * began rather than where the finger let go.
	 */
	private int startX, startY;
	private int currentIndex;
	/**
	 * Starts at -1 so the first page that settles is always reported.
	 */
	private int lastPageIndex = -1;

	public void setUpRecyclerView(RecyclerView view) {
		recyclerView = view;
		view.setOnFlingListener(new RecyclerView.OnFlingListener() {
			@Override
			public boolean onFling(int velocityX, int velocityY) {
				boolean horizontal = isHorizontal();
				int velocity = horizontal ? velocityX : velocityY;
				// Example: width 1080 and a drag that began at 2160 give page 2; a positive
				// velocity then targets page 3. Returning true consumes the fling, so the default
				// fling never runs.
				int page = pageOf(horizontal ? startX : startY);
				if (velocity > 0) page++;
				else if (velocity < 0) page--;
				scrollToPage(page);
				return true;
			}
		});
		view.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					startX = offsetX;
					startY = offsetY;
				} else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					boolean horizontal = isHorizontal();
					int size = pageSize();
					int offset = horizontal ? offsetX : offsetY;
					// Example: size 1080 and offset 1500 give 1.39, which rounds to page 1, so it
					// smooth-scrolls by -420. The next IDLE finds offset 1080 aligned and reports
					// page 1.
					if (size > 0 && offset % size != 0) {
						scrollToPage(Math.round(offset / (float) size));
						return;
					}
					// A size of 0 (not laid out yet) reports page 0.
					notifyPage(size > 0 ? offset / size : 0);
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
				offsetX += dx;
				offsetY += dy;
			}
		});
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** 跳到第 index 页（不动画） */
	public void setCurrentIndex(int index) {
		currentIndex = index;
		if (recyclerView == null) return;
		int size = pageSize();
		int target = index * size;
		// Scrolls by the difference to index*size; the resulting onScrolled calls keep
		// offsetX/offsetY in step. With no RecyclerView attached, only the index is stored.
		if (isHorizontal()) recyclerView.scrollBy(target - offsetX, 0);
		else recyclerView.scrollBy(0, target - offsetY);
	}

	public void setCurrentPageIndex(int index) {
		setCurrentIndex(index);
	}

	/** 记下已知的当前页，滚到这一页时不再回调 */
	public void setStartIndex(int index) {
		// Setting this to the page already on screen keeps notifyPage silent when that page
		// settles.
		lastPageIndex = index;
	}

	public void setLastPageIndex(int index) {
		setStartIndex(index);
	}

	private void scrollToPage(int page) {
		int count = pageCount();
		// Clamps into [0, count-1]; a count of 0 still yields page 0.
		page = Math.max(0, Math.min(page, Math.max(count - 1, 0)));
		int size = pageSize();
		if (isHorizontal()) recyclerView.smoothScrollBy(page * size - offsetX, 0);
		else recyclerView.smoothScrollBy(0, page * size - offsetY);
	}

	private void notifyPage(int page) {
		currentIndex = page;
		if (page != lastPageIndex) {
			lastPageIndex = page;
			if (listener != null) listener.onPageChange(page);
		}
	}

	private int pageOf(int offset) {
		int size = pageSize();
		return size > 0 ? Math.round(offset / (float) size) : 0;
	}

	private int pageSize() {
		return isHorizontal() ? recyclerView.getWidth() : recyclerView.getHeight();
	}

	private int pageCount() {
		int size = pageSize();
		if (size <= 0) return 1;
		int range = isHorizontal() ? recyclerView.computeHorizontalScrollRange() : recyclerView.computeVerticalScrollRange();
		// Example: scroll range 3300 and width 1080 give 3.06, rounded up to 4 pages. A
		// non-positive size returns 1 above.
		return (int) Math.ceil(range / (float) size);
	}

	private boolean isHorizontal() {
		RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
		// A missing layout manager is treated as vertical.
		return lm != null && lm.canScrollHorizontally();
	}
}
