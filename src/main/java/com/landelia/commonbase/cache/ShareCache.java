/*
 * Stores share switches and app ID and secret pairs as one Gson JSON string in a private
 * SharedPreferences file named by PrefKeys.SHAREKEYCACHE_KEY, under that same key. Loading and
 * saving work as in OssCache.
 */
package com.landelia.commonbase.cache;

import android.app.Application;
import android.content.SharedPreferences;

import com.landelia.commonbase.config.PrefKeys;
import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.StringUtil;

public class ShareCache implements Serializable {
    /**
     * A fresh or fallback instance leaves all three switches false, so every platform reads as off
     * until true has been saved.
     */
    public boolean useWx;
    public boolean useQQ;
    public boolean useSina;

    public String WEIXIN_APP_ID;
    public String WEIXIN_APP_sec;

    public String QQ_APP_ID;
    public String QQ_APP_sec;

    public String SINA_APP_ID;
    public String SINA_APP_sec;
    public String SINA_REDICT_URL;

    public static ShareCache getCache(Application app) {
        SharedPreferences preferences = app.getSharedPreferences(PrefKeys.SHAREKEYCACHE_KEY, Application.MODE_PRIVATE);
        String cacheString = preferences.getString(PrefKeys.SHAREKEYCACHE_KEY, "");
        if (StringUtil.isEmpty(cacheString)) {
            return new ShareCache();
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(cacheString, ShareCache.class);
        } catch (Exception e) {
            // Unparseable JSON falls back to defaults rather than throwing.
            return new ShareCache();
        }
    }

    public static void saveCache(Application app, ShareCache cache) {
        SharedPreferences preferences = app.getSharedPreferences(PrefKeys.SHAREKEYCACHE_KEY, Application.MODE_PRIVATE);
        try {
            String cacheString = new Gson().toJson(cache);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PrefKeys.SHAREKEYCACHE_KEY, cacheString);
            // commit writes synchronously; a serialization error is swallowed and the earlier
            // stored value stays.
            editor.commit();
        } catch (Exception e) {
        }
    }
}
