/*
 * Persists one level-point JSON string in the "LEVELPOINT" private preferences file and parses it
 * back into a LevelPointResponse with Gson. A single lazily created instance is handed out by
 * getInstance. saveCache writes the raw JSON, and getCache reads it back, returning null rather
 * than a default object when nothing usable is stored.
 */
package com.landelia.doulan.cache.levelpoint;

import android.app.Application;
import android.content.SharedPreferences;

import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.LevelPointResponse;
import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

public class LevelPointCache implements Serializable {

	/**
	 * Shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static LevelPointCache level;

	public static LevelPointCache getInstance() {
		if (level == null) {
			level = new LevelPointCache();
		}
		return level;
	}

	/**
	 * 获得缓存：
	 */
	public LevelPointResponse getCache() {
		Application app = App.getApp();
		SharedPreferences sharedata = app.getSharedPreferences("LEVELPOINT", 0);
		String levelPoint = sharedata.getString("LEVELPOINT", "");
		// Callers must handle a null result here, because unlike the other caches no empty object
		// is built.
		if (HttpClient.isEmpty(levelPoint)) {
			return null;
		}
		Gson gson = new Gson();
		// No try block surrounds parsing, so malformed stored JSON makes Gson throw to the caller.
		return gson.fromJson(levelPoint, LevelPointResponse.class);
	}

	/**
	 * 缓存数据
	 * 
	 * @param json
	 */
	public void saveCache(String json) {
		Application app = App.getApp();
		SharedPreferences sharedata = app.getSharedPreferences("LEVELPOINT", 0);
		try {
			SharedPreferences.Editor sharedata_Editor = sharedata.edit();
			// Null and "" are both stored as "", so the key always holds a String after a save.
			if (json != null && !json.equals("")) {
				sharedata_Editor.putString("LEVELPOINT", json);
			} else {
				sharedata_Editor.putString("LEVELPOINT", "");
			}
			// commit writes synchronously, and any failure while editing is only printed.
			sharedata_Editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
