/*
 * Caches Typeface objects by asset name in one static map so each font is loaded only once per
 * process. loadTypeface is synchronized, so the check, load and insert steps never interleave
 * between threads.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    /**
     * Keyed by the exact string passed in, so "a.ttf" and "/a.ttf" are separate entries; the map
     * is never cleared.
     */
    private final static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static synchronized Typeface loadTypeface(Context context, String assetName) {
        // A failed load throws before put, so nothing is cached and the next call tries again.
        if (!typefaceCache.containsKey(assetName)) {
            // absolute paths are loaded from the file system, anything else from assets
            Typeface francoisOne;
            if (assetName.startsWith("/")) {
                francoisOne = Typeface.createFromFile(assetName);
            } else {
                francoisOne = Typeface.createFromAsset(context.getAssets(), assetName);
            }
            typefaceCache.put(assetName, francoisOne);
        }
        return typefaceCache.get(assetName);
    }
}
