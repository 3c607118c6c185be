/*
 * Shares a single Gson instance; Gson may be used from several threads.
 */
package com.core.glcore.util;

import com.google.gson.Gson;

/**
 * The one Gson of the GL layer.
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
