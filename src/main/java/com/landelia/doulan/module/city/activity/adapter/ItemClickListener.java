/*
 * A tap on a row copies that row's cityid, name and code into a new ChooseCityData marked as
 * chosen and posts it on the default EventBus.
 */
package com.landelia.doulan.module.city.activity.adapter;

import android.view.View;

import com.landelia.doulan.module.city.activity.ChooseCityData;
import com.landelia.doulan.module.city.db.table.CityAllTable;

import org.greenrobot.eventbus.EventBus;

/**
 * A tap on a city posts it as the chosen city.
 */
class ItemClickListener implements View.OnClickListener {

	/**
	 * The city is fixed when the listener is made, so each row needs a listener of its own.
	 */
	private final CityAllTable data;

	ItemClickListener(CityAllTable data) {
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		ChooseCityData choose = new ChooseCityData();
		choose.isChoosed = true;
		choose.cityId = data.cityid;
		choose.cityName = data.name;
		choose.cityCode = data.code;
		EventBus.getDefault().post(choose);
	}
}
