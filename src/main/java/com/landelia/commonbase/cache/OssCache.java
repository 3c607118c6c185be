/*
 * Holds upload settings (an upload mode, OSS credentials, domain, API address and target paths)
 * and stores them as one Gson JSON string in a private SharedPreferences file named "OssCache",
 * under an entry of the same name. getCache rebuilds an instance, and saveCache writes one back
 * with a synchronous commit, so in-memory edits persist only after saveCache is called.
 */
package com.landelia.commonbase.cache;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.StringUtil;

public class OssCache implements Serializable {
    public String upload_file_type;
    public static final String VIDEO_UPLOAD_TYPE_ALIYUN = "aliyun";
    public static final String VIDEO_UPLOAD_TYPE_API = "api";

    public String upload_file_aliyun_access_id;
    public String upload_file_aliyun_access_key;
    public String upload_file_aliyun_oss_domain;

    public String upload_file_api_address;
    public String upload_file_path;

    public String upload_file_aliyun_oss_name;
    /**
     * Gson builds instances through the implicit no-arg constructor, so this default also survives
     * when the stored JSON omits the field.
     */
    public String upload_file_aliyun_filedir = "static_data/uploaddata/photo/";

    public static OssCache getCache(Application app) {
        SharedPreferences preferences = app.getSharedPreferences("OssCache", Application.MODE_PRIVATE);
        String cacheString = preferences.getString("OssCache", "");
        if (StringUtil.isEmpty(cacheString)) {
            return new OssCache();
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(cacheString, OssCache.class);
        } catch (Exception e) {
            // Malformed JSON yields a fresh instance instead of an exception.
            return new OssCache();
        }
    }

    public static void saveCache(Application app, OssCache cache) {
        SharedPreferences preferences = app.getSharedPreferences("OssCache", Application.MODE_PRIVATE);
        try {
            String cacheString = new Gson().toJson(cache);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("OssCache", cacheString);
            editor.commit();
        } catch (Exception e) {
        }
    }
}
