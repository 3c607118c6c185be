/*
 * Keeps the set of server addresses as Gson JSON in SharedPreferences. getCache returns an
 * instance with every field null when nothing is stored or parsing fails, so callers must check
 * each address before use. saveCache replaces the whole stored object.
 */
package com.landelia.doulan.cache.host;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

/**
 * 服务器地址缓存
 */
public class HostCache implements Serializable
{
	
	public String im_host;
	public String zww_host;
	public String img_host;
	public String api_host;
	public String list_host;
	public String websocket_yuyin;
	public String websocket_host;
	public String room_share_address;
	public String gamehallurl;
	
	public static HostCache getCache(Application mApp)
	{
		SharedPreferences pre = mApp.getSharedPreferences("HOSTCACHE",
				Context.MODE_PRIVATE);
		String access_info = pre.getString("HOSTCACHE", "");
		
		// This never returns null, so a missing cache and an empty one look the same to callers.
		if (HttpClient.isEmpty(access_info))
		{
			return new HostCache();
		}
		else
		{
			try
			{
				Gson gs = new Gson();
				HostCache mTpyeListCache = gs.fromJson(access_info,
				        HostCache.class);
				return mTpyeListCache;
			}
			catch (Exception e)
			{
				return new HostCache();
			}
		}
	}
	
	/**
	 * 保存地址缓存
	 */
	public static void saveCache(Application mApp,
	        HostCache mTpyeListCache)
	{
		SharedPreferences pre = mApp.getSharedPreferences("HOSTCACHE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;
		try {
			edit = pre.edit();
			Gson gs = new Gson();
			// All nine address fields are written at once. Gson leaves out null fields by default,
			// so unset addresses come back as null.
			edit.putString("HOSTCACHE", gs.toJson(mTpyeListCache));
			edit.commit();
		} catch (Exception e) {
		}
	}
	
}
