/*
 * Grouped list adapter over the activity's mAllCitys. Position 0 is the location row: at bind time
 * it is filled from the detected location, or from the default when no location is set. Other rows
 * show city names. Headers show dingwei for position 0 and the upper-cased pinyin initial
 * elsewhere. Each row binds an ItemClickListener carrying its data.
 */
package com.landelia.doulan.module.city.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseGroupAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.module.city.db.table.CityAllTable;

import java.util.ArrayList;

import lib.util.StringUtil;

public class CityAdapter extends BaseGroupAdapter<HeaderHolder, CityHolder, CityAllTable> {

	private String dingwei;
	/**
	 * Fallback code and name shown at position 0 while no location has been set.
	 */
	private String defaultLocationCityCode, defaultLocationCityName;
	/**
	 * Detected location; an empty value falls back to the default.
	 */
	private String locationCityCode, locationCityName;

	public CityAdapter(Context context, ArrayList<CityAllTable> datas) {
		super(context, datas);
	}

	public void setDingweiString(String dingweiText) {
		dingwei = dingweiText;
	}

	public void setDefaultLocation(String code, String name) {
		defaultLocationCityCode = code;
		defaultLocationCityName = name;
	}

	public void setLocation(String code, String name) {
		locationCityCode = code;
		locationCityName = name;

	}

	@Override
	public View createItemView(ViewGroup parent, int viewType) {
		return LayoutInflater.from(getContext()).inflate(R.layout.item_city_choose, parent, false);

	}

	@Override
	public View createGroupItemView(ViewGroup parent, int head) {
		return LayoutInflater.from(getContext()).inflate(R.layout.item_citychoose_head, parent, false);
	}

	@Override
	protected HeaderHolder createGroupHolder(ViewGroup parent, View itemView, int viewType) {
		return new HeaderHolder(itemView);
	}

	@Override
	protected CityHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
		return new CityHolder(itemView);
	}

	/*
	 * 列表显示城市列表的数据绑定
	 */
	@Override
	protected void afterBindViewHolder(CityHolder holder, int position) {
		CityAllTable data;
		// Position 0 mutates the placeholder object in place. With no location, for example, it
		// becomes code "0" with the default name. Its cityid is copied from the first row whose
		// code matches the location code and whose cityid is non-empty; the scan also visits the
		// placeholder itself.
		if (position == 0) {
			data = getItem(position);
			data.name = StringUtil.isEmpty(locationCityName) ? defaultLocationCityName : locationCityName;
			data.code = StringUtil.isEmpty(locationCityCode) ? defaultLocationCityCode : locationCityCode;
			if (!StringUtil.isEmpty(locationCityCode)) {
				for (CityAllTable citiy : getDatas()) {
					if (locationCityCode.equals(citiy.code)&&!StringUtil.isEmpty(citiy.cityid)) {
						data.cityid = citiy.cityid;
						break;
					}
				}
			}
			holder.tv_city.setText(data.name);
			holder.itemView.setOnClickListener(new ItemClickListener(data));

		} else {
			data = getItem(position);
			holder.tv_city.setText(data.name);
			holder.itemView.setOnClickListener(new ItemClickListener(data));
		}

	}

	/*
	 * 列表的A,B,C...的数据绑定
	 */
	@Override
	public void onBindHeaderViewHolder(HeaderHolder headerholder, int position) {
		if (position == 0) {
			headerholder.tv_head.setText(dingwei);
		} else {
			CityAllTable data = getItem(position);
			headerholder.tv_head.setText(data.pinyin.substring(0, 1).toUpperCase());
		}

	}

	@Override
	public String getHeaderString(int position) {
		if (position == 0) {
			return dingwei;
		} else {
			CityAllTable data = getItem(position);
			// Returns the first pinyin character as stored, without the upper-casing used for the
			// displayed header.
			return data.pinyin.substring(0, 1);
		}
	}
}
