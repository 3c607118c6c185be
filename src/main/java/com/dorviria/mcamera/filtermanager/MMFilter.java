/*
 * Builds a chain of lookup filters from a preset's process units, one LookupFilter per table path,
 * keeping their order.
 */
package com.dorviria.mcamera.filtermanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.effect.LookupFilter;
import project.android.imageprocessing.filter.Filter;

public final class MMFilter {
    private MMFilter() {
    }

    /**
     * One lookup filter per process unit (a lookup table path), in order.
     */
    public static List<Filter> getFilterGroupByUnits(List<String> units, Context context) {
        // An empty unit list gives an empty filter list; every path gets a fresh LookupFilter, so
        // no filter is shared between calls.
        List<Filter> filters = new ArrayList<>();
        for (String path : units) {
            LookupFilter f = new LookupFilter();
            f.setLookUpPath(path);
            filters.add(f);
        }
        return filters;
    }
}
