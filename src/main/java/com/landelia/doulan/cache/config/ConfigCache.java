/*
 * Holds feature switches kept in SharedPreferences as Gson JSON and answers yes/no questions from
 * them. getCache falls back to a fresh instance with the field defaults when nothing is stored or
 * parsing fails, so it never returns null. Several checks write a default into an empty string
 * field on first use, which changes the instance itself.
 */
package com.landelia.doulan.cache.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.doulan.cache.level.LevelCache;
import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

/**
 * 功能配置类
 */
public class ConfigCache implements Serializable
{
	
	/**
	 * 是否需要实名认证|默认为需要实名认证
	 */
	public boolean need_person_verify = true;
	/** 显示用户userinfo的最低等级|默认为0 */
	public String show_info_level = "0";
	/** 小视频时长 */
	public String little_video_time;
	/** 贵族免费进入直播间 */
	public String payroom_free_guizu;
	/** 是否强制填写推荐人 */
	public String tuijianrenforce;
	
	/** 是否需要礼物背包、礼物分类 */
	public String needGiftBag;
	public String needGiftCate;
	
	public boolean isPkOn = true;
	
	/**
	 * An empty threshold is set to "10" and the call retried, so level 10 passes and level 9
	 * fails. A stored "0" refuses every level, and a non-numeric value returns false.
	 */
	public boolean canEntryPayRoom(int level)
	{
		if(HttpClient.isEmpty(payroom_free_guizu))
		{
			payroom_free_guizu = String.valueOf(10);
			return canEntryPayRoom(level);
		}
		else
		{
			try
			{
				int guizuLevel = Integer.valueOf(payroom_free_guizu);
				
				if(guizuLevel == 0)
				{
					return false;
				}else if(level >= guizuLevel)
				{
					return true;
				}else {
					return false;
				}
			}catch (Exception e) {
				return false;
			}
		}
	}
	
	
	
	/**
	 * 读取配置缓存，没有或解析失败时返回默认配置
	 */
	public static ConfigCache getCache(Application mApp)
	{
		SharedPreferences pre = mApp.getSharedPreferences("CONFIGCACHE",
				Context.MODE_PRIVATE);
		String access_info = pre.getString("CONFIGCACHE", "");
		
		if (HttpClient.isEmpty(access_info))
		{
			return new ConfigCache();
		}
		else
		{
			try
			{
				Gson gs = new Gson();
				// Gson builds the object through the implicit no-arg constructor, so keys missing
				// from the JSON keep the initializer defaults: verification required, show level
				// "0", PK on.
				ConfigCache mTpyeListCache = gs.fromJson(access_info,
				        ConfigCache.class);
				return mTpyeListCache;
			}
			catch (Exception e)
			{
				return new ConfigCache();
			}
		}
	}
	
	/**
	 * 保存配置缓存
	 */
	public static void saveCache(Application mApp,
	        ConfigCache ConfigCache)
	{
		SharedPreferences pre = mApp.getSharedPreferences("CONFIGCACHE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;
		try {
			edit = pre.edit();
			Gson gs = new Gson();
			edit.putString("CONFIGCACHE", gs.toJson(ConfigCache));
			edit.commit();
		} catch (Exception e) {
		}
	}
	
	public boolean forceTuiJianRen()
	{
		if (HttpClient.isEmpty(tuijianrenforce))
		{
			return false;
		}
		else
		{
			// Only the exact string "1" forces a referrer; values such as "true" or " 1" do not.
			if("1".equals(tuijianrenforce))
			{
				return true;
			}else {
				return false;
			}
		}
	}
	
	public boolean needGiftBag()
	{
		if(HttpClient.isEmpty(needGiftBag))
		{
			// An empty value counts as "1", so the gift bag is on by default, and the field keeps
			// "1" afterward. needGiftCate follows the same rule.
			needGiftBag = "1";
			return needGiftBag();
		}else {
			if("1".equals(needGiftBag))
			{
				return true;
			}else {
				return false;
			}
		}
	}
	
	public boolean needGiftCate()
	{
		if(HttpClient.isEmpty(needGiftCate))
		{
			needGiftCate = "1";
			return needGiftCate();
		}else {
			if("1".equals(needGiftCate))
			{
				return true;
			}else {
				return false;
			}
		}
	}


	public boolean canShowWelcome(String uLevel)
	{
		try
		{
			// A level missing from LevelCache hides the welcome. For example, "5" with
			// show_info_level "3" returns true. "5_2" can be found as level 5, but Long.valueOf
			// then throws and the catch returns true; a non-numeric show_info_level also ends in
			// true.
			if(LevelCache.getInstance().getLevel(uLevel) == null)
			{
				return false;
			}
			long userL = Long.valueOf(uLevel);
			long minL = Long.valueOf(show_info_level);
			if(userL >= minL)
			{
				return true;
			}else {
				return false;
			}
		}catch (Exception e) {
			return true;
		}
		
	}
	
	
	
}
