/*
 * Looks up the cover container, cover image, name, leader, count and clan-type views once for each
 * inflated item view, and both clan adapters share it. A field is null when the inflated layout
 * has no view with that id, which is why the grid adapter checks each field before using it.
 */
package com.landelia.doulan.module.clan.list.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.clan.ClanTypeView;

public class JiaZuListHolder extends RecyclerView.ViewHolder {
    public RelativeLayout coverRL;//封面容器
    public ImageView iv_cover;//封面
    public TextView tv_name;//名称
    public TextView tv_zhuzhang;//族长
    public TextView tv_zhubonum;//主播数量
    public TextView tv_membernum;//成员数量
    public ClanTypeView tv_type;//家族类型

    /**
     * Doing the lookups once here means binding does not search the view tree again.
     */
    public JiaZuListHolder(View itemView) {
        super(itemView);
        coverRL = (RelativeLayout) itemView.findViewById(R.id.coverRL);
        iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_zhuzhang = (TextView) itemView.findViewById(R.id.tv_zhuzhang);
        tv_zhubonum = (TextView) itemView.findViewById(R.id.tv_zhubonum);
        tv_membernum = (TextView) itemView.findViewById(R.id.tv_membernum);
        tv_type = (ClanTypeView) itemView.findViewById(R.id.tv_type);
    }
}
