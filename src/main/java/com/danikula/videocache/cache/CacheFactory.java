package com.danikula.videocache.cache;

import android.content.Context;

/**
 * Static factories for the Cache implementations shown; each call builds a new instance.
 */
public class CacheFactory {

    /**
     * Creates empty non-functional cache.
     */
    public static Cache createEmptyCache() {
        return new EmptyCache();
    }

    /**
     * Creates cache implementation that uses the given context.
     */
    public static Cache createDiskCache(Context context) {
        // Each call builds a new ContextCache bound to the given context.
        return new ContextCache(context);
    }
}
