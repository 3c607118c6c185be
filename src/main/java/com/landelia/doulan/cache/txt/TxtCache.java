/*
 * Holds display texts, such as names for points, balance and money, customer-service contacts and
 * share texts, saved as Gson JSON under "TXTCACHE" in private preferences. Only @Expose fields go
 * into the JSON, so the Application reference never does. Setters replace empty input with string
 * resources read through that Application, which getCache restores after parsing. A TxtCache must
 * therefore have mApp set before any setter runs.
 */
package com.landelia.doulan.cache.txt;

import android.app.Application;
import android.content.SharedPreferences;

import com.landelia.doulan.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lib.util.HttpClient;

/**
 * 文字配置缓存
 *
 */
public class TxtCache implements Serializable {

	@Expose
	public String default_kaibo_title;

	@Expose
	public String kefu_phone_number;

	@Expose
	public String kefu_wx_1;

	@Expose
	public String kefu_wx_2;

	@Expose
	public String usernumber_name;

	@Expose
	public String point_name;

	@Expose
	public String balance_name;

	@Expose
	public String company_name;

	@Expose
	public String money_name;

	@Expose
	public String room_share_des;

	@Expose
	public String room_share_title;

	private Application mApp;

	public TxtCache(Application app) {
		this.mApp = app;
	}

	/**
	 * 获得缓存：
	 */
	public static TxtCache getCache(Application app) {

		SharedPreferences sharedata = app.getSharedPreferences("TXTCACHE", 0);
		String TEXTCACHE = sharedata.getString("TXTCACHE", "");

		if (HttpClient.isEmpty(TEXTCACHE)) {
			// For an empty store, the new object has every text field null until the setters run.
			return new TxtCache(app);
		}
		try {
			// The reader uses the same @Expose filter as saveCache, so both sides agree on which
			// fields exist.
			Gson gs = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation().create();
			TxtCache c = gs.fromJson(TEXTCACHE, TxtCache.class);
			// The class has no no-argument constructor and parsing does not fill mApp, so it is
			// set here before callers use the setters.
			c.setmApp(app);
			return c;
		} catch (Exception e) {
			// Malformed JSON falls back to an empty cache that still holds the Application.
			return new TxtCache(app);
		}
	}

	/**
	 * 缓存数据
	 * 
	 * @param c
	 */
	public static void saveCache(Application app, TxtCache c) {
		SharedPreferences sharedata = app.getSharedPreferences("TXTCACHE", 0);
		try {
			SharedPreferences.Editor sharedata_Editor = sharedata.edit();
			Gson gs = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation().create();

			String GS = gs.toJson(c);
			sharedata_Editor.putString("TXTCACHE", GS);
			sharedata_Editor.commit();
		} catch (Exception e) {

		}
	}

	/**
	 * Empty input takes R.string.default_balance_name, and any other value is kept as given. The
	 * other name setters follow the same pattern, each with its own resource.
	 */
	public void setBalance_name(String str) {
		if (HttpClient.isEmpty(str)) {
			this.balance_name = mApp.getResources().getString(R.string.default_balance_name);
			return;
		}
		this.balance_name = str;
	}

	public void setCompany_name(String company_name2) {
		if (HttpClient.isEmpty(company_name2)) {
			this.company_name = mApp.getResources().getString(R.string.default_company_name);
			return;
		}
		this.company_name = company_name2;
	}

	public void setDefault_kaibo_title(String str) {
		if (HttpClient.isEmpty(str)) {
			this.default_kaibo_title = mApp.getResources().getString(R.string.default_kaibo_title);
			return;
		}
		this.default_kaibo_title = str;
	}

	public void setKefu_phone_number(String str) {
		if (HttpClient.isEmpty(str)) {
			this.kefu_phone_number = mApp.getResources().getString(R.string.default_kefu_phone);
			return;
		}
		this.kefu_phone_number = str;
	}

	public void setKefu_wx_1(String str) {
		if (HttpClient.isEmpty(str)) {
			this.kefu_wx_1 = mApp.getResources().getString(R.string.default_kefu_wx_1);
			return;
		}
		this.kefu_wx_1 = str;
	}

	public void setKefu_wx_2(String str) {
		if (HttpClient.isEmpty(str)) {
			this.kefu_wx_2 = mApp.getResources().getString(R.string.default_kefu_wx_2);
			return;
		}
		this.kefu_wx_2 = str;
	}

	/**
	 * This fallback reads R.string.money_name rather than a default_ resource.
	 */
	public void setMoney_name(String str) {
		if (HttpClient.isEmpty(str)) {
			this.money_name = mApp.getResources().getString(R.string.money_name);
			return;
		}
		this.money_name = str;
	}

	/**
	 * getCache calls this after parsing; code that builds a TxtCache another way must pass the
	 * Application here or through the constructor.
	 */
	public void setmApp(Application app) {
		this.mApp = app;

	}

	public void setPoint_name(String str) {
		if (HttpClient.isEmpty(str)) {
			this.point_name = mApp.getResources().getString(R.string.default_point_name);
			return;
		}
		this.point_name = str;
	}

	/**
	 * Writes usernumber_name despite the UserNumber spelling in the method name.
	 */
	public void setUserNumber_name(String number_name) {
		if (HttpClient.isEmpty(number_name)) {
			this.usernumber_name = mApp.getResources().getString(R.string.default_usernumber_name);
			return;
		}
		this.usernumber_name = number_name;
	}

}
