/*
 * A row holder that looks up tv_city once, when it is made, so binding a row needs no further view
 * search.
 */
package com.landelia.doulan.module.city.activity.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

/**
 * Holds the city name of a row.
 */
public class CityHolder extends RecyclerView.ViewHolder {
	public TextView tv_city;

	public CityHolder(View itemView) {
		super(itemView);
		tv_city = (TextView) itemView.findViewById(R.id.tv_city);
	}
}
