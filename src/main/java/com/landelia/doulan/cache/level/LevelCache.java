/*
 * Lazily creates one shared LevelCache and keeps the level table in the static map levels.
 * getInstance must have run with a non-null Application before getCache or saveCache, since both
 * read LevelCache.mApp. getLevel loads the table on first use and then answers from memory.
 * saveCache replaces both the map and the stored JSON.
 */
package com.landelia.doulan.cache.level;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.application.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;

import lib.util.HttpClient;

/**
 * 等级缓存
 */
public class LevelCache implements Serializable
{
	
	public static LevelCache mLevelCache = null;
	public static Application mApp = null;
	public static HashMap<String, UserLevel> levels = null;
	
	public static LevelCache getInstance()
	{
		return getInstance(App.getApp());
	}
	
	public static LevelCache getInstance(Application mApp)
	{
		if (null == mLevelCache)
			mLevelCache = new LevelCache();
		
		// The first Application seen is kept; later calls that pass a different one don't replace
		// it.
		if (null == LevelCache.mApp)
			LevelCache.mApp = mApp;
		return mLevelCache;
	}
	
	public HashMap<String, UserLevel> getCache()
	{
		// Once levels is set it is returned as is. Otherwise the parsed map is returned without
		// being stored, and getLevel assigns it.
		if (null != levels)
			return levels;

		SharedPreferences pre = LevelCache.mApp.getSharedPreferences(
				"LEVELCACHE", Context.MODE_PRIVATE);
		String access_info = pre.getString("LEVELCACHE", "");
		
		if (HttpClient.isEmpty(access_info))
		{
			return null;
		}
		else
		{
			try
			{
				Gson gs = new Gson();
				HashMap<String, UserLevel> mint = gs.fromJson(access_info,
						new TypeToken<HashMap<String, UserLevel>>()
				        {
				        }.getType());
				return mint;
			}
			catch (Exception e)
			{
				return null;
			}
		}
	}
	
	/**
	 * 保存等级缓存，同时更新内存中的等级表
	 */
	public void saveCache(HashMap<String, UserLevel> mLevelCache)
	{
		LevelCache.levels = mLevelCache;
		
		SharedPreferences pre = LevelCache.mApp.getSharedPreferences(
				"LEVELCACHE", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;
		try
		{
			edit = pre.edit();
			Gson gs = new Gson();
			edit.putString("LEVELCACHE", gs.toJson(mLevelCache));
			edit.commit();
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * 找不到返回空，这里不作出错处理
	 */
    public UserLevel getLevel(String level)
	{

        if(HttpClient.isEmpty(level)){
            return null;
        }
		UserLevel mLevel = null;
		String levelRe = "";
		if (level.contains("_"))
		{
			// "12_3" looks up key "12" and sets levelRe to "_3.png", using only the first two
			// parts. "12_" throws ArrayIndexOutOfBoundsException, because split drops trailing
			// empty strings.
			String split[] = level.split("_");
			level = split[0];
			levelRe = "_" + split[1] + ".png";
		}
		
		if (levels == null)
		{
			// If nothing is stored, levels stays null and the next call reads SharedPreferences
			// again.
			levels = getCache();
			if(levels != null)
			{
				mLevel = levels.get(level);	
			}
		}else {
			mLevel = levels.get(level);
		}
		
		if (mLevel != null)
		{
			mLevel.getRealInfo(".png", levelRe);
		}
		return mLevel;
	}
	
}
