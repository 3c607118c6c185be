/*
 * Builds the shop's top tab list locally and wraps it in a response with code "200"; most names
 * come from string resources, so the Resources passed in decide their language.
 */
package com.landelia.doulan.flavors;

import android.content.res.Resources;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.shop.top.ShopTopItem;
import com.landelia.doulan.pojo.shop.top.ShopTopListResponse;

import java.util.ArrayList;

public class ShopTopConfig {

	public static ShopTopListResponse buildShopTopList(Resources resources){
		ShopTopListResponse response = new ShopTopListResponse();
		response.setCode("200");

		ArrayList<ShopTopItem> listDatas = new ArrayList<ShopTopItem>();
		
		ShopTopItem zd = new ShopTopItem();
		zd.name = resources.getString(R.string.shop_subtitle_zuojia);
		zd.type = "zuojia";

		ShopTopItem bz = new ShopTopItem();
		bz.name = resources.getString(R.string.shop_subtitle_lianghao);
		bz.type = "lianghao";

		ShopTopItem by = new ShopTopItem();
		by.name = resources.getString(R.string.shop_subtitle_vip);
		by.type = "vip";

		ShopTopItem zt = new ShopTopItem();
		zt.name = resources.getString(R.string.shop_subtitle_guizu);
		zt.type = "guizu";

		ShopTopItem nc = new ShopTopItem();
		nc.name = resources.getString(R.string.shop_subtitle_charge);
		nc.type = "charge";

		
		
		// zuojia is the only entry flagged with defaulton.
		zd.defaulton="1";
		ShopTopItem dj = new ShopTopItem();
		dj.name="道具";
		dj.type="props";
		
		// The list holds zuojia, lianghao and props in that order, and response.data keeps this
		// order.
		listDatas.add(zd);
		listDatas.add(bz);
		listDatas.add(dj);
		
		response.data = listDatas;

		return response;
	}
}
