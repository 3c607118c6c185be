/*
 * Holds a preset filter's name and urls; MMPresetFilterStore fills processUnits and MMFilter turns
 * those paths into lookup filters.
 */
package com.dorviria.mcamera.filtermanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A preset filter read from a filter folder.
 */
public class MMPresetFilter {
    public String mFilterName;
    public String lookupUrl;
    public String lookupMhexUrl;
    public String manifestUrl;
    public boolean isFilterFileExist;
    /**
     * The lookup tables the filter applies, in order.
     */
    public List<String> processUnits = new ArrayList<>();

    /**
     * The constructor sets nothing: fields start null or false and processUnits empty.
     */
    public MMPresetFilter(Context context) {
    }
}
