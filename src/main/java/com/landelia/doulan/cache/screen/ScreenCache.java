/*
 * Stores the screen height as Gson JSON under "SCREENCACHE" in private preferences. getCache
 * returns a new object for an empty or unparsable store, and saveCache writes the object back.
 */
package com.landelia.doulan.cache.screen;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

public class ScreenCache implements Serializable {

    /**
     * Has no initializer, so a fresh cache, or one parsed from JSON without this key, reports 0.
     */
    public int screenHeight;// 屏幕高

    /**
     * 获得缓存：
     */
    public static ScreenCache getCache(Application app) {
        SharedPreferences sharedata = app.getSharedPreferences("SCREENCACHE", 0);
        String screenJson = sharedata.getString("SCREENCACHE", "");

        if (HttpClient.isEmpty(screenJson)) {
            return new ScreenCache();
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(screenJson, ScreenCache.class);
        } catch (Exception e) {
            return new ScreenCache();
        }
    }

    /**
     * 缓存数据
     *
     * @param c
     */
    public static void saveCache(Application app, ScreenCache c) {
        SharedPreferences sharedata = app.getSharedPreferences("SCREENCACHE", 0);
        // Errors during serializing or committing are ignored, leaving the earlier stored value in
        // place.
        try {
            SharedPreferences.Editor sharedata_Editor = sharedata.edit();
            Gson gs = new Gson();
            String GS = gs.toJson(c);
            sharedata_Editor.putString("SCREENCACHE", GS);
            sharedata_Editor.commit();
        } catch (Exception e) {

        }
    }
}
