/*
 * LinearLayoutManager that swallows any IndexOutOfBoundsException from child layout. The extends
 * clause names the androidx class in full because this class reuses its simple name.
 */
package lib.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局过程中被改动时吞掉 RecyclerView 抛出的越界异常
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

	public LinearLayoutManager(Context context) {
		super(context);
	}

	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
