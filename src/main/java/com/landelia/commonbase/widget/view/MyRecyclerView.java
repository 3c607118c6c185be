/*
 * Adds to the library list view a smooth scroll with a chosen speed, plus the two checks a pull
 * layout uses to decide whether a header or footer pull may start. Both checks allow a pull when
 * the list has no adapter or no items. Otherwise they allow it only when the list sits flush
 * against that edge. Any exception makes them answer false.
 */
package com.landelia.commonbase.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import lib.pulllayout.pullable.Pullable;
import lib.recyclerview.LibRecyclerView;

public class MyRecyclerView  extends LibRecyclerView implements Pullable {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Smooth scroll to position at the given speed, in milliseconds per inch.
     */
    public void smoothScrollToPosition(int position, final float millisPerInch) {
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return;
        }
        // The scroller asks for milliseconds per pixel, so the per-inch speed is divided by the
        // screen density: 100 ms per inch at 480 dpi gives about 0.21 ms per pixel.
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        lm.startSmoothScroll(scroller);
    }

    @Override
    public boolean canPullFoot() {

        try {
            if(getAdapter() == null) return true;

            if(getAdapter().getItemCount() == 0){

                return true;
            }

            // Child indexes start at the first visible item, so the last visible child sits at
            // last minus first; with items 5 to 9 visible that is child 4, and its bottom must not
            // pass the view's measured height.
            if (getLastCompleteVisiblePosition() == getAdapter().getItemCount()-1
                    && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
                    && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight()) {

                return true;
            }
        } catch (Exception e) {
        }
        return false;

    }

    @Override
    public boolean canPullHead() {
        try {
            if(getAdapter() == null) return true;

            if(getAdapter().getItemCount() == 0){

                return true;
            }

            // A first fully visible position of 0 or below counts as the top only if the first
            // child's top edge is not above the view.
            if (getFirstCompleteVisiblePosition() <= 0
                    && getChildAt(0).getTop() >= 0) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }
}
