/*
 * Stores a list of HorseGroup objects as Gson JSON under the key ZUOJIACACHE, in a private
 * SharedPreferences file of that name. getCache parses the list back and returns null when the
 * stored text is empty or cannot be parsed.
 */
package com.landelia.doulan.cache.zuojia;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.pojo.zuojia.HorseGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.HttpClient;

public class ZuoJiaCache implements Serializable {

  public static ArrayList<HorseGroup> getCache(Application application) {
    SharedPreferences sh = application.getSharedPreferences("ZUOJIACACHE", Context.MODE_PRIVATE);
    String mSharedPreferences = sh.getString("ZUOJIACACHE", "");
    if (HttpClient.isEmpty(mSharedPreferences)) {
      return null;
    }
    try {
      TypeToken<ArrayList<HorseGroup>> typeToken =
          new TypeToken<ArrayList<HorseGroup>>() {
          };
      ArrayList<HorseGroup> van =
          new Gson().fromJson(mSharedPreferences, typeToken.getType());
      return van;
    } catch (Exception e) {
      return null;
    }
  }

  public static void saveCache(
      Application application, ArrayList<HorseGroup> mHorseGroups) {
    SharedPreferences sh = application.getSharedPreferences("ZUOJIACACHE", Context.MODE_PRIVATE);
    try {
      SharedPreferences.Editor editor = sh.edit();
      // Unlike WelcomeImgCache there is no empty check, so an empty list is stored as [] and reads
      // back as an empty list. A null list is written as the JSON text null, which Gson parses
      // back to null.
      editor.putString("ZUOJIACACHE", new Gson().toJson(mHorseGroups));
      editor.commit();
    } catch (Exception e) {
    }
  }
}
