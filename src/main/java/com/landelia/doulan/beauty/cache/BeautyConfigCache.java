/*
 * Persists beauty settings in a private SharedPreferences file: a float array wrapped in
 * BeautyConfig and stored as JSON, plus an integer kept as a decimal string under a second key.
 * Every call opens the same preferences file, so the values survive restarts and can be read in
 * any order.
 */
package com.landelia.doulan.beauty.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 腾讯美颜参数本地缓存信息
 */
public class BeautyConfigCache implements Serializable {

	public static float[] getCache(Application context) {
		SharedPreferences preferences =
				context.getSharedPreferences("BEAUTYCONFIG_BASE", Context.MODE_PRIVATE);
		String result = preferences.getString("BEAUTYCONFIG_BASE", "");
		try {
			// When nothing is stored the string is empty and Gson returns null, so config.config
			// throws and the catch returns null; callers must treat null as meaning no saved
			// values.
			BeautyConfig config = new Gson().fromJson(result,BeautyConfig.class);
			return config.config;
		} catch (Exception ignored) {
			return null;
		}
	}

	public static void saveCache(Application context, float[] newValues) {
		SharedPreferences preference = context.getSharedPreferences("BEAUTYCONFIG_BASE", Context.MODE_PRIVATE);
		try {
			BeautyConfig config = new BeautyConfig();
			config.config = newValues;

			SharedPreferences.Editor editor = preference.edit();
			editor.putString("BEAUTYCONFIG_BASE", new Gson().toJson(config));
			// commit writes synchronously before returning.
			editor.commit();
		} catch (Exception ignored) {
		}
	}

	public static String getFileCache(Application context) {
		SharedPreferences preferences =
				context.getSharedPreferences("BEAUTYCONFIG_BASE", Context.MODE_PRIVATE);
		return preferences.getString("file_cache", "");
	}

	public static void saveCache(Application context, int newValues) {
		SharedPreferences preference = context.getSharedPreferences("BEAUTYCONFIG_BASE", Context.MODE_PRIVATE);
		try {

			SharedPreferences.Editor editor = preference.edit();
			editor.putString("file_cache", newValues + "");
			editor.commit();
		} catch (Exception ignored) {
		}
	}


	public static class BeautyConfig implements Serializable {
		public float[] config; // 美颜参数
	}
}
