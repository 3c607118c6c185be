/*
 * Holds price and ratio settings and stores them as Gson JSON under "PRICECACHE" in private
 * preferences. Setters take raw strings and replace empty prices with the class defaults. Ratios
 * are parsed as floats and fall back to a default when parsing fails or the value is not positive.
 * getCache returns defaults for an empty or unparsable store, and saveCache writes the full
 * object.
 */
package com.landelia.doulan.cache.pay;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.HttpClient;

/**
 * 价格配置缓存
 */
public class PriceCache implements Serializable {

	/**
	 * 支付方式说明
	 */
	public String pay_manual;

	/**
	 * 默认充值比例
	 */
	public static final float defaultChongzhiBili = 10f;
	/**
	 * Initialized from the default, so a fresh or partly filled cache starts at 10.
	 */
	public float chongzhi_bili = defaultChongzhiBili;

	public static final String defaultQuanfuHongbaoPrice = "100";
	public String quanfu_hongbao_price = defaultQuanfuHongbaoPrice;// 给全服发送一个红包的价格

	public static final String defaultFlymsgPrice = "10";
	public String flymsg_price = defaultFlymsgPrice;// 飞言价格

	public static final String defaultAnnouncePrice = "100";
	public String announce_price = defaultAnnouncePrice;// 公告价格

	public static final float defaultDuihuanBili = 0.10f;
	public float duihuan_bili = defaultDuihuanBili;

	/**
	 * Has no initializer, so it stays 0 until setBalance2_bili runs.
	 */
	public float balance2_bili;

	/**
	 * 获得缓存：
	 */
	public static PriceCache getCache(Application app) {

		SharedPreferences sharedata = app.getSharedPreferences("PRICECACHE", 0);
		String PRICECACHE = sharedata.getString("PRICECACHE", "");

		if (HttpClient.isEmpty(PRICECACHE)) {
			return new PriceCache();
		}
		try {
			Gson gs = new Gson();
			// The implicit no-argument constructor runs first, so fields absent from the JSON keep
			// their default prices and ratios.
			return gs.fromJson(PRICECACHE, PriceCache.class);
		} catch (Exception e) {
			return new PriceCache();
		}
	}

	/**
	 * 缓存数据
	 * 
	 * @param c
	 */
	public static void saveCache(Application app, PriceCache c) {
		SharedPreferences sharedata = app.getSharedPreferences("PRICECACHE", 0);
		try {
			SharedPreferences.Editor sharedata_Editor = sharedata.edit();
			Gson gs = new Gson();
			String GS = gs.toJson(c);
			sharedata_Editor.putString("PRICECACHE", GS);
			sharedata_Editor.commit();
		} catch (Exception e) {

		}
	}

	/**
	 * True only when HttpClient.isEmpty reports pay_manual as empty; any pay description text
	 * makes this false.
	 */
	public boolean canPay() {
		return HttpClient.isEmpty(this.pay_manual);
	}

	public void setAnnounce_price(String str) {
		if (HttpClient.isEmpty(str)) {
			this.announce_price = defaultAnnouncePrice;
			return;
		}
		this.announce_price = str;
	}

	/**
	 * Falls back to the recharge default of 10, not to a value of its own. For example, "abc"
	 * throws NumberFormatException and "-1" fails the positive check, and both give 10.
	 */
	public void setBalance2_bili(String social_bili) {
		try {
			balance2_bili = Float.valueOf(social_bili);
			if (balance2_bili <= 0) {
				balance2_bili = defaultChongzhiBili;
			}
		} catch (Exception e) {
			balance2_bili = defaultChongzhiBili;

		}
	}

	public void setChongzhi_bili(String str) {
		try {
			// Float.valueOf(null) throws NullPointerException, which the catch also turns into the
			// default.
			this.chongzhi_bili = Float.valueOf(str);
			if (this.chongzhi_bili <= 0) {
				this.chongzhi_bili = defaultChongzhiBili;
			}
		} catch (Exception e) {
			this.chongzhi_bili = defaultChongzhiBili;

		}
	}

	public void setDuihuan_bili(String duihuan) {
		try {
			// "0.05" is kept as given, while "0" or "x" gives 0.10.
			duihuan_bili = Float.valueOf(duihuan);
			if (duihuan_bili <= 0) {
				duihuan_bili = defaultDuihuanBili;
			}
		} catch (Exception e) {
			duihuan_bili = defaultDuihuanBili;

		}
	}

	/**
	 * Prices stay strings and only empty input is replaced, so non-numeric text is stored as
	 * given.
	 */
	public void setFlymsg_price(String str) {
		if (HttpClient.isEmpty(str)) {
			this.flymsg_price = defaultFlymsgPrice;
			return;
		}
		this.flymsg_price = str;
	}

	public void setPay_manual(String str) {
		// Stored without a default, so changing it changes both canPay and getPayTip.
		this.pay_manual = str;
	}

	public void setQuanfu_hongbao_price(String str) {
		if (HttpClient.isEmpty(str)) {
			this.quanfu_hongbao_price = defaultQuanfuHongbaoPrice;
			return;
		}
		this.quanfu_hongbao_price = str;
	}

	public String getPayTip() {
		return pay_manual;
	}
}
