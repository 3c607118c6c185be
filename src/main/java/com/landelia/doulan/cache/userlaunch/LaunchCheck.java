/*
 * Keeps per-launch and per-day flags as JSON in the preferences file "LAUNCHCHEKC". There is one
 * record per user, keyed by userid when UserCache reports a valid user and by "nouser" otherwise.
 * launchePreOp runs at app start to re-arm the one-shot flags and reset the daily counter. Each
 * check method then loads the record, updates it and saves it back.
 */
package com.landelia.doulan.cache.userlaunch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.cache.user.UserCache;
import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.AppUtil;
import lib.util.HttpClient;

public class LaunchCheck implements Serializable {
    public static final String DEFAULT_KEY = "nouser";

    public String lastLaunchTime;

    public boolean justLaunch = true;
    public boolean justLaunch1 = true;
    public boolean needshowbindmobtip = true;

    /**
     * Number of launches counted today; launchePreOp resets it to 0 when it sees a new date.
     */
    public int checkTime = 0;

    /**
     * Counts a launch only once per launchePreOp. With count 2, the first two launches of a day
     * return true and the third returns false.
     */
    public static boolean checkLaunchCount(Application mApp, int count) {
        LaunchCheck lc = getCache(mApp);
        if (lc.justLaunch) {
            lc.justLaunch = false;
            lc.checkTime++;
            saveCache(mApp, lc);
        }
        if (lc.checkTime <= count) {
            return true;
        }
        return false;
    }

    /**
     * Returns true on the first call after launchePreOp and false on later calls.
     */
    public static boolean isFirstLunch(Application mApp) {
        LaunchCheck lc = getCache(mApp);
        if (lc.justLaunch1) {
            lc.justLaunch1 = false;
            saveCache(mApp, lc);
            return true;
        }
        return false;
    }

    public static void closeShowBindMobTip(Application mApp) {
        LaunchCheck lc = getCache(mApp);
        lc.needshowbindmobtip = false;
        saveCache(mApp, lc);
    }

    public static boolean needShowBindMobTip(Application mApp) {
        LaunchCheck lc = getCache(mApp);
        if (lc.needshowbindmobtip) {
            return true;
        }
        return false;
    }

    public static void launchePreOp(Application mApp) {
        LaunchCheck lc = getCache(mApp);
        String current = AppUtil.currentDate("yyyy-MM-dd");
        // the launch counter restarts each day
        if (!current.equals(lc.lastLaunchTime)) {
            lc.checkTime = 0;
            lc.lastLaunchTime = current;
        }
        // Re-arms all three one-shot flags for this launch.
        lc.justLaunch = true;
        lc.justLaunch1 = true;
        lc.needshowbindmobtip = true;
        saveCache(mApp, lc);
    }

    /**
     * The key follows the login state at call time, so logging in or out between calls switches to
     * a different record; a missing or unparsable record gives a fresh default.
     */
    public static LaunchCheck getCache(Application mApp) {
        SharedPreferences prf = mApp.getSharedPreferences("LAUNCHCHEKC", Context.MODE_PRIVATE);
        UserCache user = UserCache.getInstance().getCache();
        String key;
        if (user.validUser()) {
            key = user.userid;
        } else {
            key = DEFAULT_KEY;
        }
        String result = prf.getString(key, "");
        if (HttpClient.isEmpty(result)) {
            return new LaunchCheck();
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(result, LaunchCheck.class);
        } catch (Exception e) {
            return new LaunchCheck();
        }
    }


    public static void saveCache(Application mApp, LaunchCheck lc) {
        SharedPreferences prf = mApp.getSharedPreferences("LAUNCHCHEKC", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor edit = prf.edit();
            Gson gson = new Gson();
            String result = gson.toJson(lc);
            UserCache user = UserCache.getInstance().getCache();
            String key;
            if (user.validUser()) {
                key = user.userid;
            } else {
                key = DEFAULT_KEY;
            }
            edit.putString(key, result);
            edit.commit();
        } catch (Exception ex) {
        }
    }
}
