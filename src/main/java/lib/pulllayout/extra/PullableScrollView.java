/*
 * ScrollView that tells PullLayout it can be pulled down when scrolled fully to the top, and
 * pulled up once it reaches the end of its single child.
 */
package lib.pulllayout.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import lib.pulllayout.pullable.Pullable;

public class PullableScrollView extends ScrollView implements Pullable {

	public PullableScrollView(Context context) {
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean canPullHead() {
		return getScrollY() <= 0;
	}

	@Override
	public boolean canPullFoot() {
		// For example, with a 1000px child in a 400px view, the view is at the bottom once scrollY
		// reaches 600. A view with no child counts as at the bottom.
		return getChildCount() == 0 || getScrollY() + getHeight() >= getChildAt(0).getHeight();
	}
}
