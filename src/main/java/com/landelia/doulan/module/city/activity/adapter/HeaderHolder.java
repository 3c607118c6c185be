/*
 * Holds the section header text view, tv_head, looked up from a header row's item view.
 */
package com.landelia.doulan.module.city.activity.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;

public class HeaderHolder extends RecyclerView.ViewHolder {

	public TextView tv_head;

	public HeaderHolder(View itemView) {
		super(itemView);
		tv_head = (TextView) itemView.findViewById(R.id.tv_head);
	}
}
