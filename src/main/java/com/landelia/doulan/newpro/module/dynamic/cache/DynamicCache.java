/*
 * Persists the dynamic feed list as one JSON string in a private SharedPreferences file and reads
 * it back as DynamicItem objects. Callers get the shared instance through getInstance, which also
 * captures the Application that the other methods use, then store a JSON string with saveCache and
 * parse it again with getCache.
 */
package com.landelia.doulan.newpro.module.dynamic.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.application.App;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.HttpClient;

public class DynamicCache implements Serializable {

    private static DynamicCache mUser;
    private static Application mApp;

    /**
     * Lazily creates the single instance and fills mApp; getCache and saveCache both use mApp, so
     * they must be reached through this method.
     */
    public static DynamicCache getInstance() {
        if (mUser == null) {
            mUser = new DynamicCache();
        }
        if (mApp == null) {
            mApp = App.getInstance();
        }
        return mUser;
    }

    public ArrayList<DynamicItem> getCache() {
        ArrayList<DynamicItem> list = new ArrayList<>();
        SharedPreferences sp = mApp.getSharedPreferences(
                "DYNAMICCACHELIST",
                Context.MODE_PRIVATE);
        String json = sp.getString("DYNAMICCACHELIST", "");
        // When nothing has been stored yet, this returns an empty list instead of parsing.
        if (HttpClient.isEmpty(json)) {
            return list;
        }
        return new Gson().fromJson(json,
                new TypeToken<ArrayList<DynamicItem>>() {
                }.getType());
    }


    /**
     * 保存到缓存
     */
    public void saveCache(String obj) {


        SharedPreferences sp = mApp.getSharedPreferences(
                "DYNAMICCACHELIST", Context.MODE_PRIVATE);

        try {
            SharedPreferences.Editor ed = sp.edit();
            // A null or empty argument stores an empty string, which getCache later reads as an
            // empty list, and it also clears the HttpManager token.
            if (obj != null &&  !obj.equals("")) {

                ed.putString("DYNAMICCACHELIST",  obj );
            } else {
                ed.putString("DYNAMICCACHELIST",  "");

                HttpManager.getInstance(mApp).setToken("");
            }
            // commit writes before returning; any exception in this block is caught and ignored.
            ed.commit();
        } catch (Exception e) {
        }

    }
}
