/*
 * View holder for pay list rows; it finds the name text view once in the constructor, so binding
 * does not search the row again.
 */
package com.landelia.doulan.widget.activity.pay.adapter;

import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.setting.help.adapter.ViewHolder;

public class Holder extends ViewHolder {
    public TextView tv_name;

    public Holder(View itemView) {
        super(itemView);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    }
}
