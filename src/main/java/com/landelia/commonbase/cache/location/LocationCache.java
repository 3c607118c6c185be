/*
 * Keeps the last location fields and an isOpen flag as one Gson JSON string in a private
 * SharedPreferences file named PrefKeys.LOCATIONCACHE_KEY. getCache loads it and falls back to a
 * fresh instance on empty or bad data. saveCache overwrites the whole entry, while saveIsOpen
 * reloads first so that only isOpen changes.
 */
package com.landelia.commonbase.cache.location;

import android.app.Application;
import android.content.SharedPreferences;

import com.landelia.commonbase.config.PrefKeys;
import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.StringUtil;

public class LocationCache implements Serializable {
    /**
     * Coordinates stay strings exactly as given; nothing here parses or range-checks them.
     */
    public String lng, lat;
    public String province;
    public String cityCode, cityName;
    public String area;
    public String isOpen;

    public static LocationCache getCache(Application app) {
        SharedPreferences preferences = app.getSharedPreferences(PrefKeys.LOCATIONCACHE_KEY, Application.MODE_PRIVATE);
        String cacheString = preferences.getString(PrefKeys.LOCATIONCACHE_KEY, "");
        if (StringUtil.isEmpty(cacheString)) {
            return new LocationCache();
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(cacheString, LocationCache.class);
        } catch (Exception e) {
            return new LocationCache();
        }
    }

    public static void saveCache(Application app, LocationCache cache) {
        SharedPreferences preferences = app.getSharedPreferences(PrefKeys.LOCATIONCACHE_KEY, Application.MODE_PRIVATE);
        try {
            String cacheString = new Gson().toJson(cache);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PrefKeys.LOCATIONCACHE_KEY, cacheString);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static void saveIsOpen(Application app, String isOpen) {
        // Loading first keeps the other fields: stored {"cityName":"A"} with isOpen "1" saves as
        // {"cityName":"A","isOpen":"1"}, whereas writing a new instance would erase cityName.
        LocationCache cache = getCache(app);
        cache.isOpen = isOpen;
        SharedPreferences preferences = app.getSharedPreferences(PrefKeys.LOCATIONCACHE_KEY, Application.MODE_PRIVATE);
        try {
            String cacheString = new Gson().toJson(cache);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PrefKeys.LOCATIONCACHE_KEY, cacheString);
            // Same synchronous commit as saveCache; failures are silently ignored.
            editor.commit();
        } catch (Exception e) {
        }
    }
}
