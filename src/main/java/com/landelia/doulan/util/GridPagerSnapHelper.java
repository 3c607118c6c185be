/*
 * Makes a horizontal grid snap one page at a time, a page being columns times rows consecutive
 * positions. findTargetSnapPosition turns the fling direction into the first position of the
 * previous, same or next page, clamped to the pages that exist. calculateDistanceToFinalSnap then
 * scrolls until that page's first column meets the left padding.
 */
package com.landelia.doulan.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontally scrolling grid page by page, a page being columns x rows items, so that a
 * fling always stops on the first item of a page.
 */
public class GridPagerSnapHelper extends PagerSnapHelper {

    private final int pageSize;

    public GridPagerSnapHelper(int columns, int rows) {
        this.pageSize = columns * rows;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View current = findSnapView(layoutManager);
        if (current == null) {
            return RecyclerView.NO_POSITION;
        }
        int page = layoutManager.getPosition(current) / pageSize;
        // Only the sign of velocityX matters, so any fling moves exactly one page and never more.
        int target = velocityX > 0 ? page + 1 : velocityX < 0 ? page - 1 : page;
        // With 4x2 pages and 17 items, last is 16 / 8 = 2. With no items, -1 / 8 is 0 in Java
        // integer division, so last is 0.
        int last = Math.max(0, (layoutManager.getItemCount() - 1) / pageSize);
        // Clamps the target to 0..last and returns that page's first position; page 2 with 8 per
        // page gives 16.
        return Math.max(0, Math.min(target, last)) * pageSize;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int position = layoutManager.getPosition(targetView);
        int[] out = new int[2];
        // Rounds down to the page's first position: position 13 with 8 per page gives 13 - 5 = 8.
        int first = position - position % pageSize;
        View firstView = position % pageSize == 0 ? targetView : layoutManager.findViewByPosition(first);
        if (firstView == null) {
            // When the page's first item is not laid out, the first item of the next page is
            // measured instead.
            firstView = layoutManager.findViewByPosition(first + pageSize);
        }
        if (firstView != null) {
            // The x offset brings that view's decorated left edge to the padding. out[1] stays 0,
            // so there is no vertical snap.
            out[0] = layoutManager.getDecoratedLeft(firstView) - layoutManager.getPaddingLeft();
        }
        return out;
    }
}
