/*
 * ContextCache implements it, returning null from get for an unknown key.
 */
package com.danikula.videocache.cache;

import com.danikula.videocache.SourceInfo;

/**
 * Remembers source infos by key.
 */
public interface Cache {

    void put(String key, SourceInfo value);

    SourceInfo get(String key);

    void release();
}
