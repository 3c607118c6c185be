/*
 * Rebuilds a preset filter's process units from its lookup table file.
 */
package com.dorviria.mcamera.filtermanager;

import android.content.Context;

import java.io.File;

public final class MMPresetFilterStore {
    private MMPresetFilterStore() {
    }

    /**
     * Fills the filter's process units from its folder: its lookup table when the folder has one.
     */
    public static void generateFilter(Context context, File folder, MMPresetFilter filter) {
        // Clearing first makes repeated calls give the same result: the list ends holding just
        // lookupUrl, or nothing when lookupUrl is null or its file is missing.
        filter.processUnits.clear();
        if (filter.lookupUrl != null && new File(filter.lookupUrl).exists()) {
            filter.processUnits.add(filter.lookupUrl);
        }
    }
}
