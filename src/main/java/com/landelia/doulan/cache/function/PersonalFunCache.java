/*
 * Caches the personal function lists and a save time in SharedPreferences as Gson JSON. It also
 * keeps per-item update times under separate keys in the same preferences file. needRefresh
 * compares cacheTime with AppUtil.currentTime, so cacheTime must be set before saveCache for the
 * ten-minute rule to mean anything.
 */
package com.landelia.doulan.cache.function;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.pojo.personalfunction.FunctionItem;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.AppUtil;
import lib.util.HttpClient;

public class PersonalFunCache implements Serializable
{
	
	public ArrayList<FunctionItem> cacheFunctions;
	public ArrayList<FunctionItem> cacheFunctions_top;
	public long cacheTime;
	
	public static PersonalFunCache getCache(Application mApp)
	{
		SharedPreferences pre = mApp.getSharedPreferences("PERSONALFUNCACHE",
				Context.MODE_PRIVATE);
		String access_info = pre.getString("PERSONALFUNCACHE", "");
		
		if (HttpClient.isEmpty(access_info))
		{
			return null;
		}
		else
		{
			try
			{
				Gson gs = new Gson();
				PersonalFunCache mCache = gs.fromJson(access_info,
				        PersonalFunCache.class);
				return mCache;
			}
			catch (Exception e)
			{
				return null;
			}
		}
	}
	
	public static void saveCache(Application mApp, PersonalFunCache m)
	{
		SharedPreferences pre = mApp.getSharedPreferences("PERSONALFUNCACHE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;
		try {
			edit = pre.edit();
			
			// Passing null stores an empty string, which getCache then reads as no cache and
			// returns null.
			if(m == null)
			{
				edit.putString("PERSONALFUNCACHE", "");
			}else {
				Gson gs = new Gson();
				edit.putString("PERSONALFUNCACHE", gs.toJson(m));
			}
			edit.commit();
		} catch (Exception e) {
		}
	}
	
	// 缓存超过 10 分钟需要刷新
	public boolean needRefresh()
	{
		long now = AppUtil.currentTime();
		// 1000 * 60 * 10 is 600000, so with cacheTime left at 0 any current time of at least
		// 600000 triggers a refresh.
		if((now - cacheTime) >= 1000 * 60 * 10)
		{
			return true;
		}else {
			return false;
		}
	}
	
	public static long getUpTime(Application mApp,FunctionItem m)
	{
		SharedPreferences pre = mApp.getSharedPreferences("PERSONALFUNCACHE",
				Context.MODE_PRIVATE);
		// The key is "CACHE_UPTIME" plus the item's tag, and a tag never saved reads as 0. m must
		// not be null here, since m.tag is read directly.
		return pre.getLong("CACHE_UPTIME" + m.tag, 0);
	}
	
	public static void saveUpTime(Application mApp, FunctionItem m)
	{
		if(m == null)
		{
			return;
		}
		SharedPreferences pre = mApp.getSharedPreferences("PERSONALFUNCACHE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;
		try {
			edit = pre.edit();
			// Items that share a tag share one timestamp, and each save overwrites it.
			edit.putLong("CACHE_UPTIME" + m.tag, AppUtil.currentTime());
			edit.commit();
		} catch (Exception e) {
		}
	}
	
}
