/*
 * Keeps a small message state as Gson JSON under the "MESSAGE" key of private preferences: the
 * last system id and whether it was read. getCache never returns null, because an empty store or
 * unparsable JSON both yield a fresh MessageCache. saveCache serializes the whole object back.
 */
package com.landelia.doulan.cache.message;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

/**
 * 消息的简单缓存
 *
 */
public class MessageCache implements Serializable {

    public String lastsysid;

    /**
     * Defaults to true, so a fresh cache reports the last system item as read.
     */
    public boolean lastsysisread = true;

    /**
     * 获得缓存：
     */
    public static MessageCache getCache(Application app) {
        SharedPreferences sharedata = app.getSharedPreferences("MESSAGE", 0);
        String MESSAGE = sharedata.getString("MESSAGE", "");
        if (HttpClient.isEmpty(MESSAGE)) {
            return new MessageCache();
        }
        try {
            Gson gson = new Gson();
            // Gson builds the object through the implicit no-argument constructor, so keys missing
            // from the JSON keep their field defaults, such as lastsysisread = true.
            return gson.fromJson(MESSAGE, MessageCache.class);
        } catch (Exception e) {
            return new MessageCache();
        }
    }

    /**
     * 缓存数据
     *
     * @param app
     * @param mes
     */
    public static void saveCache(Application app, MessageCache mes) {
        SharedPreferences sharedata = app.getSharedPreferences("MESSAGE", 0);
        // Any failure while serializing or writing is swallowed, and the previous stored value
        // remains.
        try {
            SharedPreferences.Editor sharedata_Editor = sharedata.edit();
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mes);
            sharedata_Editor.putString("MESSAGE", jsonStr);
            sharedata_Editor.commit();
        } catch (Exception e) {

        }
    }
}
