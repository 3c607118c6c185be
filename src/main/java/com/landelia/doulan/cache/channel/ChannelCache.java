/*
 * Stores one ChannelCache as Gson JSON under a single SharedPreferences key. getCache reads it
 * back and saveCache writes it, and the field names double as the JSON keys.
 */
package com.landelia.doulan.cache.channel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

/**
 * 渠道缓存类
 */
public class ChannelCache implements Serializable
{
	// 字段名即 JSON 键名，不可改名
	public String U;
	public String secret;
	
	/**
	 * Gson uses this no-arg constructor when parsing, so U and secret stay null unless the JSON
	 * holds them.
	 */
	public ChannelCache()
	{
	}
	
	public static ChannelCache getCache(Application mApp)
	{
		SharedPreferences pre = mApp.getSharedPreferences("CHANNELCAHCE",
				Context.MODE_PRIVATE);
		String access_info = pre.getString("CHANNELCAHCE", "");
		
		// An empty stored string means nothing was saved and yields null; a parse failure below
		// also yields null, so callers can't tell the two apart.
		if (HttpClient.isEmpty(access_info))
			return null;
		else
		{
			try
			{
				Gson gs = new Gson();
				ChannelCache mChannelCache = gs.fromJson(access_info,
				        ChannelCache.class);
				return mChannelCache;
			}
			catch (Exception e)
			{
				return null;
			}
		}
	}
	
	public static void saveCache(Application mApp,ChannelCache mChannelCache)
	{
		SharedPreferences pre = mApp.getSharedPreferences("CHANNELCAHCE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;
		try {
			edit = pre.edit();
			Gson gs = new Gson();
			edit.putString("CHANNELCAHCE", gs.toJson(mChannelCache));
			// commit writes synchronously and its boolean result is ignored; any exception in the
			// block is swallowed, so a failed save is silent.
			edit.commit();
		} catch (Exception e) {
		}
	}
	
}
