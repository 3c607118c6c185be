/*
 * Flat adapter over the activity's mSearchs list, which search refills in place before calling
 * notifyDataSetChanged. It uses the same row layout and CityHolder as CityAdapter, but has no
 * location row and no headers. Each row shows the city name and binds an ItemClickListener
 * carrying that city.
 */
package com.landelia.doulan.module.city.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.module.city.db.table.CityAllTable;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter<CityHolder, CityAllTable> {

	public SearchAdapter(Context context, ArrayList<CityAllTable> datas) {
		super(context, datas);
	}

	@Override
	public View createItemView(ViewGroup parent, int viewType) {
		return LayoutInflater.from(getContext()).inflate(R.layout.item_city_choose, parent, false);
	}

	@Override
	protected CityHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
		return new CityHolder(itemView);
	}

	@Override
	protected void afterBindViewHolder(CityHolder holder, int position) {
		CityAllTable data = getItem(position);
		holder.tv_city.setText(data.name);
		holder.itemView.setOnClickListener(new ItemClickListener(data));
	}
}
