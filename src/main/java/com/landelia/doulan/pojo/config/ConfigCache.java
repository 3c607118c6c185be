/*
 * Keeps small app settings in private SharedPreferences: a ConfigData serialized to JSON by Gson,
 * a first-open flag, a login-state flag and a share unionid string. Each value lives in its own
 * preferences file, stored under a key equal to that file's name. All methods are static and need
 * an Application to reach the preferences. Writers swallow any exception, and readers return
 * false, an empty string or a fresh ConfigData when nothing is stored.
 */
package com.landelia.doulan.pojo.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

public class ConfigCache implements Serializable{
	
	private static final String CACHE_NAME = "ConfigCache";
	
	public static void saveCache(Application application, ConfigData config) {
		SharedPreferences cache = application.getSharedPreferences(
                CACHE_NAME, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editer = cache.edit();
            Gson gson = new Gson();
        	editer.putString(CACHE_NAME, gson.toJson(config));
            // commit writes synchronously and blocks the calling thread until the write finishes;
            // its boolean result is ignored, as in the other savers.
            editer.commit();
        } catch (Exception e) {
        }

	}

	public static ConfigData getCache(Application application) {

	   	SharedPreferences cache = application.getSharedPreferences(CACHE_NAME,
	   			Context.MODE_PRIVATE);
    	String str = cache.getString(CACHE_NAME, "");
	   	// An absent entry reads as "", so a first launch gets an empty ConfigData whose list and
	   	// token are null.
	   	if (HttpClient.isEmpty(str)) {
	   		return new ConfigData();
		}
	   	Gson g = new Gson();
	   	try {
	   		// A string Gson cannot parse throws here and falls through to a fresh ConfigData, so a
	   		// corrupt cache never propagates an exception.
	   		ConfigData info = g.fromJson(str, ConfigData.class);
		   	return info;
			} catch (Exception e) {
		}
	   	
		return new ConfigData();
	}
	
	private static final String CACHE_NAME_ONE_OPEN = "ONEOPEN";
	/**
	 * Only ever writes true; nothing in this class clears the flag afterwards.
	 */
	public static void savaOneOpen(Application application) {
		SharedPreferences cache = application.getSharedPreferences(
                CACHE_NAME_ONE_OPEN, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editer = cache.edit();
            editer.putBoolean(CACHE_NAME_ONE_OPEN, true);
            editer.commit();
        } catch (Exception e) {
        }
	}
	
	/**
	 * 第一次使用app返回false
	 */
	public static boolean getOneOpen(Application application) {
		SharedPreferences cache = application.getSharedPreferences(
				CACHE_NAME_ONE_OPEN, Context.MODE_PRIVATE);
		// Stays false until savaOneOpen has run once for this install's preferences.
		return cache.getBoolean(CACHE_NAME_ONE_OPEN, false);
	}
	
	
	private static final String CACHE_NAME_LOGINSTATE = "LOGINSTATE";
	/**
	 * Overwrites any previous state, and both true and false are stored explicitly, so a saved
	 * false reads back the same as never saving.
	 */
	public static void saveLoginState(Application application, boolean state) {
		SharedPreferences cache = application.getSharedPreferences(
                CACHE_NAME_LOGINSTATE, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editer = cache.edit();
            editer.putBoolean(CACHE_NAME_LOGINSTATE, state);
            editer.commit();
        } catch (Exception e) {
        }
	}
	
	/**
	 * 未保存过登录状态时返回false
	 */
	public static boolean getLoginState(Application application) {
		SharedPreferences cache = application.getSharedPreferences(
				CACHE_NAME_LOGINSTATE, Context.MODE_PRIVATE);
		return cache.getBoolean(CACHE_NAME_LOGINSTATE, false);
	}
	
	
	private static final String CACHE_NAME_SHARE_unionid = "ShareUnionid";
	/**
	 * Passing a null sid to putString removes the key, so getShare_unionid then falls back to ""
	 * again.
	 */
	public static void saveShare_unionid(Application application, String sid) {
		SharedPreferences cache = application.getSharedPreferences(
				CACHE_NAME_SHARE_unionid, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editer = cache.edit();
            editer.putString(CACHE_NAME_SHARE_unionid, sid);
            editer.commit();
        } catch (Exception e) {
        }

	}

	public static String getShare_unionid(Application application) {

	   	SharedPreferences cache = application.getSharedPreferences(CACHE_NAME_SHARE_unionid,
	   			Context.MODE_PRIVATE);
    	return cache.getString(CACHE_NAME_SHARE_unionid, "");
	}
	
}
