/*
 * Persists each SourceInfo as three entries in the private preferences file "video_source_info",
 * named by the key plus ".url", ".length" and ".mime".
 */
package com.danikula.videocache.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.danikula.videocache.SourceInfo;

/**
 * Keeps source infos in the context's preferences, so they outlive the process.
 */
public class ContextCache implements Cache {

    private final SharedPreferences prefs;

    public ContextCache(Context context) {
        prefs = context.getSharedPreferences("video_source_info", Context.MODE_PRIVATE);
    }

    @Override
    public void put(String key, SourceInfo value) {
        // apply writes to disk later, but reads through the same preferences see the new values at
        // once.
        prefs.edit().putString(key + ".url", value.url).putLong(key + ".length", value.length)
                .putString(key + ".mime", value.mime).apply();
    }

    @Override
    public SourceInfo get(String key) {
        // Only the url entry decides presence; a missing length then reads as 0 and a missing mime
        // as null.
        if (!prefs.contains(key + ".url")) {
            return null;
        }
        return new SourceInfo(prefs.getString(key + ".url", null), prefs.getLong(key + ".length", 0),
                prefs.getString(key + ".mime", null));
    }

    @Override
    public void release() {
    }
}
