/*
 * Cache that stores nothing: put and release do nothing, and get always returns null, so every
 * lookup misses.
 */
package com.danikula.videocache.cache;

import com.danikula.videocache.SourceInfo;

public class EmptyCache implements Cache {

    @Override
    public void put(String key, SourceInfo value) {
    }

    @Override
    public SourceInfo get(String key) {
        return null;
    }

    @Override
    public void release() {
    }
}
