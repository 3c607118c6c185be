/*
 * Carries the video push settings (width, frame rate, three bitrate levels and key-frame interval)
 * and stores them as Gson JSON under "PUSHPARAMCACHE" in private preferences. Each string setter
 * parses an integer and, when parsing fails, resets the field to the value its initializer gives.
 * getCache returns a default object for an empty or unparsable store, and saveCache writes the
 * whole object.
 */
package com.landelia.doulan.cache.pushvideo;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

/**
 * 开播视频推流参数
 *
 */
public class PushParamCache implements Serializable {

    public int push_video_w = 720;// 推流视频的宽
    public int push_video_fps = 15;// 推流视频的帧率
    /**
     * The three bitrates, 650, 800 and 950, form low, medium and high levels in the same unit.
     */
    public int push_video_KBitrate_l = 650;// 推流视频的码率
    public int push_video_KBitrate_m = 800;// 推流视频的码率
    public int push_video_KBitrate_h = 950;// 推流视频的码率
    public float push_video_IFrame = 1;// 推流视频的关键帧间隔

    /**
     * 获得缓存：
     */
    public static PushParamCache getCache(Application app) {
        SharedPreferences sharedata = app.getSharedPreferences("PUSHPARAMCACHE", 0);
        String PUSHPARAMCACHE = sharedata.getString("PUSHPARAMCACHE", "");
        if (HttpClient.isEmpty(PUSHPARAMCACHE)) {
            return new PushParamCache();
        }
        try {
            Gson gs = new Gson();
            // The no-argument constructor runs first, so keys missing from the JSON keep these
            // defaults.
            return gs.fromJson(PUSHPARAMCACHE, PushParamCache.class);
        } catch (Exception e) {
            return new PushParamCache();
        }
    }

    /**
     * 缓存数据
     *
     * @param app
     * @param c
     */
    public static void saveCache(Application app, PushParamCache c) {
        SharedPreferences sharedata = app.getSharedPreferences("PUSHPARAMCACHE", 0);
        try {
            SharedPreferences.Editor sharedata_Editor = sharedata.edit();
            Gson gs = new Gson();
            String GS = gs.toJson(c);
            sharedata_Editor.putString("PUSHPARAMCACHE", GS);
            sharedata_Editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * The parameter is already a float, so Float.valueOf only boxes it and the fallback to 1 does
     * not run.
     */
    public void setPush_video_IFrame(float str) {
        try {
            push_video_IFrame = Float.valueOf(str);
        } catch (Exception e) {
            push_video_IFrame = 1;

        }
    }

    public void setPush_video_KBitrate_h(String str) {
        try {
            // Integer.valueOf accepts only whole numbers: "950.5" or null throws and restores 950,
            // while any integer, zero or negative included, is kept.
            push_video_KBitrate_h = Integer.valueOf(str);
        } catch (Exception e) {
            push_video_KBitrate_h = 950;

        }
    }

    public void setPush_video_KBitrate_l(String str) {
        try {
            push_video_KBitrate_l = Integer.valueOf(str);
        } catch (Exception e) {
            push_video_KBitrate_l = 650;

        }
    }

    public void setPush_video_KBitrate_m(String str) {
        try {
            push_video_KBitrate_m = Integer.valueOf(str);
        } catch (Exception e) {
            push_video_KBitrate_m = 800;

        }
    }

    public void setPush_video_fps(String str) {
        // For example, "30" gives 30 and "thirty" gives 15.
        try {
            push_video_fps = Integer.valueOf(str);
        } catch (Exception e) {
            push_video_fps = 15;
        }
    }

    public void setPush_video_w(String str) {
        try {
            // "1280" gives 1280, while "1280x720" fails to parse and gives 720.
            push_video_w = Integer.valueOf(str);
        } catch (Exception e) {
            this.push_video_w = 720;

        }
    }

}
