/*
 * Keeps an ordered line of filters whose tail is a block of end filters, changing it only under
 * the shared lock and calling relink after each change.
 */
package com.dorviria.mcamera.mask;

import java.util.List;

import project.android.imageprocessing.filter.Filter;
import project.android.imageprocessing.filter.SingleLineGroupFilter;

/**
 * The line of face filters: modules attach their filters to it and detach them again.
 */
public abstract class FaceDetectSingleLineGroup extends SingleLineGroupFilter {
    /**
     * Filters added with addEndFilter stay behind the others.
     */
    private int endCount;

    public FaceDetectSingleLineGroup(List<Filter> filters) {
        super(filters);
    }

    public abstract void attachFilter(Filter filter);

    public abstract void attachEndFilter(Filter filter);

    public void addFilter(Filter filter) {
        synchronized (lockObject) {
            if (lineFilters.contains(filter)) return;
            // Inserting at size minus endCount keeps end filters last: with [A, B, E] and endCount
            // 1, adding C gives [A, B, C, E]; a filter already present is ignored.
            lineFilters.add(lineFilters.size() - endCount, filter);
            relink();
        }
    }

    public void addEndFilter(Filter filter) {
        synchronized (lockObject) {
            if (lineFilters.contains(filter)) return;
            lineFilters.add(filter);
            endCount++;
            relink();
        }
    }

    public void removeFilterFromLine(Filter filter) {
        synchronized (lockObject) {
            int i = lineFilters.indexOf(filter);
            if (i < 0) return;
            // Removing an index inside the tail shrinks endCount, so later inserts still land just
            // before the remaining end filters.
            if (i >= lineFilters.size() - endCount) endCount--;
            lineFilters.remove(i);
            // Its targets are cleared so it no longer points at filters of the line.
            filter.targets.clear();
            relink();
        }
    }
}
