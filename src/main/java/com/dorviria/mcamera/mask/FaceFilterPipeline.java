/*
 * A group filter whose filters are wired one to the next, ending in the group itself; changes go
 * through the shared lock, and the latest face-detection info stays in mmcvInfo for subclasses.
 */
package com.dorviria.mcamera.mask;

import com.core.glcore.cv.CvInfoReceiver;
import com.core.glcore.cv.MMCVInfo;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.Filter;
import project.android.imageprocessing.filter.FilterChainBase;

/**
 * A group of face filters run one after another; subclasses splice filters in and out of the line
 * (getFilters() is the line in drawing order) and are handed each frame's face-detection result.
 */
public class FaceFilterPipeline extends FilterChainBase implements CvInfoReceiver {
    /**
     * Set by the filter manager that hosts the group; null when none does.
     */
    public FilterManagerConfig mFilterManagerConfig;
    protected MMCVInfo mmcvInfo;
    /**
     * Mirrors the filters in drawing order; getFilters returns this live list, not a copy, so
     * callers iterating it should hold getLockObject.
     */
    private final List<Filter> line = new ArrayList<>();

    public static class FilterManagerConfig {
        public int filterId;
    }

    /**
     * Links the filters one after another, the last one to this group.
     */
    protected void constructGroupFilter(List<Filter> filters) {
        synchronized (lockObject) {
            int n = filters.size();
            for (int i = 0; i < n; i++) {
                Filter f = filters.get(i);
                // With [A, B, C], A targets B, B targets C and C targets the group; a single
                // filter is both initial and terminal and targets the group.
                f.addTarget(i + 1 < n ? filters.get(i + 1) : this);
                if (i == 0) registerInitialFilter(f);
                if (i == n - 1) registerTerminalFilter(f);
                registerFilter(f);
            }
            // The line grows with each call, so a second call appends its list after the first.
            line.addAll(filters);
        }
    }

    public List<Filter> getFilters() {
        return line;
    }

    public List<Filter> getInitialFilters() {
        return initialFilters;
    }

    public Object getLockObject() {
        return lockObject;
    }

    public void removeFilter(Filter filter) {
        synchronized (lockObject) {
            filters.remove(filter);
            line.remove(filter);
        }
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        mmcvInfo = info;
    }
}
