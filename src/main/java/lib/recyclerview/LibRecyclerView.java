/*
 * RecyclerView that adds first and last visible position lookups for linear, grid and staggered
 * layout managers, plus a scroll with pixel offset that picks the manager's own method. All four
 * getters go through position, which returns NO_POSITION for any other manager.
 */
package lib.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView，加上按布局管理器取首尾可见位置
 */
public class LibRecyclerView extends RecyclerView {

	public LibRecyclerView(Context context) {
		super(context);
	}

	public LibRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public LibRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private int position(boolean first, boolean complete) {
		LayoutManager lm = getLayoutManager();
		// LinearLayoutManager here is the imported androidx type, so this branch also covers grid
		// managers and this package's subclasses.
		if (lm instanceof LinearLayoutManager) {
			LinearLayoutManager l = (LinearLayoutManager) lm;
			if (first) return complete ? l.findFirstCompletelyVisibleItemPosition() : l.findFirstVisibleItemPosition();
			return complete ? l.findLastCompletelyVisibleItemPosition() : l.findLastVisibleItemPosition();
		}
		if (lm instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager s = (StaggeredGridLayoutManager) lm;
			// A staggered grid reports one position per span. Passing null lets the manager
			// allocate the array.
			int[] p = first ? (complete ? s.findFirstCompletelyVisibleItemPositions(null) : s.findFirstVisibleItemPositions(null))
					: (complete ? s.findLastCompletelyVisibleItemPositions(null) : s.findLastVisibleItemPositions(null));
			int r = NO_POSITION;
			// Spans holding NO_POSITION are ignored; the rest combine to their minimum for first
			// and their maximum for last. For example, [4, 2, NO_POSITION] as firsts gives 2, and
			// [7, 9, 8] as lasts gives 9. If every span is empty, the result stays NO_POSITION.
			for (int v : p) if (v != NO_POSITION) r = r == NO_POSITION ? v : (first ? Math.min(r, v) : Math.max(r, v));
			return r;
		}
		return NO_POSITION;
	}

	public int getFirstVisiblePosition() {
		return position(true, false);
	}

	public int getLastVisiblePosition() {
		return position(false, false);
	}

	public int getFirstCompleteVisiblePosition() {
		return position(true, true);
	}

	public int getLastCompleteVisiblePosition() {
		return position(false, true);
	}

	/** 滚到 position，使其顶部距列表顶部 offset 像素（线性/网格布局） */
	public void scrollToPositionWithOffset(int position, int offset) {
		LayoutManager lm = getLayoutManager();
		// Uses the same instanceof rule as position. For any other manager the offset is dropped
		// and plain scrollToPosition runs.
		if (lm instanceof LinearLayoutManager) {
			((LinearLayoutManager) lm).scrollToPositionWithOffset(position, offset);
		} else if (lm instanceof StaggeredGridLayoutManager) {
			((StaggeredGridLayoutManager) lm).scrollToPositionWithOffset(position, offset);
		} else {
			scrollToPosition(position);
		}
	}
}
