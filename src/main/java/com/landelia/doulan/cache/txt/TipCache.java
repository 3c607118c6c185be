/*
 * Holds text shown at launch, on the home page and in a room marquee with its url, stored as Gson
 * JSON under "TIPCACHE" in private preferences. getCache gives an empty TipCache for an empty or
 * unparsable store, and saveCache writes the whole object. hasHomeTip and isNoUse turn the home
 * and launch tips into yes-or-no checks.
 */
package com.landelia.doulan.cache.txt;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.AppUtil;
import lib.util.HttpClient;

/**
 * 提示缓存
 */
public class TipCache implements Serializable {

    /**
     * 启动提示
     */
    public String app_launch_tip;

    /**
     * 首页提示消息
     */
    public String home_tip;

    /**
     * 房间公示消息
     */
    public String room_marquee_msg;

    /**
     * Kept alongside room_marquee_msg and saved with it.
     */
    public String room_marquee_msg_url;

    /**
     * 获得缓存：
     */
    public static TipCache getCache(Application app) {
        SharedPreferences sharedata = app.getSharedPreferences("TIPCACHE",
                0);
        String TEXTCACHE = sharedata.getString("TIPCACHE", "");

        if (HttpClient.isEmpty(TEXTCACHE)) {
            return new TipCache();
        }
        try {
            Gson gs = new Gson();
            // Fields missing from the JSON stay null, since none of them has an initializer.
            return gs.fromJson(TEXTCACHE, TipCache.class);
        } catch (Exception e) {
            return new TipCache();
        }
    }

    /**
     * 缓存数据
     *
     * @param app
     * @param c
     */
    public static void saveCache(Application app, TipCache c) {
        SharedPreferences sharedata = app.getSharedPreferences("TIPCACHE",
                0);
        try {
            SharedPreferences.Editor sharedata_Editor = sharedata.edit();
            Gson gs = new Gson();
            String GS = gs.toJson(c);
            sharedata_Editor.putString("TIPCACHE", GS);
            sharedata_Editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * Reports whether home_tip has text, as judged by HttpClient.isEmpty.
     */
    public boolean hasHomeTip() {
        if (HttpClient.isEmpty(home_tip)) {
            return false;
        }
        return true;
    }

    /**
     * @return true 不能用
     */
    public boolean isNoUse() {

        // The time check below runs only when this expiry string holds text. It compares the
        // current time with the date parsed in yyyy-MM-dd form and, once that date has passed,
        // sets app_launch_tip to a trial-expired notice.
        String app_expire_date = "";

        if (!HttpClient.isEmpty(app_expire_date)) {
            long nowlong = AppUtil.currentTimeMillis();
            long overlong = AppUtil.parseTime(app_expire_date,
                    "yyyy-MM-dd");
            if (nowlong > overlong) {
                // 大于之前的试用期
                app_launch_tip = "试用期已过，请联系客服";
            }
        }

        // Any launch tip text, whether from the server or set just above, marks the app as not
        // usable.
        if (HttpClient.isEmpty(app_launch_tip)) {
            return false;
        }
        return true;
    }
}
