/*
 * Persists two lists, gift categories and gifts, each as Gson JSON in its own SharedPreferences
 * file and key. Each getter returns null when nothing is stored or the JSON fails to parse. Each
 * saver replaces the whole list with commit and ignores errors. The class holds no fields; all
 * work goes through its static methods.
 */
package com.landelia.doulan.cache.gift;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.pojo.gift.GiftCateItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.HttpClient;

/**
 * 礼物库缓存
 */
public class GiftCache implements Serializable
{
	
	public static ArrayList<GiftCateItem> getCateCache(Application mApp)
	{
		SharedPreferences pre = mApp.getSharedPreferences("GIFTCATECACHE",
				Context.MODE_PRIVATE);
		String access_info = pre.getString("GIFTCATECACHE", "");
		
		if (HttpClient.isEmpty(access_info))
			return null;
		else
		{
			try
			{
				Gson gs = new Gson();
				// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
				// GiftCateItem objects rather than untyped maps.
				ArrayList<GiftCateItem> realLive = gs.fromJson(access_info,
				        new TypeToken<ArrayList<GiftCateItem>>()
				        {
				        }.getType());
				return realLive;
			}
			catch (Exception e)
			{
			}
		}
		// Reached only when parsing throws, since the empty case returns earlier.
		return null;
	}
	
	public static void saveCateCache(Application mApplication,
	        ArrayList<GiftCateItem> liveList)
	{
		SharedPreferences pre = mApplication.getSharedPreferences("GIFTCATECACHE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;
		try {
			edit = pre.edit();
			Gson gs = new Gson();
			// A null list is written as the JSON text "null". That text is not empty, so
			// getCateCache parses it and gets null back.
			edit.putString("GIFTCATECACHE", gs.toJson(liveList));
			edit.commit();
		} catch (Exception e) {
		}
	}
	
	// -----------------Gift
	
	public static ArrayList<Gift> getGiftCache(Application mApp)
	{
		SharedPreferences pre = mApp.getSharedPreferences("GIFTCACHE",
				Context.MODE_PRIVATE);
		String access_info = pre.getString("GIFTCACHE", "");
		
		if (HttpClient.isEmpty(access_info))
			return null;
		else
		{
			try
			{
				Gson gs = new Gson();
				ArrayList<Gift> realLive = gs.fromJson(access_info,
				        new TypeToken<ArrayList<Gift>>()
				        {
				        }.getType());
				return realLive;
			}
			catch (Exception e)
			{
			}
		}
		return null;
	}
	
	public static void saveGiftCache(Application mApplication,
	        ArrayList<Gift> liveList)
	{
		SharedPreferences pre = mApplication.getSharedPreferences("GIFTCACHE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;
		try {
			edit = pre.edit();
			Gson gs = new Gson();
			// The same rules as saveCateCache apply: the whole gift list is replaced, and a null
			// list is stored as "null".
			edit.putString("GIFTCACHE", gs.toJson(liveList));
			edit.commit();
		} catch (Exception e) {
		}
	}
	
}
