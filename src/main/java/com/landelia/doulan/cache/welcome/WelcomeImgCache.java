/*
 * Keeps a list of ImgItem objects as one Gson JSON string under the key WELCOMIMGS, in a private
 * SharedPreferences file with the same name. saveCache writes the list, and getCache parses it
 * back, returning null when nothing usable is stored.
 */
package com.landelia.doulan.cache.welcome;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.pojo.launcher.ImgItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.HttpClient;
import lib.util.ListUtil;

public class WelcomeImgCache implements Serializable {

	public static ArrayList<ImgItem> getCache(Application application) {
		SharedPreferences sh = application.getSharedPreferences("WELCOMIMGS",
				Context.MODE_PRIVATE);
		String mSharedPreferences = sh.getString("WELCOMIMGS", "");
		// This check is reached both when the key is missing (the getString default is "") and
		// when saveCache has stored "" for an empty list.
		if (HttpClient.isEmpty(mSharedPreferences)) {
			return null;
		}
		try {
			// The anonymous TypeToken subclass keeps the ArrayList<ImgItem> element type, which
			// Gson needs to build ImgItem objects instead of untyped maps.
			TypeToken<ArrayList<ImgItem>> typeToken = new TypeToken<ArrayList<ImgItem>>() {
			};
			ArrayList<ImgItem> van = new Gson().fromJson(mSharedPreferences,
					typeToken.getType());
			return van;
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveCache(Application application,
			ArrayList<ImgItem> imgs) {
		SharedPreferences sh = application.getSharedPreferences("WELCOMIMGS",
				Context.MODE_PRIVATE);
		try {
			SharedPreferences.Editor editor = sh.edit();
			if (ListUtil.isEmpty(imgs)) {
				editor.putString("WELCOMIMGS", "");
			} else {
				editor.putString("WELCOMIMGS", new Gson().toJson(imgs));
			}
			editor.commit();
		} catch (Exception e) {
		}
	}
}
