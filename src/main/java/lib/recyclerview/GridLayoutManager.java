/*
 * GridLayoutManager that swallows any IndexOutOfBoundsException from child layout. It shares its
 * simple name with the androidx class, so the extends clause names that class in full.
 */
package lib.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局过程中被改动时吞掉 RecyclerView 抛出的越界异常
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

	public GridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException ignored) {
		}
	}
}
