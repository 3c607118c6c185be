/*
 * Persists the PK setting configuration as a raw JSON string in the SharedPreferences file and key
 * both named SETTINGCONFIG, and reads it back as a PKSettingConfigResponse parsed with Gson.
 * Saving and reading share only that stored string. Reading returns null when HttpClient.isEmpty
 * judges the stored string empty.
 */
package com.landelia.doulan.newpro.module.live.cache;

import android.app.Application;
import android.content.SharedPreferences;

import com.landelia.doulan.newpro.module.live.pojo.PKSettingConfigResponse;
import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

/**
 * 缓存辅助类
 */
public class PkSettingConfigCache implements Serializable {

	/**
	 * 保存PK相关配置具体指标到SharedPreferences
	 *
	 * @param pSettingConfigCacheInfo
	 *            具体配置项
	 */
	public static void saveSettingConifgCache(final Application application, String pSettingConfigCacheInfo) {

		SharedPreferences sp = application.getSharedPreferences("SETTINGCONFIG", 0);
		try {
			SharedPreferences.Editor sharedata = sp.edit();
			// A null or empty config is stored as "" and also clears the com.landelia.doulan.util.HttpClient token.
			if (null != pSettingConfigCacheInfo && !pSettingConfigCacheInfo.equals("")) {
				sharedata.putString("SETTINGCONFIG", pSettingConfigCacheInfo);
			} else {
				sharedata.putString("SETTINGCONFIG", "");
				//配置为空时一并清空token
				com.landelia.doulan.util.HttpClient.getInstance(application).setToken("");
			}
			// commit writes synchronously. Any exception while saving is swallowed, so the caller
			// gets no signal that saving failed.
			sharedata.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 获取PK相关配置而外具体项目
	 */
	public static PKSettingConfigResponse getSettingConifgCache(final Application application) {
		SharedPreferences sp = application.getSharedPreferences("SETTINGCONFIG", 0);
		String settingConigCache = sp.getString("SETTINGCONFIG", "");
		// A missing key reads back as the default "". Whatever string is stored is checked with
		// HttpClient.isEmpty before parsing, and null is returned instead of a parsed object when
		// that check passes.
		if (HttpClient.isEmpty(settingConigCache)) {
			return null;
		} else {
			Gson gson = new Gson();
			PKSettingConfigResponse pPKSettingConfigResponse = gson
					.fromJson(settingConigCache, PKSettingConfigResponse.class);
			return pPKSettingConfigResponse;
		}
	}


}
